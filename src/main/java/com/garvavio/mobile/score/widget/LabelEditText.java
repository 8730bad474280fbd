/*
 * Draws a label in the left padding of an edit field and widens that padding by the label width
 * plus a gap, so typed text starts after the label. The padding set at construction is kept as the
 * base. Every label change goes through setLabelWithPaint, which measures the label, rebuilds the
 * padding and requests layout. onDraw then paints the label at the base top-left corner, centring
 * it vertically when the gravity asks for it.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.garvavio.mobile.score.R;

/**
 * 左侧绘制标签文字的 EditText，标签宽度与间隔计入左内边距
 */
public class LabelEditText extends EditText
{
	
	// 属性:label 的值
	private String label;
	// 属性:label 颜色等样式
	private TextPaint labelPaint;
	
	// 属性:label 与 text 的间隔，默认为0
	private int labelSpacing;
	
	// 属性:label 的下边距
	private int labelDescent;
	
	// 属性:padding
	private int[] basePaddings;{
		// Runs after the superclass constructor, so it captures the padding from XML before the
		// label widens the left side.
		basePaddings = new int[]{getPaddingLeft(), getPaddingTop(),
				getPaddingRight(), getPaddingBottom()};
	}
	
	private int labelTop;
	
	private int labelWidth;

	@SuppressWarnings("unused")
	public LabelEditText(Context context) {
		this(context, null);
	}
	
	public LabelEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		if (attrs != null)
		{
			final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.LabelEditText);
			// 属性下标：0 文字，1 字号，2 颜色，3 间隔，4 字体样式
			String text = array.getString(0);
			if (text != null && text.length() > 0)
			{
				// -1 means no style attribute, and the view's own typeface is used instead.
				int labelTextStyle = array.getInt(4, -1);
				float labelTextSize = array.getDimension(1, getTextSize());
				int labelTextColor = array.getColor(2, 0xFF000000);
				int labelTextSpacing = array.getDimensionPixelSize(3, 0);
				
				TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);				
				if (labelTextStyle >= 0)
					paint.setTypeface(Typeface.defaultFromStyle(labelTextStyle)); // set style
				else {
					Typeface typeface = getTypeface(); // set typeface
					if (typeface != null)
						paint.setTypeface(typeface); 
				}
				paint.setTextSize(labelTextSize); // set size
				paint.setColor(labelTextColor); // set color
				
				setLabelWithPaint(text, paint, labelTextSpacing);
			}
			array.recycle();
		}
	}
	
	public String getLabel() {
		return label;
	}
	
	public TextPaint getLabelPaint() {
		return labelPaint;
	}

	public int getLabelSpacing() {
		return labelSpacing;
	}
	
	public int[] getBasePaddings() {
		return basePaddings;
	}
	
	public int getLabelDescent() {
		return labelDescent;
	}
	
	public int getLabelTop() {
		return labelTop;
	}
	
	public int getLabelWidth() {
		return labelWidth;
	}
	
	public void setLabel(String label) {
		// Reuses the current paint and spacing, so a non-empty label needs a paint set by an
		// earlier setLabelWithPaint.
		setLabelWithPaint(label, labelPaint, labelSpacing);
	}
	
	public void setLabelWithPaint(String label, TextPaint labelPaint, int labelSpacing)
	{
		if (label != null && label.length() > 0)
		{
			this.label = label;		
			
			this.labelSpacing = labelSpacing;
			
			this.labelPaint = labelPaint;
			final Paint.FontMetrics fm= this.labelPaint.getFontMetrics();
			// Font-metric ascent values are negative, so abs gives pixel distances; labelTop
			// places the baseline below the top padding.
			labelDescent = (int) Math.abs(fm.descent);
			labelTop = (int) Math.abs(fm.top);
			labelWidth = (int)labelPaint.measureText(label);
		}
		else
		{
			// A null or empty label clears the label and its width and spacing, so updatePadding
			// falls back to the base left padding.
			this.label = null;
			this.labelPaint = null;
			this.labelSpacing = 0;
			this.labelWidth = 0;
		}
		updatePadding();
		requestLayout();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);

		if (label != null)
		{
			// 标签位于原始内边距的左上角
			int x = basePaddings[0];
			// labelTop is the distance from the top of the glyphs down to the baseline, so y is
			// the baseline for text whose top touches the base top padding.
			int y = basePaddings[1] + labelTop;

			// 垂直居中时标签也垂直居中
			int vgravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
			if (vgravity == Gravity.CENTER_VERTICAL)
				y += (getHeight() - labelTop - labelDescent) / 2;

			// Adding the scroll offsets keeps the label fixed while the field's content scrolls.
			canvas.drawText(label, x + getScrollX(), y + getScrollY(), labelPaint);
		}
	}

	public void updatePadding() {
		// Example: base left 10, label width 40, spacing 8 gives a left padding of 58.
		int w = basePaddings[0] + labelWidth + labelSpacing;
		super.setPadding(w, basePaddings[1], basePaddings[2], basePaddings[3]);
	}	
	
}

/*
 * Keeps the full text and, when a line limit is set, shows it cut at a word boundary with "..."
 * added so it fits within that many lines. Any outside text change stores the new full text and
 * marks the view stale. The next draw measures against the view's current width and swaps in the
 * shortened text. Listeners hear only when the shortened or whole state flips.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class EllipsizingTextView extends TextView 
{
	private static final String ELLIPSIS = "...";
	
	public interface EllipsizeListener {
		public void onEllipsizeChanged(boolean ellipsized);
	}
	
	/**
	 * True while the shown text is the shortened form; listeners are told only when this changes.
	 */
	private boolean ellipsized;
	/**
	 * Set by text or line-limit changes and cleared after onDraw recomputes, so the work is done
	 * at most once per change.
	 */
	private boolean needsUpdate;
	/**
	 * Guards the internal setText so that onTextChanged does not overwrite fullText with the
	 * shortened copy.
	 */
	private boolean updatingText;
	private String fullText;
	private final List<EllipsizeListener> listeners = new ArrayList<EllipsizeListener>();
	/**
	 * Not set, or -1, means no limit. updateEllipsis then leaves the text whole.
	 */
	private int maxLines;
	private boolean maxLinesSet;
	private float lineSpacingMultiplier = 1;
	private float lineSpacingExtra = 0;
	
	public EllipsizingTextView(Context context) {
		super(context);
	}
	
	public EllipsizingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void addEllipsizeListener(EllipsizeListener listener) {
		if (listener == null) {
			throw new NullPointerException();
		}
		listeners.add(listener);
	}

	public void removeEllipsizeListener(EllipsizeListener listener) {
		listeners.remove(listener);
	}

	public boolean isEllipsized() {
		return ellipsized;
	}

	@Override
	public void setMaxLines(int maxlines) {
		super.setMaxLines(maxlines);
		this.maxLines = maxlines;
		this.maxLinesSet = true;
		needsUpdate = true;
	}

	@Override
	public int getMaxLines() {
		// Reports -1 until setMaxLines has been called, which updateEllipsis reads as no limit.
		return maxLinesSet ? maxLines : -1;
	}

	@Override
	public void setLineSpacing(float add, float mult) {
		// Stored so that createLayout measures with the same spacing the view draws with.
		this.lineSpacingExtra = add;
		this.lineSpacingMultiplier = mult;
		super.setLineSpacing(add, mult);
	}

	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) 
	{
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		if (!updatingText) {
			fullText = text.toString();
			needsUpdate = true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) 
	{
		if (needsUpdate) {
			// Clears any built-in ellipsizing through the superclass, since the override below
			// ignores such calls.
			super.setEllipsize(null);
			updateEllipsis();
		}
		super.onDraw(canvas);
	}

	/**
	 * Calls reaching this override, including any from the superclass, change nothing; truncation
	 * is done only by updateEllipsis.
	 */
	@Override
	public void setEllipsize(TextUtils.TruncateAt where) {
		// Ellipsize NOT supported
	}
	
	/**
	 * 多行部分内容省略显示
	 */
	private void updateEllipsis() 
	{
		int myMaxLines = getMaxLines();
		
		boolean myNewEllipsized = false;
		String myNewText = fullText;
		
		if (myMaxLines != -1) {
			Layout myLayout = createLayout(myNewText);
			if (myLayout.getLineCount() > myMaxLines) {
				// getLineEnd(maxLines - 1) is the offset just past the last allowed line; with a
				// limit of 2 it keeps the text of the first two lines.
				String myCurrentText = fullText.substring(0, myLayout.getLineEnd(myMaxLines - 1)).trim();
				// Drops one trailing word at a time until the text plus "..." fits; a remainder
				// with no space left stops the loop as it is.
				while (createLayout(myCurrentText + ELLIPSIS).getLineCount() > myMaxLines) {
					int myLastSpace = myCurrentText.lastIndexOf(' ');
					if (myLastSpace == -1) {
						break;
					}
					myCurrentText = myCurrentText.substring(0, myLastSpace);
				}
				myNewText = myCurrentText + ELLIPSIS;
				myNewEllipsized = true;
			}
		}
		
		// Skipping an equal text avoids a needless setText and the extra change callback it would
		// cause.
		if (!myNewText.equals(getText())) {
			updatingText = true;
			try {
				setText(myNewText);
			} finally {
				updatingText = false;
			}
		}
		
		needsUpdate = false;
		if (myNewEllipsized != ellipsized) {
			ellipsized = myNewEllipsized;
			for (EllipsizeListener listener : listeners) {
				listener.onEllipsizeChanged(myNewEllipsized);
			}
		}
	}
	
	/**
	 * Measures at the view's width minus horizontal padding; before layout that width can be zero
	 * or negative.
	 */
	private Layout createLayout(String text) {
		return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(), 
				Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
	}
	
}

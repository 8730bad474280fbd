/*
 * Lays out menu items as clickable cells with equal weights, putting a thin separator before each
 * item after the first. Titled items show an icon over a text title, and untitled ones show only
 * the icon. Each cell stores its MenuItem as a tag, and onClick reads it back and hands it to the
 * selection listener. When the context is an Activity, an OptionsMenuForwarder is installed as
 * that listener at construction.
 */
package com.garvavio.mobile.score.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.ViewUtils;

public class MenuView extends LinearLayout implements View.OnClickListener
{

	public MenuView(Context context)
	{
		super(context);
		initListener();
	}

	public MenuView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initListener();
	}

	private void initListener()
	{
		// Other contexts start with no listener, so clicks do nothing until
		// setOnOptionsItemSelectedListener is called.
		if (getContext() instanceof Activity)
			setOnOptionsItemSelectedListener(new OptionsMenuForwarder(this));
	}
	
	public interface OnItemSelectedListener
	{
		boolean onItemSelected(MenuItem item);
	}

	/**
	 * 分割线颜色
	 */
	private int separatorColor = ClientSettings.isExtraModeOn() ?  0xFF404040 :  0xFF6D6D6D;

	private OnItemSelectedListener itemSelectedListener;

	public void setOnOptionsItemSelectedListener(OnItemSelectedListener listener)
	{
		this.itemSelectedListener = listener;
	}

	public void addMenu(Menu menu)
	{
		for (int i = 0; i < menu.size(); i++)
		{
			addMenuItem(menu.getItem(i));
		}
	}

	/**
	 * Counts items only, not separators, and decides whether a separator goes first.
	 */
	private int itemCount = 0;

	/**
	 * Key under which each cell stores its MenuItem; onClick reads the item back with the same
	 * key.
	 */
	private int menuItemTagKey = 1210230838;

	public void addMenuItem(MenuItem item)
	{
		if (itemCount > 0) addSeparator();
		View itemView;
		if (item.getTitle() != null && (!"".equals(item.getTitle())))
		{
			LinearLayout layout = new LinearLayout(getContext());
			layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER);
			int dx = ViewUtils.dpToPx(getContext(), 38);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dx, dx);
			ImageView iconView = new ImageView(getContext());
			iconView.setImageDrawable(item.getIcon());
			// setMargins takes pixels, so these 8-pixel gaps do not scale with density as the dp
			// icon size does.
			params.setMargins(0, 8, 0, 0);
			layout.addView(iconView, params);

			TextView titleView = new TextView(getContext());
			titleView.setGravity(Gravity.CENTER);
			titleView.setText(item.getTitle());
			titleView.setTextColor(ClientSettings.isExtraModeOn() ? 0xFF555555 : Color.BLACK);
			titleView.setTextSize(14);
			params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, 8);
			layout.addView(titleView, params);

			itemView = layout;
		}
		else
		{
			ImageView iconView = new ImageView(getContext());
			iconView.setImageDrawable(item.getIcon());
			itemView = iconView;
		}

		itemView.setTag(menuItemTagKey, item);
		itemView.setOnClickListener(this);
		// Equal weight 1.0 on every cell gives each item the same share of space.
		addView(itemView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0F));
		itemCount++;
	}

	/**
	 * 在相邻菜单项之间添加一根分割线
	 */
	private void addSeparator()
	{
		View separator = new View(getContext());
		separator.setBackgroundColor(separatorColor);
		// This overload takes width and height, so the separator is 1 pixel wide and as tall as
		// the parent.
		addView(separator, 1, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
	}

	@Override
	public void onClick(View v)
	{
		if (itemSelectedListener != null)
		{
			MenuItem item = (MenuItem) v.getTag(menuItemTagKey);
			// Views with no stored item, such as separators, are ignored.
			if (item != null) itemSelectedListener.onItemSelected(item);
		}
	}
}

/*
 * Loads neighbouring pages on demand while the user swipes, when the adapter is a
 * LazyPagerAdapter. Each scroll callback checks whether the drag toward the next or previous page
 * has passed the set fraction. If it has, and isLazyItem reports that page, the page is added
 * between startUpdate and finishUpdate. A two-argument setCurrentItem call halts this until
 * scrolling reaches the chosen page.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.garvavio.mobile.score.common.Logger;

/**
 * ViewPager 扩展，可实现懒加载 <br/>
 * 适配器为 LazyPagerAdapter 时，滚动到设定偏移量后加载相邻页 <br/>
 */
public class LazyViewPager extends ViewPager {

	/**
	 * Null when the adapter is not a LazyPagerAdapter, which turns lazy loading off.
	 */
	protected LazyPagerAdapter lazyAdapter;

	public LazyViewPager(Context context) {
		super(context);
	}

	public LazyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private static final float DEFAULT_PRELOAD_OFFSET = 0.5F;
	private float lazyItemOffset = DEFAULT_PRELOAD_OFFSET;

	/**
	 * 设置中间页初始懒加载的偏移量

	 * @param offset
	 *            默认为 0.5F，（滚动%50时加载下一页）
	 */
	public void setInitLazyItemOffset(float offset) {
		// Only values strictly between 0 and 1 are kept; others leave the previous offset in
		// place.
		if (offset <= 0.0 || offset >= 1.0)
			return;
		lazyItemOffset = offset;
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter != null && adapter instanceof LazyPagerAdapter)
			lazyAdapter = (LazyPagerAdapter) adapter;
		else
			lazyAdapter = null;
	}

	/**
	 * Set by setCurrentItem so that scroll callbacks during a programmatic move trigger no loads
	 * until the target page is reached.
	 */
	private boolean pendingSelection;

	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		pendingSelection = true;
		super.setCurrentItem(item, smoothScroll);
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		Logger.debug("viewpager", "getCurrentItem(): " + getCurrentItem()
				+ ", position: " + position + ", offset: " + offset
				+ ", offsetPixels: " + offsetPixels);

		if (pendingSelection) {
			if (getCurrentItem() == position) {
				pendingSelection = false;
			}
		} else if (lazyAdapter != null) {
			// While dragging forward, position is the current page and offset rises from 0; at 0.5
			// or more the next page is loaded.
			if (getCurrentItem() == position) {
				int nextItem = position + 1;
				if (offset >= lazyItemOffset && lazyAdapter.isLazyItem(nextItem)) {
					Logger.debug("viewpager", "getCurrentItem() == position, startUpdate...");
					lazyAdapter.startUpdate(this);
					lazyAdapter.addLazyItem(this, nextItem);
					lazyAdapter.finishUpdate(this);
				}
			} else if (getCurrentItem() > position) {
				// While dragging back, position is the page before and offset falls from 1; offset
				// 0.3 gives 0.7, which passes 0.5 and loads that page.
				float backwardOffset = 1F - offset;
				if (backwardOffset >= lazyItemOffset && lazyAdapter.isLazyItem(position)) {
					Logger.debug("viewpager", "getCurrentItem() > position, startUpdate...");
					lazyAdapter.startUpdate(this);
					lazyAdapter.addLazyItem(this, position);
					lazyAdapter.finishUpdate(this);
				}
			}
		}
		super.onPageScrolled(position, offset, offsetPixels);
	}

}

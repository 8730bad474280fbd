/*
 * Hosts pager fragments through one FragmentManager transaction per update pass: instantiateItem,
 * destroyItem and setPrimaryItem open curTransaction when needed, and finishUpdate commits it.
 * Fragments marked with PageListener are kept in lazyItems instead of being added. They are added
 * only when setPrimaryItem makes their page current, so neighbouring pages are not built in
 * advance. Tags combine the container id and item id, which lets a detached fragment be found and
 * reattached rather than rebuilt. finishUpdate must follow the other calls, or the queued
 * operations are never committed.
 */
package com.garvavio.mobile.score.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fragment 适配器，实现 PageListener 的页面在滑到时才加入（配合 LazyViewPager）
 */
public abstract class LazyPagerAdapter extends PagerAdapter {

	/**
	 * 标记接口：实现它的 Fragment 懒加载
	 */
	public interface PageListener {
	}

	private final FragmentManager fragmentManager;
	/**
	 * Shared by the callbacks of one update pass; it is null between passes.
	 */
	private FragmentTransaction curTransaction;
	/**
	 * Maps a position to a fragment that getItem created but the manager has not yet been given.
	 */
	private final SparseArray<Fragment> lazyItems = new SparseArray<Fragment>();
	private Fragment currentFragment;

	public LazyPagerAdapter(FragmentManager fm) {
		fragmentManager = fm;
	}

	public abstract Fragment getItem(int position);

	/**
	 * Positions double as ids, so a subclass that reorders pages must override this, or the tags
	 * would find the wrong fragment.
	 */
	public long getItemId(int position) {
		return position;
	}

	public Fragment getCurrentFragment() {
		return currentFragment;
	}

	public boolean isLazyItem(int position) {
		return lazyItems.get(position) != null;
	}

	private static String makeFragmentName(int viewId, long id) {
		return "android:switcher:" + viewId + ":" + id;
	}

	@Override
	public void startUpdate(ViewGroup container) {
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (curTransaction == null)
			curTransaction = fragmentManager.beginTransaction();
		String name = makeFragmentName(container.getId(), getItemId(position));
		Fragment fragment = fragmentManager.findFragmentByTag(name);
		// A tagged fragment survives from an earlier detach or a restored state, so it is
		// reattached rather than created again.
		if (fragment != null) {
			curTransaction.attach(fragment);
		} else {
			fragment = getItem(position);
			// A lazy fragment is only remembered here; it has no tag in the manager until
			// addLazyItem adds it.
			if (fragment instanceof PageListener)
				lazyItems.put(position, fragment);
			else
				curTransaction.add(container.getId(), fragment, name);
		}
		// Every page except the current one has its menu and user-visible hint turned off, so only
		// setPrimaryItem turns them on.
		if (fragment != currentFragment) {
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}
		return fragment;
	}

	/**
	 * 把懒加载的页面加入容器，已加入或非懒加载时不做什么
	 */
	public Fragment addLazyItem(ViewGroup container, int position) {
		Fragment fragment = lazyItems.get(position);
		if (fragment == null)
			return null;
		String name = makeFragmentName(container.getId(), getItemId(position));
		// The tag check stops a repeated setPrimaryItem for the same page from adding the fragment
		// twice. The entry leaves lazyItems only after a real add.
		if (fragmentManager.findFragmentByTag(name) == null) {
			if (curTransaction == null)
				curTransaction = fragmentManager.beginTransaction();
			curTransaction.add(container.getId(), fragment, name);
			lazyItems.remove(position);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (curTransaction == null)
			curTransaction = fragmentManager.beginTransaction();
		String name = makeFragmentName(container.getId(), getItemId(position));
		// A lazy page that was never added has nothing to detach, so only its pending entry is
		// dropped. An added page is detached, which keeps its fragment in the manager.
		if (fragmentManager.findFragmentByTag(name) == null)
			lazyItems.remove(position);
		else
			curTransaction.detach((Fragment) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		// This runs on every primary-item update and does nothing for pages that are not lazy or
		// are already added.
		addLazyItem(container, position);
		if (fragment != currentFragment) {
			if (currentFragment != null) {
				currentFragment.setMenuVisibility(false);
				currentFragment.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			currentFragment = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (curTransaction != null) {
			// commitAllowingStateLoss lets the commit go through even after the state has been
			// saved; in that case the change is lost if the activity is restored.
			curTransaction.commitAllowingStateLoss();
			curTransaction = null;
			// Running the pending transactions at once gives the added fragments their views
			// before isViewFromObject compares them.
			fragmentManager.executePendingTransactions();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// A lazy fragment has no view until it is added, so before then it matches no child view.
		return ((Fragment) object).getView() == view;
	}
}

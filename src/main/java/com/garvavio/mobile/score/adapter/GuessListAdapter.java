/*
 * Renders a list of betting-guess rows, picking a layout from each ListItem's itemType and from
 * the displayMode given at construction. getView sends types 1–6 to a two-button row, except in
 * mode 1, where types 1–2 go through the Type2Renderer zebra renderer with a slimmer layout. Type
 * 7 gets a three-button row, 8 a view built by CommonUtils.createAdView, 9 a title row, and
 * anything else a plain row. Each bind sets labels, enabled state, resource-driven backgrounds and
 * text colors, and fresh click listeners; two-button rows report taps to the ScoreListener through
 * LeftBetClickListener and RightBetClickListener.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.RefreshCallback;
import com.garvavio.mobile.score.callback.ScoreListener;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.OddsFormatter;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.ListItem;
import com.garvavio.mobile.score.model.ZebraRowRenderer;
import com.handmark.pulltorefresh.library.f_2;
import com.handmark.pulltorefresh.library.k;

import java.util.List;

public class GuessListAdapter extends f_2<ListItem> implements RefreshCallback
{
	/**
	 * View references for the shared two-button layout, filled once in createGuessHolder so
	 * rebinding a recycled row needs no further findViewById calls.
	 */
	class GuessHolder extends ViewHolder {
		
		Button btnLeft;
		Button btnRight;
		TextView tvPankou;
		TextView tvView;
		TextView tvPercentHome;
		TextView tvPercentGuest;
		RelativeLayout lineViewGuess;
		ImageView imgHomeUser;
		ImageView imgGuestUser;

		public GuessHolder(View view) {
			super(view);
		}
	}
	
	/**
	 * Draws types 1 and 2 in display mode 1 with the fenxi_zq_guess_item_2 layout, which has no
	 * percentage texts, user images or lineViewGuess strip; getView builds a new renderer for each
	 * such row.
	 */
	class Type2Renderer extends ZebraRowRenderer {
		final GuessListAdapter adapter = GuessListAdapter.this;

		@Override
		public void bindView(ViewHolder rowHolder, int columnIndex, int row) {
			// The cast relies on the holder having been built by createHolder below, which only
			// returns Guess2Holder.
			Guess2Holder holder = (Guess2Holder) rowHolder;
			bindRow(holder, columnIndex, row);
		}

		@Override
		public ViewHolder createHolder() {
			return createBoundHolder();
		}
		
		public Guess2Holder createBoundHolder() {
			// Inflated with a null parent, so the layout root's own layout params are not resolved
			// against the list; the same holds for every other inflate call in this adapter.
			View view = LayoutInflater.from(GuessListAdapter.this.ˈ).inflate(R.layout.fenxi_zq_guess_item_2, null);
			Guess2Holder holder = new Guess2Holder(view);
			holder.btnLeft = (Button) view.findViewById(R.id.btn_left);
			holder.btnRight = (Button) view.findViewById(R.id.btn_right);
			holder.tvPankou = (TextView) view.findViewById(R.id.tv_pankou);
			holder.tvView = (TextView) view.findViewById(R.id.tv_view);
			return holder;
		}
		
		/**
		 * The position argument is not read; the item comes from zebraRow. Only types 1 and 2 set
		 * the button and handicap texts.
		 */
		public void bindRow(Guess2Holder holder, int position, int zebraRow) {
			ListItem item = GuessListAdapter.this.ʽ(zebraRow);
			int itemType = item.itemType;
			if (itemType == 1) {
				// The odds follow a space only when the item is highlighted, so a plain row shows
				// just the one-character label.
				holder.btnLeft.setText("主" + (item.isHighlighted() ? (" " + item.getSubtitle()) : ""));
				holder.btnRight.setText("客" + (item.isHighlighted() ? (" " + item.getStatus()) : ""));
				holder.tvPankou.setText(OddsFormatter.formatHandicap(item.getTime()));
			} else if (itemType == 2) {
				holder.btnLeft.setText("大" + (item.isHighlighted() ? (" " + item.getSubtitle()) : ""));
				holder.btnRight.setText("小" + (item.isHighlighted() ? (" " + item.getStatus()) : ""));
				holder.tvPankou.setText(OddsFormatter.formatTotal(item.getTime()));
			}
			// Both buttons share the isHot flag here, unlike types 3 and 4 in bindGuessHolder.
			holder.btnLeft.setEnabled(item.isHot());
			holder.btnRight.setEnabled(item.isHot());

			// getRank/getSortIndex and getPageIndex/getTotal hold drawable and color-state-list
			// resource ids, not values; an id that does not resolve makes getColorStateList throw
			// Resources.NotFoundException.
			holder.btnLeft.setBackgroundResource(item.getRank());
			holder.btnLeft.setTextColor(GuessListAdapter.this.ˈ.getResources().getColorStateList(item.getSortIndex()));

			holder.btnRight.setBackgroundResource(item.getPageIndex());
			holder.btnRight.setTextColor(GuessListAdapter.this.ˈ.getResources().getColorStateList(item.getTotal()));

			// Listeners are rebuilt on each bind so a recycled row never reports the item it
			// showed before.
			holder.btnLeft.setOnClickListener(new ItemTypeOneClickListener(this, itemType, item));
			
			holder.btnRight.setOnClickListener(new ItemTypeTwoClickListener(this, itemType, item));
			
			holder.tvView.setOnClickListener(new ItemTypeThreeClickListener(this, itemType, item));
			
			// getExtra must not be null, since equals is called on it; only the exact string "1"
			// shows the view link.
			if(item.getExtra().equals("1")){
				holder.tvView.setVisibility(View.VISIBLE);
			}else{
				holder.tvView.setVisibility(View.GONE);
			}
		}
	}
	
	private class Guess2Holder extends ViewHolder {

		Button btnLeft;
		Button btnRight;
		TextView tvPankou;
		TextView tvView;

		public Guess2Holder(View view) {
			super(view);
		}
	}
	
	class JcGuessHolder extends ViewHolder {
		
		Button btnWin;
		Button btnDraw;
		Button btnLose;
		TextView tvPankou;
		TextView tvView;
		RelativeLayout lineViewGuess;

		public JcGuessHolder(View view) {
			super(view);
		}
	}
	
	/**
	 * Read directly by LeftBetClickListener and RightBetClickListener to report bet choices.
	 */
	ScoreListener listener;
	/**
	 * A value of 1 moves types 1–2 to Type2Renderer; any other value uses the shared layout for
	 * types 1–6. The click listeners also forward it to notifyPayment.
	 */
	int displayMode;
	public GuessListAdapter(List<ListItem> list, Context context, 
			k pullListener, ScoreListener listener, int displayMode) {
		super(list, context, pullListener);
		this.listener = listener;
		this.displayMode = displayMode;
	}

	/**
	 * Must cover every type getView handles: ids 0 through 10 make 11.
	 */
	@Override
	public int getViewTypeCount() {
		return 11;
	}
	
	@Override
	public int getItemViewType(int position) {
		// A null item counts as type 0, which getView renders as a plain row.
		ListItem item = ʽ(position);
		return item != null ? item.itemType : 0;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Example: type 2 in mode 1 goes to Type2Renderer, type 2 in mode 0 goes to
		// getGuessItemView, and type 7 passes both branches to reach getJcItemView in either mode.
		int type = getItemViewType(position);
		if (displayMode == 1) {
			if (type >= 1 && type <= 2) {
				return new Type2Renderer().getView2(0, position, convertView);
			} else if (type >= 3 && type <= 6) {
				return getGuessItemView(position, convertView);
			}
		} else {
			if (type >= 1 && type <= 6) {
				return getGuessItemView(position, convertView);
			}
		}
		
		// Types 8, 9, 10, 0 and anything above 10 get views inflated anew, without reusing
		// convertView.
		if (type == 7) {
			return getJcItemView(position, convertView);
		} else if (type == 8) {
			return getCustomItemView(position);
		} else if (type == 9) {
			return getTitleView(position);
		} else if (type == 10) {
			return createSimpleRowView();
		} else {
			return createSimpleRowView();
		}
	}

	/**
	 * The cast is valid because a list only recycles a view into a row of the same view type, and
	 * every type routed here uses the fenxi_zq_guess_item layout.
	 */
	private View getGuessItemView(int position, View convertView) {
		GuessHolder holder;
		if (convertView == null) {
			holder = createGuessHolder();
		} else {
			holder = (GuessHolder) ViewHolder.fromView(convertView);
		}
		bindGuessHolder(holder, position);
		return holder.rootView;
	}

	/**
	 * Redraws every row by telling the list its data changed; the adapter also hands itself to
	 * CommonUtils.createAdView for type-8 rows.
	 */
	@Override
	public void createHolder() {
		notifyDataSetChanged();
	}
	
	private GuessHolder createGuessHolder() {
		View view = LayoutInflater.from(ˈ).inflate(R.layout.fenxi_zq_guess_item, null);
		GuessHolder holder = new GuessHolder(view);
		holder.btnLeft = (Button) view.findViewById(R.id.btn_left);
		holder.btnRight = (Button) view.findViewById(R.id.btn_right);
		holder.tvPankou = (TextView) view.findViewById(R.id.tv_pankou);
		holder.tvView = (TextView) view.findViewById(R.id.tv_view);
		holder.tvPercentHome = (TextView) view.findViewById(R.id.tv_percent_home);
		holder.tvPercentGuest = (TextView) view.findViewById(R.id.tv_percent_guest);
		holder.lineViewGuess = (RelativeLayout)view.findViewById(R.id.line_viewguess);
		holder.imgHomeUser = (ImageView)view.findViewById(R.id.img_homeuser);
		holder.imgGuestUser = (ImageView)view.findViewById(R.id.img_guestuser);
		return holder;
	}
	
	/**
	 * Types pair up: 1, 3 and 5 use the first label pair and formatHandicap, while 2, 4 and 6 use
	 * the second pair and formatTotal. Types 3 and 4 also drive the lineViewGuess strip, separate
	 * button states and the pinned marker, and hide both user images instead of filling the
	 * percentages.
	 */
	private void bindGuessHolder(GuessHolder holder, int position) {
		ListItem item = ʽ(position);
		int itemType = item.itemType;
		
		if(itemType == 3 || itemType == 4) {
			if(item.getExtra().equals("1")){
				holder.lineViewGuess.setVisibility(View.VISIBLE);
			}else{
				holder.lineViewGuess.setVisibility(View.GONE);
			}
		}
		
		if (itemType == 1 || itemType == 3 || itemType == 5) {
			holder.btnLeft.setText("主" + (item.isHighlighted() ? (" " + item.getSubtitle()) : ""));
			holder.btnRight.setText("客" + (item.isHighlighted() ? (" " + item.getStatus()) : ""));
			// With clientType 2 the raw getTime text is shown unformatted and the pinned marker is
			// skipped.
			if (ScoreApplication.clientType == 2)
			{
				holder.tvPankou.setText(item.getTime());
			}
			else
			{
				// A pinned type-3 row shows a green marker built with HtmlColors in place of the
				// handicap.
				if (itemType == 3 && item.isPinned())
					holder.tvPankou.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.green, "封"));
				else
					holder.tvPankou.setText(OddsFormatter.formatHandicap(item.getTime()));
			}
			

			// Only types 1 and 5 fill the percentage texts, from getUrl and getImageUrl.
			if (itemType == 1 || itemType == 5) {
				holder.tvPercentHome.setText(item.getUrl());
				holder.tvPercentGuest.setText(item.getImageUrl());
			} else {
				holder.imgHomeUser.setVisibility(View.GONE);
				holder.imgGuestUser.setVisibility(View.GONE);
			}
		} else if (itemType == 2 || itemType == 4 || itemType == 6) {
			holder.btnLeft.setText("大" + (item.isHighlighted() ? (" " + item.getSubtitle()) : ""));
			holder.btnRight.setText("小" + (item.isHighlighted() ? (" " + item.getStatus()) : ""));
			if (ScoreApplication.clientType == 2)
			{
				holder.tvPankou.setText(item.getTime());
			}
			else
			{
				// Same pinned-marker rule as above, for type 4 against the total line.
				if (itemType == 4 && item.isPinned())
					holder.tvPankou.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.green, "封"));
				else
					holder.tvPankou.setText(OddsFormatter.formatTotal(item.getTime()));
			}
			
			if (itemType == 2 || itemType == 6) {
				holder.tvPercentHome.setText(item.getUrl());
				holder.tvPercentGuest.setText(item.getImageUrl());
			} else {
				holder.imgHomeUser.setVisibility(View.GONE);
				holder.imgGuestUser.setVisibility(View.GONE);
			}
		}
		
		// Types 3 and 4 enable each button on its own flag (isExpanded on the left, isArchived on
		// the right); every other type enables both on isHot.
		if (itemType == 3 || itemType == 4) {
			holder.btnLeft.setEnabled(item.isExpanded());
			holder.btnRight.setEnabled(item.isArchived());
		} else {
			holder.btnLeft.setEnabled(item.isHot());
			holder.btnRight.setEnabled(item.isHot());
		}

		

		holder.btnLeft.setBackgroundResource(item.getRank());
		holder.btnLeft.setTextColor(ˈ.getResources().getColorStateList(item.getSortIndex()));

		
		holder.btnRight.setBackgroundResource(item.getPageIndex());
		holder.btnRight.setTextColor(ˈ.getResources().getColorStateList(item.getTotal()));

		// The left and right listeners turn the captured item type into an option code for
		// ScoreListener.notifyPayment.
		holder.btnLeft.setOnClickListener(new LeftBetClickListener(this, itemType, item));
		
		holder.btnRight.setOnClickListener(new RightBetClickListener(this, itemType, item));
		
		holder.tvView.setOnClickListener(new ItemVoteClickListener(this, itemType, item));
		
		if(item.getExtra().equals("1")){
			holder.tvView.setVisibility(View.VISIBLE);
		}else{
			holder.tvView.setVisibility(View.GONE);
		}
	}

	
	
	/**
	 * Same recycling pattern as getGuessItemView, for type 7 only, with the three-button
	 * fenxi_zq_guess_item_jc layout.
	 */
	private View getJcItemView(int position, View convertView) {
		JcGuessHolder holder;
		if (convertView == null) {
			holder = createJcHolder();
		} else {
			holder = (JcGuessHolder) ViewHolder.fromView(convertView);
		}
		bindJcHolder(holder, position);
		return holder.rootView;
	}
	
	private JcGuessHolder createJcHolder() {
		View view = LayoutInflater.from(ˈ).inflate(R.layout.fenxi_zq_guess_item_jc, null);
		JcGuessHolder holder = new JcGuessHolder(view);
		holder.btnWin = (Button) view.findViewById(R.id.btn_win);
		holder.btnDraw = (Button) view.findViewById(R.id.btn_draw);
		holder.btnLose = (Button) view.findViewById(R.id.btn_lose);
		holder.tvPankou = (TextView) view.findViewById(R.id.tv_pankou);
		holder.tvView = (TextView) view.findViewById(R.id.tv_view);
		holder.lineViewGuess = (RelativeLayout)view.findViewById(R.id.line_viewguess);
		return holder;
	}
	
	private void bindJcHolder(JcGuessHolder holder, int position) {
		ListItem item = ʽ(position);
		int itemType = item.itemType;
		
		// Unlike the two-button rows, the odds are always appended to all three labels, and all
		// three buttons share isHot.
		holder.tvPankou.setText("盘口：" + item.getTime());

		holder.btnWin.setText("胜 " + item.getSubtitle());
		holder.btnDraw.setText("平 " + item.getLabel());
		holder.btnLose.setText("负 " + item.getStatus());


		holder.btnWin.setEnabled(item.isHot());
		holder.btnDraw.setEnabled(item.isHot());
		holder.btnLose.setEnabled(item.isHot());

		holder.btnWin.setBackgroundResource(item.getRank());
		holder.btnWin.setTextColor(ˈ.getResources().getColorStateList(item.getSortIndex()));

		
		// The middle button takes its resources from getStartIndex and getEndIndex; the outer two
		// use the same getters as the two-button rows.
		holder.btnDraw.setBackgroundResource(item.getStartIndex());
		holder.btnDraw.setTextColor(ˈ.getResources().getColorStateList(item.getEndIndex()));

		holder.btnLose.setBackgroundResource(item.getPageIndex());
		holder.btnLose.setTextColor(ˈ.getResources().getColorStateList(item.getTotal()));

		holder.btnWin.setOnClickListener(new ItemReplyClickListener(this, item));
		
		holder.btnDraw.setOnClickListener(new ItemShareClickListener(this, item));

		holder.btnLose.setOnClickListener(new ItemReportClickListener(this, item));
		
		holder.tvView.setOnClickListener(new EmptyClickListener(this));
	
		// Here the extra flag toggles the whole lineViewGuess strip rather than tvView.
		if(item.getExtra().equals("1")){
			holder.lineViewGuess.setVisibility(View.VISIBLE);
		}else{
			holder.lineViewGuess.setVisibility(View.GONE);
		}
	}

	/**
	 * Picks the alternative simple-row layout when ClientSettings reports Cantonese.
	 */
	private View createSimpleRowView() {
		if (ClientSettings.isCantonese())
		{
			return LayoutInflater.from(ˈ).inflate(R.layout.fenxi_zq_simplerow_item2, null);
		}
		else
		{
			return LayoutInflater.from(ˈ).inflate(R.layout.fenxi_zq_simplerow_item, null);
		}
		
	}
	
	/**
	 * Type 8 rows are built entirely by CommonUtils.createAdView from the item's child, with this
	 * adapter passed along.
	 */
	private View getCustomItemView(int position) {
		ListItem item = ʽ(position);
		return CommonUtils.createAdView(ˈ, item.getChild(), this);
	}
	
	/**
	 * Type 9 title row, whose text comes from getMessage; a new view is inflated on every call.
	 */
	private View getTitleView(int position) {
		ListItem item = ʽ(position);
		View view = LayoutInflater.from(ˈ).inflate(R.layout.fenxi_zq_guess_title, null);
		(( TextView) view.findViewById(R.id.tv_title)).setText(item.getMessage());
		return view;
	}
}

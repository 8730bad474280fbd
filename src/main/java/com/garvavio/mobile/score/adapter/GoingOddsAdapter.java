/*
 * Binds a list of MatchRow items to four row layouts of a live odds screen: a spacer, a match
 * title, a half/full-time line row and a three-market odds row, chosen by each row's type. getView
 * dispatches on that type, reuses a recycled view's holder or inflates a new one, then fills the
 * holder from the row's getters. Odds rows and line rows also read two bit masks of risen and
 * fallen columns, tint those cells, and post a delayed message with the summed masks to the
 * adapter's handler. The mode field set through setMode switches odds rows between half-time and
 * full-time values.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.SimpleListAdapter;
import com.garvavio.mobile.score.common.ViewHolder;
import com.garvavio.mobile.score.model.BetOptionType;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.MatchRow;
import com.garvavio.mobile.score.model.Zq_Match;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚球盘口适配器
 */
public class GoingOddsAdapter extends SimpleListAdapter<MatchRow> {
	/**
	 * Display mode read by bindNewItem, where only the value 2 is tested: it selects half-time
	 * odds, and any other value shows full-time odds. Changing it does not rebind the rows that
	 * are already on screen.
	 */
	int  mode=0;
	
	/**
	 * Callback handed in at construction; it is stored here and nothing in the binding code calls
	 * it.
	 */
	ObjectCallback listener;
	public void setMode(int mode){
		this.mode=mode;
	}
	/**
	 * Built with this adapter; every message posted by scheduleRefresh is delivered here 8 seconds
	 * after it is sent.
	 */
	final Handler handler = new GoingUpdateHandler(this);
	/**
	 * Items and context go to SimpleListAdapter, and getItem reads the rows back from there.
	 */
	public GoingOddsAdapter(List<MatchRow> items, Context context,
			ObjectCallback listener) {
		super(items, context);
		this.listener=listener;
	}

	
	/**
	 * ListView requires this value to lie between 0 and getViewTypeCount() minus 1, so every
	 * MatchRow type must be 0 to 3. Rows of the same type share recycled views.
	 */
	@Override
	public int getItemViewType(int position) {
		return getItem(position).getType();
	}

	/**
	 * Must stay in step with getView: types 1, 2 and 3 have their own layouts, and type 0 uses the
	 * odds row layout.
	 */
	@Override
	public int getViewTypeCount() {
		// 类型总数
		return 4;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Type 1 is a spacer, 2 a half/full line row, 3 a match title, and anything else,
		// including 0, an odds row. ListView only hands back a convertView of the same type, so
		// the view reaching each get method came from the matching create method and the holder
		// casts hold.
		int p = getItemViewType(position);
		if(p==1) return getSpanView(convertView);
		else if(p==2) return getRqItemView(position,convertView);
		else if(p==3) return getTitleView(position,convertView);
		else return getNewItemView(position,convertView);
	}
	/**
	 * 填充view 中的 Span 样式
	 * @param convertView
	 * @return
	 */
	public View getSpanView(View convertView) {
		// The spacer carries no data, so a recycled view is returned untouched, and a new one is
		// inflated with no parent.
		if(convertView==null) {
			return LayoutInflater.from(context).inflate(R.layout.goingodds_span_item, null);
		}else {
			return convertView;
		}
	}
	/**
	 * 填充view 盘口标题
	 * @param position
	 * @param convertView
	 * @return
	 */
	public View getTitleView(int position,View convertView){
		// A recycled title view already carries the holder made when it was inflated. Binding runs
		// on both paths because a recycled row still shows the previous item's data.
		ItemViewHolder holder=null;
		if(convertView==null){
			holder=createTitleHolder();
		}else{
			holder=(ItemViewHolder)ViewHolder.fromView(convertView);
		}
		bindTitle(holder,position);
		return holder.rootView;
	}
	/**
	 * 填充view 赔率行
	 * @param position
	 * @param convertView
	 * @return
	 */
	public View getNewItemView(int position, View convertView) {
		// Same reuse pattern as the title row. The holder is only ever built by
		// createNewItemHolder, so every field that bindNewItem reads is set.
		ItemViewHolder holder=null;
		if(convertView==null){
			holder=createNewItemHolder();
		}else{
			holder=(ItemViewHolder)ViewHolder.fromView(convertView);
		}
		bindNewItem(holder,position);
		return holder.rootView;
	}
	/**
	 * 填充view 半场/全场盘口行
	 * @param position
	 * @param convertView
	 * @return
	 */
	public View getRqItemView(int position,View convertView){
		// Same reuse pattern. The line-row holder leaves the name and odds fields null, which is
		// why only bindRqItem may fill it.
		ItemViewHolder holder=null;
		if(convertView==null){
			holder=createRqItemHolder();
		}else{
			holder=(ItemViewHolder)ViewHolder.fromView(convertView);
		}
		bindRqItem(holder,position);
		return holder.rootView;
	}
	
	
	/**
	 * One holder class serves all three bound layouts. Each create method fills only the fields
	 * its own layout has and leaves the rest null, so a bind method may touch only the fields that
	 * its matching create method set.
	 */
	class ItemViewHolder extends ViewHolder{

		public ItemViewHolder(View view) {
			super(view);
		}
		ImageView settopImage;
		TextView minute,league,matchTime,score;
		TextView homeName,guestName;
		TextView homeRed,guestRed,homeScore,guestScore;//主客队红牌、主客队比分
		TextView opHome,opDraw,opGuest;
		TextView ypHome,ypDraw,ypGuest;
		TextView dxHome,dxDraw,dxGuest;
		TextView halfScore ;
		TextView typeHalf ,typeAll;
		TextView cpHomeHalf, cpPankouHalf ,cpGuestHalf ,jsHomeHalf ,jsPankouHalf ,jsGuestHalf ;//上半场 初盘的三个属性 、即时盘的三个属性
		TextView cpHomeAll, cpPankouAll ,cpGuestAll ,jsHomeAll ,jsPankouAll ,jsGuestAll ;//全场 初盘的三个属性 、即时盘的三个属性
		LinearLayout halfLine,linkLine;
		View settopView;
	}
	
	/**
	 * Inflates the title layout and keeps the analysis click area, the pin image, league, time,
	 * the two name fields and the centre score.
	 */
	private ItemViewHolder createTitleHolder(){
		View view=LayoutInflater.from(context).inflate(R.layout.goingodds_child_rq_title, null);
		ItemViewHolder holder=new ItemViewHolder(view);
		holder.linkLine=(LinearLayout)view.findViewById(R.id.line_link_fenxi);
		holder.settopImage=(ImageView)view.findViewById(R.id.img_settop);
		holder.league=(TextView)view.findViewById(R.id.tv_league);
		holder.matchTime=(TextView)view.findViewById(R.id.tv_matchtime);
		holder.homeName=(TextView)view.findViewById(R.id.going_homeName);
		holder.score=(TextView)view.findViewById(R.id.tv_score);
		holder.guestName=(TextView)view.findViewById(R.id.going_guestName);
		return holder;
	}
	
	/**
	 * The half-time fields sit inside halfLine, which bindRqItem hides for a closed market. The
	 * full-time fields stay visible in both states.
	 */
	private ItemViewHolder createRqItemHolder(){
		View view=LayoutInflater.from(context).inflate(R.layout.goingodds_child_rq_item, null);
		ItemViewHolder holder=new ItemViewHolder(view);
		holder.halfLine=(LinearLayout)view.findViewById(R.id.line_half);
		holder.minute=(TextView)view.findViewById(R.id.tv_minute);
		holder.halfScore=(TextView)view.findViewById(R.id.tv_socre);
		holder.typeHalf=(TextView)view.findViewById(R.id.tv_type_half);
		holder.typeAll=(TextView)view.findViewById(R.id.tv_type_all);
		//上半场 初盘
		holder.cpHomeHalf=(TextView)view.findViewById(R.id.tv_cp_home_half);
		holder.cpPankouHalf=(TextView)view.findViewById(R.id.tv_cp_pankou_half);
		holder.cpGuestHalf=(TextView)view.findViewById(R.id.tv_cp_guest_half);
		//上半场 即时盘
		holder.jsHomeHalf=(TextView)view.findViewById(R.id.tv_js_home_half);
		holder.jsPankouHalf=(TextView)view.findViewById(R.id.tv_js_pankou_half);
		holder.jsGuestHalf=(TextView)view.findViewById(R.id.tv_js_guest_half);
		//全场 初盘
		holder.cpHomeAll=(TextView)view.findViewById(R.id.tv_cp_home_all);
		holder.cpPankouAll=(TextView)view.findViewById(R.id.tv_cp_pankou_all);
		holder.cpGuestAll=(TextView)view.findViewById(R.id.tv_cp_guest_all);
		//全场 即时盘
		holder.jsHomeAll=(TextView)view.findViewById(R.id.tv_js_home_all);
		holder.jsPankouAll=(TextView)view.findViewById(R.id.tv_js_pankou_all);
		holder.jsGuestAll=(TextView)view.findViewById(R.id.tv_js_guest_all);
		return holder;
	}
	
	/**
	 * settopView receives the second click listener, while settopImage only reflects isHidden
	 * through its selected state.
	 */
	private ItemViewHolder createNewItemHolder(){
		View view=LayoutInflater.from(context).inflate(R.layout.goingodds_child_new_item, null);
		ItemViewHolder holder=new ItemViewHolder(view);
		holder.settopImage=(ImageView)view.findViewById(R.id.img_settop);
		holder.settopView=view.findViewById(R.id.view_settop);
		holder.league=(TextView)view.findViewById(R.id.tv_league);
		holder.matchTime=(TextView)view.findViewById(R.id.tv_matchtime);
		holder.homeScore=(TextView)view.findViewById(R.id.tv_hsocre);//主队比分
		holder.minute=(TextView)view.findViewById(R.id.tv_minute);
		holder.guestScore=(TextView)view.findViewById(R.id.tv_gsocre);//客队比分
		//主队 属性
		holder.homeName=(TextView)view.findViewById(R.id.going_homeName);
		holder.homeRed=(TextView)view.findViewById(R.id.going_homeRed);//主队红牌
		holder.opHome=(TextView)view.findViewById(R.id.going_op_home);
		holder.ypHome=(TextView)view.findViewById(R.id.going_yp_home);
		holder.dxHome=(TextView)view.findViewById(R.id.going_dx_home);
		//中间 属性
		holder.opDraw=(TextView)view.findViewById(R.id.going_op_draw);
		holder.ypDraw=(TextView)view.findViewById(R.id.going_yp_draw);
		holder.dxDraw=(TextView)view.findViewById(R.id.going_dx_draw);
		//客队 属性
		holder.guestName=(TextView)view.findViewById(R.id.going_guestName);
		holder.guestRed=(TextView)view.findViewById(R.id.going_guestRed);//客队红牌
		holder.opGuest=(TextView)view.findViewById(R.id.going_op_guest);
		holder.ypGuest=(TextView)view.findViewById(R.id.going_yp_guest);
		holder.dxGuest=(TextView)view.findViewById(R.id.going_dx_guest);
		return holder;
	}
	
	private void bindTitle(ItemViewHolder holder, int position) {
		MatchRow	match=getItem(position);
		// status is parsed from getLeagueCode and decides both the score text and its colour.
		int status = CommonUtils.parseIntSafe(match.getLeagueCode());
		holder.settopImage.setSelected(match.isHidden());
		holder.league.setText(match.getLocalizedHomeTeam());
		// The league text colour comes from Zq_Match.colorForIndex, using the number parsed from
		// getDate.
		holder.league.setTextColor(Zq_Match.colorForIndex(CommonUtils.parseIntSafe(match.getDate())));
		// getTime is reformatted with the HH:mm pattern, which gives hour and minute only.
		holder.matchTime.setText(CommonUtils.reformatDate(match.getTime(), "HH:mm"));
		holder.homeName.setText(match.getLocalizedAwayTeam());
		// An active match shows getAwayTeam and getScore joined by a hyphen, so values 2 and 1
		// give "2-1". Any other status shows the fixed text " VS ". In both cases the colour
		// follows status.
		if(Zq_Match.isActive(status))
			holder.score.setText(match.getAwayTeam()+"-"+match.getScore());
		else
		holder.score.setText(" VS ");
		holder.score.setTextColor(Zq_Match.statusColor(status));
		holder.guestName.setText(match.getLocalizedLeague());
		
		// New listeners are made on every bind so that a recycled title reacts to the match it now
		// shows, not the one it was built for.
		holder.linkLine.setOnClickListener(new OddsHomeClickListener(this,match)); //分析
		holder.settopImage.setOnClickListener(new OddsAwayClickListener(this,match));//置顶
	}
	
	/**
	 * <p>Description: 滚球 半场/全场盘口行</P>
	 * @param holder
	 * @param position
	 */
	private void bindRqItem(ItemViewHolder holder, int position) {
		MatchRow	match=getItem(position);
		holder.minute.setText(match.getInfoC());
		// The stage background is set only when extra mode is off. When extra mode is on, this
		// method never sets that background.
		if(!ClientSettings.isExtraModeOn()){
		//背景颜色=======================================================================--
		if(match.getInfoC().equals("早")){
			holder.minute.setBackgroundColor(Color.parseColor("#339967"));
		}
		else if(match.getInfoC().equals("未")){
			holder.minute.setBackgroundColor(Color.parseColor("#F15B5A"));
		}else{
			holder.minute.setBackgroundColor(Color.parseColor("#558DC6"));
		}
		}
		
		//比分=================================================================================--
		holder.halfScore.setText(match.getInfoD());
		
		//封盘
		if(match.remarks.equals("1")){
			// remarks equal to "1" marks a closed market. The whole half-time line is hidden, and
			// both full-time line cells show a green 封 while the odds cells beside them are blank.
			holder.halfLine.setVisibility(View.GONE);
			holder.typeAll.setText("");
			holder.cpHomeAll.setText("");
			holder.cpPankouAll.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.green, "封"));
			holder.cpGuestAll.setText("");
			holder.jsHomeAll.setText("");
			holder.jsPankouAll.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.green, "封"));
			holder.jsGuestAll.setText("");
		}else{
			// An open market has to make halfLine visible again, because a recycled row may have
			// been hidden by a closed one.
			holder.halfLine.setVisibility(View.VISIBLE);
			//分类-=====================================================================================--
			holder.typeHalf.setText("半");
			holder.typeAll.setText("全");
			
			//初盘=============================================================================--
			int miniute = CommonUtils.parseIntSafe(match.getInfoLine());
			// The half-time cells are filled only when getInfoLine parses to 1 or less; otherwise they are blank.
			boolean isHalf = miniute<=1;
			// All six half-time cells are cleared first, so a row with isHalf false never shows
			// values left over from a recycled view.
			holder.cpHomeHalf.setText("");
			holder.cpPankouHalf.setText("");
			holder.cpGuestHalf.setText("");
			holder.jsHomeHalf.setText("");
			holder.jsPankouHalf.setText("");
			holder.jsGuestHalf.setText("");
			if(isHalf) {
				holder.cpHomeHalf.setText(CommonUtils.formatTwoDecimalString(match.getInfoO()));
				// An empty line string is shown blank instead of being passed to
				// formatDisplayNumber. Odds values go through formatTwoDecimalString without such
				// a check.
				if(!match.getInfoE().equals(""))
					holder.cpPankouHalf.setText(CommonUtils.formatDisplayNumber(match.getInfoE()));
				else
					holder.cpPankouHalf.setText("");
				holder.cpGuestHalf.setText(CommonUtils.formatTwoDecimalString(match.getInfoF()));	
				//即时盘=========================================================================--
				holder.jsHomeHalf.setText(CommonUtils.formatTwoDecimalString(match.getInfoG()));
				if(!match.getInfoH().equals(""))
					holder.jsPankouHalf.setText(CommonUtils.formatDisplayNumber(match.getInfoH()));
				else
					holder.jsPankouHalf.setText("");
				holder.jsGuestHalf.setText(CommonUtils.formatTwoDecimalString(match.getInfoI()));	
			}		
			//全场
			holder.cpHomeAll.setText(CommonUtils.formatTwoDecimalString(match.getInfoJ()));
			if(!match.getInfoK().equals(""))
				holder.cpPankouAll.setText(CommonUtils.formatDisplayNumber(match.getInfoK()));
			else
				holder.cpPankouAll.setText("");
			holder.cpGuestAll.setText(CommonUtils.formatTwoDecimalString(match.getInfoL()));	
			//即时盘=========================================================================--
			holder.jsHomeAll.setText(CommonUtils.formatTwoDecimalString(match.getInfoM()));
			if(!match.getInfoN().equals(""))
				holder.jsPankouAll.setText(CommonUtils.formatDisplayNumber(match.getInfoN()));
			else
				holder.jsPankouAll.setText("");
			holder.jsGuestAll.setText(CommonUtils.formatTwoDecimalString(match.getExtraInfo()));	
		}
		
		// The detail listener is rebuilt on each bind for the same reason as the title listeners.
		holder.rootView.setOnClickListener(new DetailClickListener(this,match));//跳转
		
		
		//涨跌处理==============================================================================--
		int up = match.getHomeFlags();
		// up and down are bit masks of the columns whose live value rose or fell. When both are
		// zero nothing changed, and the else branch removes any highlight.
		int down = match.getAwayFlags();
		int allUpChanged = 0;
		int allDownChanged = 0;
		//如果有数据发生变化
		if(!(up == 0 && down == 0)) {
			// All six live cells are checked, including the half-time ones when isHalf left them
			// blank. buildChange writes the formatted value back into every cell it flags.
			List<ChangeData> changes = new ArrayList<ChangeData>();
			//半场-*****************************************************************‘--
			changes.add(buildChange(BetOptionType.h_home.getValue(), holder.jsHomeHalf, CommonUtils.formatTwoDecimalString(match.getInfoG()), up, down));
			changes.add(buildChange(BetOptionType.h_pankou.getValue(), holder.jsPankouHalf, CommonUtils.formatDisplayNumber(match.getInfoH()), up, down));
			changes.add(buildChange(BetOptionType.h_guest.getValue(), holder.jsGuestHalf, CommonUtils.formatTwoDecimalString(match.getInfoI()), up, down));
			//全场-*****************************************************************--
			changes.add(buildChange(BetOptionType.a_home.getValue(), holder.jsHomeAll, CommonUtils.formatTwoDecimalString(match.getInfoM()), up, down));
			changes.add(buildChange(BetOptionType.a_pankou.getValue(), holder.jsPankouAll, CommonUtils.formatDisplayNumber(match.getInfoN()), up, down));
			changes.add(buildChange(BetOptionType.a_guest.getValue(), holder.jsGuestAll, CommonUtils.formatTwoDecimalString(match.getExtraInfo()), up, down));
			
			// Each ChangeData holds its column value in at most one of its two fields, so these
			// loops total the values of risen columns and of fallen columns. For example, risen
			// columns 1 and 4 give allUpChanged 5.
			for (int j = 0; j < changes.size(); j++) {
				allUpChanged += changes.get(j).getUpValue();
				allDownChanged += changes.get(j).getDownValue();
			}
			if(allUpChanged !=0 || allDownChanged != 0) {
				// Line rows send matchId 0 and identify themselves by the two odds ids parsed from
				// getInfoA and getInfoB.
				scheduleRefresh(0, CommonUtils.parseIntSafe(match.getInfoA()), CommonUtils.parseIntSafe(match.getInfoB()), allUpChanged, allDownChanged);
			}		
		}else {
			// With both masks zero, any up or down drawable that a recycled row carried is removed
			// from all six live cells.
			holder.jsHomeHalf.setBackgroundResource(0);
			holder.jsPankouHalf.setBackgroundResource(0);
			holder.jsGuestHalf.setBackgroundResource(0);
			
			holder.jsHomeAll.setBackgroundResource(0);
			holder.jsPankouAll.setBackgroundResource(0);
			holder.jsGuestAll.setBackgroundResource(0);
		}
	}

	private void bindNewItem(ItemViewHolder holder, int position) {
		MatchRow	match=getItem(position);
		// isFlagged picks the alternate background pair, and setBackgroundByTheme chooses one
		// drawable of the pair according to the theme.
		if (!match.isFlagged()) {
			CommonUtils.setBackgroundByTheme(holder.rootView, R.drawable.selector_bg_fx_item, R.drawable.selector_bg_fx_item_skin_yj);
		} else {
			CommonUtils.setBackgroundByTheme(holder.rootView, R.drawable.selector_bg_fx_item2, R.drawable.selector_bg_fx_item_skin_yj2);
		}
		holder.settopImage.setSelected(match.isHidden());
		holder.league.setText(match.getLocalizedHomeTeam());
		holder.league.setTextColor(Zq_Match.colorForIndex(CommonUtils.parseIntSafe(match.getDate())));
		holder.matchTime.setText(CommonUtils.reformatDate(match.getTime(), "HH:mm"));
		int status = CommonUtils.parseIntSafe(match.getLeagueCode());
		holder.minute.setText(match.getStageLabel());
		holder.minute.setTextColor(Zq_Match.textColorForStatus(status));
		// Status 0 hides both score fields. Any other status shows getAwayTeam and getScore as the
		// two sides' scores, coloured by status.
		holder.homeScore.setText(status == 0 ? "" :match.getAwayTeam());
		holder.homeScore.setTextColor(Zq_Match.statusColor(status));
		holder.guestScore.setText(status == 0 ? "" :match.getScore());
		holder.guestScore.setTextColor(Zq_Match.statusColor(status));
		String homeName = match.getAwayTeamDefault();
		String leagueName = match.getLeagueNameDefault();
		// ScoreApplication.errorCount selects the name set: 1 uses the Trad getters, 2 uses the
		// Simp getters, and any other value keeps the Default ones.
		if(ScoreApplication.errorCount == 1) {
			homeName = match.getAwayTeamTrad();
			leagueName = match.getLeagueNameTrad();
		}else if(ScoreApplication.errorCount == 2) {
			homeName = match.getAwayTeamSimp();
			leagueName = match.getLeagueNameSimp();
		}
		holder.homeName.setText(homeName);
		holder.guestName.setText(leagueName);
		holder.homeRed.setText(match.getHomeGoals() + "");
		// The red-card badge is shown only when the count is above 0. A count of 0 hides the badge
		// even though its text is still set.
		if(match.getHomeGoals() > 0) holder.homeRed.setVisibility(View.VISIBLE);
		else holder.homeRed.setVisibility(View.GONE);
		holder.guestRed.setText(match.getAwayGoals() + "");
		if(match.getAwayGoals() > 0) holder.guestRed.setVisibility(View.VISIBLE);
		else holder.guestRed.setVisibility(View.GONE);
		
		// mode 2 selects half-time odds, and isInBeginning is true for status 1 or lower. Past
		// that point, half-time cells in an open market are left blank.
		final boolean isHalfMode = mode == 2;
		final boolean isInBeginning = status <= 1;
		// Values are shown when the status is over or the market is open. The market counts as
		// closed in half mode when isInBeginning and isLive both hold, and in full mode when
		// isHomeFlagged holds. Example: mode 2, status 1, isLive true and a status that is not
		// over give a green 封 in the home cell, with the other two cells blank.
		if (Zq_Match.isOverStatus(status) || !((isHalfMode && isInBeginning && match.isLive())
				|| (!isHalfMode && match.isHomeFlagged()))) {
			if (isHalfMode) {
				if (isInBeginning) {
					holder.opHome.setText(CommonUtils
							.formatTwoDecimalString(match.getHomeTeamLong()));
					holder.opGuest.setText(CommonUtils
							.formatTwoDecimalString(match.getLeagueLong()));
					holder.opDraw.setText(CommonUtils
							.formatTwoDecimalString(match.getAwayTeamLong()));
				} else {
					holder.opHome.setText("");
					holder.opGuest.setText("");
					holder.opDraw.setText("");
				}
			} else {
				holder.opHome.setText(CommonUtils
						.formatTwoDecimalString(match.getHomeDetail()));
				holder.opGuest.setText(CommonUtils
						.formatTwoDecimalString(match.getLeagueDetail()));
				holder.opDraw.setText(CommonUtils
						.formatTwoDecimalString(match.getAwayDetail()));
			}
		} else {
			holder.opHome.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.green, "封"));
			holder.opGuest.setText("");
			holder.opDraw.setText("");
		}
		
		// Same rule for the second market, with isFinished in half mode and isAwayFlagged in full
		// mode as the closed flags. Its line goes in the middle cell, and an empty line is shown
		// blank.
		if (Zq_Match.isOverStatus(status) || !((isHalfMode && isInBeginning && match.isFinished())
				|| (!isHalfMode && match.isAwayFlagged()))) {

			if (isHalfMode) {
				if (isInBeginning) {
					if (!match.getStateLabelSimp().equals(""))
						holder.ypDraw.setText(CommonUtils
								.formatDisplayNumber(match.getStateLabelSimp()));
					else
						holder.ypDraw.setText("");
					holder.ypHome.setText(CommonUtils
							.formatTwoDecimalString(match.getStateLabel()));
					holder.ypGuest.setText(CommonUtils
							.formatTwoDecimalString(match.getStateLabelTrad()));
				} else {
					holder.ypDraw.setText("");
					holder.ypHome.setText("");
					holder.ypGuest.setText("");
				}
			} else {
				if (!match.getAwayRank().equals(""))
					holder.ypDraw.setText(CommonUtils
							.formatDisplayNumber(match.getAwayRank()));
				else
					holder.ypDraw.setText("");
				holder.ypHome.setText(CommonUtils
						.formatTwoDecimalString(match.getHomeRank()));
				holder.ypGuest.setText(CommonUtils
						.formatTwoDecimalString(match.getHalfScore()));
			}
		} else {
			holder.ypHome.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.green, "封"));
			holder.ypDraw.setText("");
			holder.ypGuest.setText("");
		}
		
		// Same rule for the third market, using isPostponed in half mode and isNeutral in full
		// mode as the closed flags.
		if (Zq_Match.isOverStatus(status) || !((isHalfMode && isInBeginning && match.isPostponed())
				|| (!isHalfMode && match.isNeutral()))) {
			if (isHalfMode) {
				if (isInBeginning) {
					if (!match.getHomeTeamShort().equals(""))
						holder.dxDraw.setText(CommonUtils
								.formatDisplayNumber(match.getHomeTeamShort()));
					else
						holder.dxDraw.setText("");
					holder.dxHome.setText(CommonUtils
							.formatTwoDecimalString(match.getAwayTeamShort()));
					holder.dxGuest.setText(CommonUtils
							.formatTwoDecimalString(match.getLeagueShort()));
				} else {
					holder.dxDraw.setText("");
					holder.dxHome.setText("");
					holder.dxGuest.setText("");
				}
			} else {
				if (!match.getHomeOdds().equals(""))
					holder.dxDraw.setText(CommonUtils
							.formatDisplayNumber(match.getHomeOdds()));
				else
					holder.dxDraw.setText("");
				holder.dxHome.setText(CommonUtils
						.formatTwoDecimalString(match.getAwayOdds()));
				holder.dxGuest.setText(CommonUtils
						.formatTwoDecimalString(match.getHandicap()));
			}
		} else {
			holder.dxHome.setText(HtmlColors.toSpanned(HtmlColors.ResultColor.green, "封"));
			holder.dxDraw.setText("");
			holder.dxGuest.setText("");
		}
		
		//涨跌处理=============================================================================-----
		int up = match.getHomeFlags();
		int down = match.getAwayFlags();
		int allUpChanged = 0;
		int allDownChanged = 0;
		//如果有数据发生变化
		if(!(up == 0 && down == 0)) {
			List<ChangeData> changes = new ArrayList<ChangeData>();
			// In half mode past the beginning nothing is added, so both sums stay 0, no message is
			// posted and no cell is tinted, even though a mask is set.
			if(isHalfMode){	//半场
				if(isInBeginning) {
					// Each BetOptionType value is tested against the masks. The cell, formatter
					// and getter for each column match the ones used when that cell was filled
					// above.
					changes.add(buildChange(BetOptionType.op_home_h.getValue(), holder.opHome, CommonUtils.formatTwoDecimalString(match.getHomeTeamLong()), up, down));
					changes.add(buildChange(BetOptionType.op_guest_h.getValue(), holder.opGuest, CommonUtils.formatTwoDecimalString(match.getLeagueLong()), up, down));
					changes.add(buildChange(BetOptionType.op_draw_h.getValue(), holder.opDraw, CommonUtils.formatTwoDecimalString(match.getAwayTeamLong()), up, down));
					changes.add(buildChange(BetOptionType.yp_home_h.getValue(), holder.ypHome, CommonUtils.formatTwoDecimalString(match.getStateLabel()), up, down));
					changes.add(buildChange(BetOptionType.yp_pankou_h.getValue(), holder.ypDraw, CommonUtils.formatDisplayNumber(match.getStateLabelSimp()), up, down));
					changes.add(buildChange(BetOptionType.yp_guest_h.getValue(), holder.ypGuest, CommonUtils.formatTwoDecimalString(match.getStateLabelTrad()), up, down));
					changes.add(buildChange(BetOptionType.dx_da_h.getValue(), holder.dxHome, CommonUtils.formatTwoDecimalString(match.getAwayTeamShort()), up, down));
					changes.add(buildChange(BetOptionType.dx_pankou_h.getValue(), holder.dxDraw, CommonUtils.formatDisplayNumber(match.getHomeTeamShort()), up, down));
					changes.add(buildChange(BetOptionType.dx_xiao_h.getValue(), holder.dxGuest, CommonUtils.formatTwoDecimalString(match.getLeagueShort()), up, down));
				}
			}else {
				// Full mode checks the nine full-time columns, pairing each cell with the same
				// getter used in the display branches.
				changes.add(buildChange(BetOptionType.op_home.getValue(), holder.opHome, CommonUtils.formatTwoDecimalString(match.getHomeDetail()), up, down));
				changes.add(buildChange(BetOptionType.op_guest.getValue(), holder.opGuest, CommonUtils.formatTwoDecimalString(match.getLeagueDetail()), up, down));
				changes.add(buildChange(BetOptionType.op_draw.getValue(), holder.opDraw, CommonUtils.formatTwoDecimalString(match.getAwayDetail()), up, down));
				changes.add(buildChange(BetOptionType.yp_home.getValue(), holder.ypHome, CommonUtils.formatTwoDecimalString(match.getHomeRank()), up, down));
				changes.add(buildChange(BetOptionType.yp_pankou.getValue(), holder.ypDraw, CommonUtils.formatDisplayNumber(match.getAwayRank()), up, down));
				changes.add(buildChange(BetOptionType.yp_guest.getValue(), holder.ypGuest, CommonUtils.formatTwoDecimalString(match.getHalfScore()), up, down));
				changes.add(buildChange(BetOptionType.dx_da.getValue(), holder.dxHome, CommonUtils.formatTwoDecimalString(match.getAwayOdds()), up, down));
				changes.add(buildChange(BetOptionType.dx_pankou.getValue(), holder.dxDraw, CommonUtils.formatDisplayNumber(match.getHomeOdds()), up, down));
				changes.add(buildChange(BetOptionType.dx_xiao.getValue(), holder.dxGuest, CommonUtils.formatTwoDecimalString(match.getHandicap()), up, down));
			}
			for (int j = 0; j < changes.size(); j++) {
				allUpChanged += changes.get(j).getUpValue();
				allDownChanged += changes.get(j).getDownValue();
			}
			if(allUpChanged !=0 || allDownChanged != 0) {
				// Odds rows send their parsed matchId and 0 for both odds ids, the reverse of what
				// line rows send.
				scheduleRefresh(CommonUtils.parseIntSafe(match.getMatchId()), 0, 0, allUpChanged, allDownChanged);
			}		
		}else {
			// No change in either mask, so the highlight is cleared on all nine odds cells of the
			// recycled row.
			holder.opHome.setBackgroundResource(0);
			holder.opGuest.setBackgroundResource(0);
			holder.opDraw.setBackgroundResource(0);
			holder.ypHome.setBackgroundResource(0);
			holder.ypDraw.setBackgroundResource(0);
			holder.ypGuest.setBackgroundResource(0);
			holder.dxHome.setBackgroundResource(0);
			holder.dxDraw.setBackgroundResource(0);
			holder.dxGuest.setBackgroundResource(0);
		}
		
		// Both listeners are rebuilt per bind so that taps act on the match now shown.
		holder.rootView.setOnClickListener(new FirstOptionClickListener(this,match));
		holder.settopView.setOnClickListener(new SecondOptionClickListener(this,match));
	}
	
	
	
	/**
	 * Marks one cell as risen or fallen. A column counts as risen when every bit of columnNumber
	 * is set in upTag, and that test runs before the downTag test, so a column set in both masks
	 * shows as risen. For example, column 4 with upTag 6 gives 4&6=4, which is risen; with upTag 2
	 * and downTag 5 it gives 0 and then 4, which is fallen. An unflagged column returns an empty
	 * ChangeData, and its text and background are left alone.
	 */
	private ChangeData buildChange(int columnNumber, TextView tv, String value, int upTag, int downTag) {
		ChangeData changeMap = new ChangeData();
		if((columnNumber & upTag) == columnNumber) {	//涨了
			tv.setText(value);
			tv.setBackgroundResource(R.drawable.change_up);
			changeMap.setUpValue(columnNumber);
		}else if((columnNumber & downTag) == columnNumber) {	//跌了
			tv.setText(value);
			tv.setBackgroundResource(R.drawable.change_down);
			changeMap.setDownValue(columnNumber);
		}
		return changeMap;
	}
	/**
	 * 8秒后通过 handler 发送涨跌数据
	 * @param matchId
	 * @param oddsId_h
	 * @param oddsId_a
	 * @param upValue 涨的列对应的值之和
	 * @param downValue 跌的列对应的值之和
	 */
	public void scheduleRefresh(int matchId, int oddsId_h, int oddsId_a, int upValue, int downValue) {
		// what is set to an id resource so the message can be told apart. The five values travel
		// in the Bundle under their parameter names.
		Message msg = new Message();
		msg.what = R.id.Zq_GoingNewAdapter_1;
		Bundle bundle = new Bundle();
		bundle.putInt("matchId", matchId);
		bundle.putInt("oddsId_h", oddsId_h);
		bundle.putInt("oddsId_a", oddsId_a);
		bundle.putInt("upValue", upValue);
		bundle.putInt("downValue", downValue);
		msg.setData(bundle);
		// Every call posts a new message and nothing here removes earlier ones, so a row rebound
		// several times within 8 seconds yields several messages.
		handler.sendMessageDelayed(msg, 8000);
	}
	/**
	 * Result of one buildChange: the column value sits in upValue for a rise or in downValue for a
	 * fall, and both are 0 otherwise.
	 */
	protected class ChangeData{
		int upValue,downValue;
		public int getUpValue() {
			return upValue;
		}
		public void setUpValue(int upValue) {
			this.upValue = upValue;
		}
		public int getDownValue() {
			return downValue;
		}
		public void setDownValue(int downValue) {
			this.downValue = downValue;
		}
		public ChangeData() {
			super();
		}
		@Override
		public String toString() {
			return "ChangeDataObject [downValue=" + downValue + ", upValue="
					+ upValue + "]";
		}
	}
}

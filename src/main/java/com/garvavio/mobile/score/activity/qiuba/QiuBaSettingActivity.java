/*
 * Runs the settings screen of one qiuba, whose id comes from the "qiubaid" intent extra, with four
 * tabs: editable join, post, view and reply options, a user list, join requests and a log list.
 * Tab and filter changes go through onCheckedChanged, which sets tabIndex or userTypeFilter and
 * then calls onRefresh to reset visibility and clear the member list held by dataSource. The ʻ
 * override picks a dataSource load by tabIndex, and onUploadInfo parses "100" responses by type: 1
 * fills the options, 2 to 4 fill list pages, and 5 applies a member action to the loaded rows.
 * Menu picks and the submit, pass and forbid buttons send requests through dataSource with
 * qiubaId.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.UserSettingAdapter;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.h.forum.BaMemberManager;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.RankedItem;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

import java.util.ArrayList;
import java.util.List;

/**
 * 球吧设置
 */
public class QiuBaSettingActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, ObjectCallback, SimpleDialogBuilder.DialogItemClickListener, m {

	PullToRefreshListView pullListView;

	/**
	 * Holds the rows shown by adapter; cleared on each refresh and on page 1 of a list response,
	 * and edited in place by type 5 responses.
	 */
	BaMemberManager dataSource;
	UserSettingAdapter adapter;

	RadioGroup mainTabGroup;
	RadioButton msgTab;
	RadioButton logTab;

	LinearLayout bottomLayout;
	RadioGroup userTypeGroup;
	RadioButton allRadio;
	RadioGroup joinTypeGroup;
	RadioButton joinAnyone;
	RadioButton joinNeedVerify;
	RadioButton joinNoOne;
	RadioGroup postGroup;
	RadioButton postAnyone;
	RadioButton postOnlyMember;
	RadioButton postForbidden;
	RadioGroup replyGroup;
	RadioButton replyAnyone;
	RadioButton replyOnlyMember;
	RadioButton replyForbidden;
	RadioGroup viewGroup;
	RadioButton viewAnyone;
	RadioButton viewOnlyMember;

	TextView loadingText;
	ScrollView settingScroll;
	TextView logText;

	Button submitButton;

	EditText postHours;
	EditText replyHours;
	Button passButton;
	Button forbidButton;

	ImageView searchButton;
	/**
	 * Role read from field 0 of the type 1 response; 1 or 2 makes the options editable, and only 1
	 * adds the deputy and certification menu entries.
	 */
	int userType;

	/**
	 * Rebuilt by buildMenuItems on each user tap; onItemClick reads it by position, so it must
	 * still hold the list that the dialog showed.
	 */
	List<DropDownListItem> menuItems = new ArrayList<DropDownListItem>();
	/**
	 * Fixed pass ("6") and reject ("7") entries, the same action codes the pass and forbid buttons
	 * send.
	 */
	List<DropDownListItem> msgItems = new ArrayList<DropDownListItem>();

	RelativeLayout userTypeLayout;
	/**
	 * 0 for all users, 1 for the rbtn_forbiden filter, 2 for rbtn_verifying; sent with user-list
	 * loads and used by type 5 responses to decide which rows to drop.
	 */
	int userTypeFilter;
	String searchKeyword = "";

	String qiubaId;
	/**
	 * 1 settings, 2 users, 3 join requests, 4 log.
	 */
	int tabIndex;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qiuba_setting);

		// Starting on tab 1 makes the first onRefresh show the loading text and the first load
		// fetch the options.
		this.tabIndex = 1;
		msgItems.add(new DropDownListItem(4, "6", "通过验证"));
		msgItems.add(new DropDownListItem(4, "7", "拒绝"));

		qiubaId = CommonUtils.getStringExtra(getIntent(), "qiubaid");

		bindViews();

		mainTabGroup.setOnCheckedChangeListener(this);
		userTypeGroup.setOnCheckedChangeListener(this);

		submitButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		passButton.setOnClickListener(this);
		forbidButton.setOnClickListener(this);

		dataSource = new BaMemberManager();
		// The adapter is built over dataSource.getMembers(), and every change to that list below
		// is followed by notifyDataSetChanged.
		adapter = new UserSettingAdapter(dataSource.getMembers(), this, this, this);

		pullListView.ʻ(adapter, true, this, true, ClientSettings.isExtraModeOn());

		onRefresh();
	}

	@Override
	public void onRefresh() {
		// Both are hidden on every refresh; the options scroll returns only with a type 1 response
		// and the log text only with a type 4 page whose total is above zero.
		settingScroll.setVisibility(View.GONE);
		logText.setVisibility(View.GONE);
		// On tab 1 only the loading text is visible, yet the list is still cleared so stale rows
		// never show when another tab opens.
		if (tabIndex == 1) {
			bottomLayout.setVisibility(View.GONE);
			loadingText.setVisibility(View.VISIBLE);
			pullListView.setVisibility(View.GONE);
			userTypeLayout.setVisibility(View.GONE);
			dataSource.clearMembers();
			adapter.notifyDataSetChanged();
			pullListView.ᴵ();
		} else {
			loadingText.setVisibility(View.GONE);
			pullListView.setVisibility(View.VISIBLE);

			// Tab 2 shows the user-type filter bar, tab 3 the pass/forbid bar, tab 4 neither.
			if (tabIndex == 2) {
				userTypeLayout.setVisibility(View.VISIBLE);
				bottomLayout.setVisibility(View.GONE);

			} else if (tabIndex == 3) {
				userTypeLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.VISIBLE);

			} else if (tabIndex == 4) {
				userTypeLayout.setVisibility(View.GONE);
				bottomLayout.setVisibility(View.GONE);
			}

			dataSource.clearMembers();
			adapter.notifyDataSetChanged();
			pullListView.ᴵ();

		}
	}

	private void bindViews() {

		mainTabGroup = (RadioGroup) this.findViewById(R.id.rbtnl_maintab);
		msgTab = (RadioButton) this.findViewById(R.id.tab_msg);
		logTab = (RadioButton) this.findViewById(R.id.tab_log);
		userTypeGroup = (RadioGroup) this.findViewById(R.id.rbtnl_usertype);
		joinTypeGroup = (RadioGroup) this.findViewById(R.id.rbtl_jointype);
		postGroup = (RadioGroup) this.findViewById(R.id.rbtnl_post);
		replyGroup = (RadioGroup) this.findViewById(R.id.rbtnl_reply);
		viewGroup = (RadioGroup) this.findViewById(R.id.btnl_view);

		postHours = (EditText) this.findViewById(R.id.tb_post_hours);
		replyHours = (EditText) this.findViewById(R.id.tb_reply_hours);

		userTypeLayout = (RelativeLayout) this.findViewById(R.id.line_usertype);
		searchButton = (ImageView) this.findViewById(R.id.img_search);

		pullListView = (PullToRefreshListView) this.findViewById(R.id.refreshListview);

		settingScroll = (ScrollView) this.findViewById(R.id.scroll_setting);
		loadingText = (TextView) this.findViewById(R.id.tv_loading);
		logText = (TextView) this.findViewById(R.id.tv_log);

		joinAnyone = (RadioButton) this.findViewById(R.id.rbtn_anyone);
		joinNeedVerify = (RadioButton) this.findViewById(R.id.rbtn_needverify);
		joinNoOne = (RadioButton) this.findViewById(R.id.rbtn_noone);
		postAnyone = (RadioButton) this.findViewById(R.id.rbtn2_anyone);
		postOnlyMember = (RadioButton) this.findViewById(R.id.rbtn2_onlymember);
		postForbidden = (RadioButton) this.findViewById(R.id.rbtn2_forbiden);
		viewAnyone = (RadioButton) this.findViewById(R.id.rbtn3_anyone);
		viewOnlyMember = (RadioButton) this.findViewById(R.id.rbtn3_onlymember);
		replyAnyone = (RadioButton) this.findViewById(R.id.rbtn4_anyone);
		replyOnlyMember = (RadioButton) this.findViewById(R.id.rbtn4_onlymember);
		replyForbidden = (RadioButton) this.findViewById(R.id.rbtn4_forbiden);

		submitButton = (Button) findViewById(R.id.btn_submit);
		passButton = (Button) findViewById(R.id.btn_pass);
		forbidButton = (Button) findViewById(R.id.btn_forbiden);

		allRadio = (RadioButton) findViewById(R.id.rbtn_all);
		bottomLayout = (LinearLayout) findViewById(R.id.line_bottom);

	}

	@Override
	public void onUploadInfo(String code, String msg, String content, int type, String url, String param) {
		super.onUploadInfo(code, msg, content, type, url, param);

		// When consumePendingResult returns true the response is dropped before any parsing,
		// including the list calls at the end.
		if (consumePendingResult())
			return;

		int pageIndex = 0;
		int totalCount = 0;

		// This unbraced if covers the whole type chain, so any other code skips straight to the
		// paging calls below.
		if (code.equals("100"))
			if (type == 1) {
				// The -1 limit keeps trailing empty fields, so "2^1^1^1^1^^" gives 7 fields;
				// fields 1 to 4 pick join, post, view and reply radios by codes 1 to 3, and an
				// unknown code leaves the current choice.
				String[] values = content.split("\\^", -1);
				if (values.length < 5)
					return;

				if (values[1].equals("1")) {
					joinAnyone.setChecked(true);
				} else if (values[1].equals("2")) {
					joinNeedVerify.setChecked(true);
				} else if (values[1].equals("3")) {
					joinNoOne.setChecked(true);
				}

				if (values[2].equals("1")) {
					postAnyone.setChecked(true);
				} else if (values[2].equals("2")) {
					postOnlyMember.setChecked(true);
				} else if (values[2].equals("3")) {
					postForbidden.setChecked(true);
				}

				if (values[3].equals("1")) {
					viewAnyone.setChecked(true);
				} else if (values[3].equals("2")) {
					viewOnlyMember.setChecked(true);
				}

				if (values[4].equals("1")) {
					replyAnyone.setChecked(true);
				} else if (values[4].equals("2")) {
					replyOnlyMember.setChecked(true);
				} else if (values[4].equals("3")) {
					replyForbidden.setChecked(true);
				}

				// Fields 5 and 6 may be absent; a value of 0 or below leaves the hour box empty.
				int postHour = CommonUtils.parseIntSafe(CommonUtils.getArrayItem(values, 5));
				int replyHour = CommonUtils.parseIntSafe(CommonUtils.getArrayItem(values, 6));
				postHours.setText(postHour > 0 ? "" + postHour : "");
				replyHours.setText(replyHour > 0 ? "" + replyHour : "");
				
				userType = CommonUtils.parseIntSafe(values[0]);

				adapter.setMode(userType);

				// Any role other than 1 or 2 makes every option radio unclickable and hides submit
				// and the message and log tabs.
				boolean isEditable = userType == 1 || userType == 2;
				joinAnyone.setClickable(isEditable);
				joinNeedVerify.setClickable(isEditable);
				joinNoOne.setClickable(isEditable);
				postAnyone.setClickable(isEditable);
				postOnlyMember.setClickable(isEditable);
				postForbidden.setClickable(isEditable);
				viewAnyone.setClickable(isEditable);
				viewOnlyMember.setClickable(isEditable);
				replyAnyone.setClickable(isEditable);
				replyOnlyMember.setClickable(isEditable);
				replyForbidden.setClickable(isEditable);

				loadingText.setVisibility(View.GONE);
				mainTabGroup.setVisibility(View.VISIBLE);
				settingScroll.setVisibility(View.VISIBLE);
				submitButton.setVisibility(isEditable ? View.VISIBLE : View.GONE);
				msgTab.setVisibility(isEditable ? View.VISIBLE : View.GONE);
				logTab.setVisibility(isEditable ? View.VISIBLE : View.GONE);

			} else if (type >= 2 && type <= 4) {
				// List content is "rows$$total^page"; "...$$35^2" gives totalCount 35 and
				// pageIndex 2, and page 1 clears the list first so a refresh replaces rather than
				// appends.
				String[] realParts = content.split("\\$\\$", -1);
				if (realParts.length < 2)
					return;

				String[] values = realParts[1].split("\\^", -1);
				if (values.length < 2)
					return;

				totalCount = CommonUtils.parseIntSafe(values[0]);
				pageIndex = CommonUtils.parseIntSafe(values[1]);

				if (pageIndex == 1) {
					dataSource.clearMembers();
				}

				// The response type, not tabIndex, picks the parser.
				if (type == 2) {
					dataSource.parseMembers(realParts[0]);
				} else if (type == 3) {
					dataSource.parseAdmins(realParts[0]);
				} else if (type == 4) {
					dataSource.parseOnlineMembers(realParts[0]);
				}

				logText.setVisibility(totalCount > 0 && type == 4 ? View.VISIBLE : View.GONE);

			} else if (type == 5) {
				// param is "ids^action^tag", built by the sendMessage calls; the loop runs
				// backwards so remove(i) never shifts a row not yet visited.
				showMessage(msg);

				String[] values = param.split("\\^", -1);
				String[] userIds = values[0].split(",", -1);
				List<RankedItem> source = dataSource.getMembers();
				for (int i = source.size() - 1; i >= 0; i--) {
					RankedItem item = source.get(i);

					if (values[2].equals("setting_user")) {
						// Only the first matching itemType 2 row is changed; homeName holds the
						// member type that notifyObject feeds to buildMenuItems and awayName the
						// muted flag ("1").
						if (item.itemType == 2 && item.getLeagueName().equals(values[0])) {

							if (values[1].equals("1")) {
								item.setHomeName("2");
							} else if (values[1].equals("2") || values[1].equals("6") || values[1].equals("9")) {
								item.setHomeName("3");
							} else if (values[1].equals("3")) {
								item.setAwayName("1");
							} else if (values[1].equals("4")) {
								item.setAwayName("0");
							} else if (values[1].equals("8")) {
								item.setHomeName("5");
							}

							// The row goes on kick (5) under any filter, on reject (7) under
							// filter 0, on unmute (4) under filter 1, and on any action under
							// filter 2; unmuting while filtering muted users thus drops the row.
							if (values[1].equals("5") || (userTypeFilter == 0 && values[1].equals("7")) || (userTypeFilter == 1 && values[1].equals("4")) || userTypeFilter == 2)
								source.remove(i);
							break;
						}

					} else if (values[2].equals("setting_msg")) {

						// For setting_msg values[0] is one id or the comma list from joinUserIds,
						// and every row matching any id is removed.
						for (int j = 0; j < userIds.length; j++) {
							if (item.getLeagueName().equals(userIds[j])) {
								source.remove(i);
								break;

							}
						}
					}
				}

				// Sections are rebuilt only after user edits, since those change types and removal
				// of user rows.
				if (values[2].equals("setting_user"))
					dataSource.buildMemberSections();

				adapter.notifyDataSetChanged();

			} else if (param.equals("updatesetting")) {

				showMessage(msg);
				
			}

		// For list types param "1" means more pages; pageIndex and totalCount stay 0 when the code
		// was not "100" or the content was too short.
		if (type >= 2 && type <= 4) {

			boolean hasMore = param.equals("1");
			pullListView.ʻ(pageIndex, totalCount, hasMore);
		}
		// Runs for every response that was not consumed, whatever its code.
		pullListView.ᐧ();

	}

	private void buildMenuItems(int type, boolean isMuted) {

		// type comes from the row's homeName; each value is the action code that onItemClick sends
		// and type 5 responses match.
		menuItems.clear();

		// Type 2 rows offer only revoke-deputy, and only to role 1; type 4 rows offer pass or
		// reject.
		if (type == 2) {

			if (userType == 1) {
				menuItems.add(new DropDownListItem(4, "2", "撤销副吧"));
			}
		} else if (type == 4) {
			menuItems.add(new DropDownListItem(4, "6", "通过验证"));
			menuItems.add(new DropDownListItem(4, "7", "拒绝"));

		} else {
			// Other types get certify (type 3) or cancel certification (type 5) for role 1, then
			// set-deputy for role 1, then mute or unmute and kick for everyone; a muted type 1 row
			// under role 2 gives unmute ("4") and kick ("5").
			if (type == 3) {
				if (userType == 1)
					menuItems.add(new DropDownListItem(4, "8", "吧主认证"));
			} else if (type == 5) {
				if (userType == 1)
					menuItems.add(new DropDownListItem(4, "9", "取消认证"));
			}

			if (userType == 1)
				menuItems.add(new DropDownListItem(4, "1", "设为副吧"));
			menuItems.add(new DropDownListItem(4, isMuted ? "4" : "3", isMuted ? "撤销禁言" : "禁言用户"));
			menuItems.add(new DropDownListItem(4, "5", "踢出球吧"));
		}

	}

	@Override
	public void notifyObject(Object obj, String param, String param2) {

		// The row object is attached to the dialog so onItemClick gets it back through getData.
		RankedItem item = (RankedItem) obj;
		if (param.equals("user")) {

			int type = CommonUtils.parseIntSafe(item.getHomeName());

			buildMenuItems(type, item.getAwayName().equals("1"));

			CommonUtils.showSingleChoice(this, this, "", menuItems, -1, "setting_user", obj);

		} else if (param.equals("msg")) {
			// Join requests always use the fixed msgItems list.
			CommonUtils.showSingleChoice(this, this, "", msgItems, -1, "setting_msg", obj);
		} else if (param.equals("viewuser")) {
			// For "viewuser" param2 carries the user id passed to the profile screen.
			Intent intent = new Intent();
			intent.setClass(QiuBaSettingActivity.this, UserCenterActivity.class);
			intent.putExtra("userid", param2);
			startActivity(intent);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btn_submit:
			// Each checked radio id maps to the same 1 to 3 codes that the type 1 response uses to
			// check it.
			int joinType = joinTypeGroup.getCheckedRadioButtonId();
			if (joinType == R.id.rbtn_anyone) {
				joinType = 1;
			} else if (joinType == R.id.rbtn_needverify) {
				joinType = 2;
			} else if (joinType == R.id.rbtn_noone) {
				joinType = 3;
			}

			int postType = postGroup.getCheckedRadioButtonId();
			if (postType == R.id.rbtn2_anyone) {
				postType = 1;
			} else if (postType == R.id.rbtn2_onlymember) {
				postType = 2;
			} else if (postType == R.id.rbtn2_forbiden) {
				postType = 3;
			}

			int replyType = replyGroup.getCheckedRadioButtonId();
			if (replyType == R.id.rbtn4_anyone) {
				replyType = 1;
			} else if (replyType == R.id.rbtn4_onlymember) {
				replyType = 2;
			} else if (replyType == R.id.rbtn4_forbiden) {
				replyType = 3;
			}

			int viewType = viewGroup.getCheckedRadioButtonId();
			if (viewType == R.id.rbtn3_anyone) {
				viewType = 1;
			} else if (viewType == R.id.rbtn3_onlymember) {
				viewType = 2;
			}

			int postHour = CommonUtils.parseIntSafe(postHours.getText().toString());
			int replyHour = CommonUtils.parseIntSafe(replyHours.getText().toString());

			// Forbidding posts or replies needs a non-zero hour count; an empty box parses to 0
			// here and blocks the submit.
			if ((postType ==3 &&postHour==0) || (replyType == 3 && replyHour==0)) {
				showMessage("请输入时间");
				return;
			}

			dataSource.updateSetting(this, qiubaId, joinType, postType, viewType, replyType, postHour, replyHour);

			break;

		case R.id.img_search:
			LayoutInflater inflater = LayoutInflater.from(this);
			View layout = inflater.inflate(R.layout.simple_dialog_search, null);

			final EditText contentBox = (EditText) layout.findViewById(R.id.tb_content);
			// The entered text is handled by SettingEditTextListener, which gets the dialog's edit
			// box.
			new SimpleDialogBuilder(this).setCustomView(layout).setTitle((CharSequence) "请输入用户名：").addButton(getResString(R.string.ok), new SettingEditTextListener(this, contentBox)).addButton(getResString(R.string.cancl), null).create().show();

			break;

		case R.id.btn_pass:
		case R.id.btn_forbiden:
			// Pass sends 6 and forbid sends 7, matching msgItems, and the action covers every
			// loaded row at once; an empty list sends nothing.
			int action = 6;
			if (v.getId() == R.id.btn_forbiden)
				action = 7;

			List<RankedItem> source = dataSource.getMembers();
			if (source.size() == 0)
				return;

			showLoading();
			dataSource.sendMessage(this, qiubaId, joinUserIds(source), action, "setting_msg");

			break;

		}
	}

	private String joinUserIds(List<RankedItem> source) {
		// Ids "12", "40" and "7" give "12,40,7"; an empty list gives "".
		String contentText = "";
		for (int i = 0; i < source.size(); i++) {
			contentText += source.get(i).getLeagueName();// 用户ID
			if (i != source.size() - 1)
				contentText += ",";
		}
		return contentText;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int id) {
		switch (group.getId()) {
		case R.id.rbtnl_maintab:
			settingScroll.setVisibility(View.GONE);
			if (id == R.id.tab_setting) {
				tabIndex = 1;
			} else if (id == R.id.tab_user) {
				tabIndex = 2;
				// Opening the users tab always resets the filter to all.
				userTypeFilter = 0;
				// The listener is detached so that checking "all" here does not run the user-type
				// branch as well. The single onRefresh below then covers both.
				userTypeGroup.setOnCheckedChangeListener(null);
				allRadio.setChecked(true);
				userTypeGroup.setOnCheckedChangeListener(this);
			} else if (id == R.id.tab_msg) {
				tabIndex = 3;
			} else if (id == R.id.tab_log) {
				tabIndex = 4;
			}

			break;

		case R.id.rbtnl_usertype:
			// Any filter change clears the search keyword; the != checks only skip assigning the
			// value already held.
			searchKeyword = "";
			if (id == R.id.rbtn_all && userTypeFilter != 0) {
				userTypeFilter = 0;
			} else if (id == R.id.rbtn_forbiden && userTypeFilter != 1) {
				userTypeFilter = 1;
			} else if (id == R.id.rbtn_verifying && userTypeFilter != 2) {
				userTypeFilter = 2;
			}
			break;

		}
		// Both groups end in a full refresh, so the list reloads from page 1 for the new tab or
		// filter.
		onRefresh();
	}

	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int itemPosition, long itemId) {

		dialog.dismiss();

		// actionParam stays "0" for any other tag; itemPosition indexes the list the dialog was
		// built from.
		String actionParam = "0";
		if (dialog.getTag().equals("setting_user")) {
			actionParam = menuItems.get(itemPosition).value;
		} else if (dialog.getTag().equals("setting_msg")) {
			actionParam = msgItems.get(itemPosition).value;
		}

		RankedItem item = (RankedItem) dialog.getData();
		// The row's league name is the user id the request and the type 5 handler match on.
		showLoading();
		dataSource.sendMessage(this, qiubaId, item.getLeagueName(), CommonUtils.parseIntSafe(actionParam), dialog.getTag());
	}

	@Override
	public void ʻ(boolean hasRefresh, int pageIndex, int totalCount) {

		// pageIndex 3 with totalCount 2 shows the no-more-data toast and issues no load; a
		// totalCount of -15031901 always goes to the load branch.
		if (totalCount != -15031901 && pageIndex > totalCount) {
			ToastUtils.show(this, "没有更多数据");

			pullListView.ᐧ();
		} else {
			if (tabIndex == 1) { // 设置
				// The options load takes no page index.
				dataSource.updateOption(hasRefresh, this, qiubaId);

			} else if (tabIndex == 2) { // 用户
				dataSource.sendPost(hasRefresh, this, qiubaId, userTypeFilter, pageIndex, searchKeyword);

			} else if (tabIndex == 3) { // 消息
				dataSource.loadMemberList(hasRefresh, this, qiubaId, pageIndex);
			} else if (tabIndex == 4) { // 日志
				dataSource.loadRankList(hasRefresh, this, qiubaId, pageIndex);
			}
		}

	}

}

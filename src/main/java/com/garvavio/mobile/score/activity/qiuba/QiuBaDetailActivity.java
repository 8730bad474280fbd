/*
 * Shows one qiuba's topic list with pull-to-refresh paging, plus joining or leaving, reporting,
 * applying for promotion and posting. onCreate builds a BaMemberManager and builds
 * QiubaTopicAdapter on its thread list. The paging callback ʻ asks the repository for a page, and
 * the reply comes back through onUploadInfo, which parses it into that list and reports page
 * numbers to the list view. Other replies are routed by tag or head: "DoApply" opens an
 * hours-and-price dialog, "join"/"unjoin" flip membership, and "DoBeforePost" opens the editor.
 * userRole, joined and deleteIds carry state between these callbacks.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.QiubaTopicAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.TextCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.h.forum.BaMemberManager;
import com.garvavio.mobile.score.constants.DisplaySizes;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.MatchDetail;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.CustomEditText;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

import java.util.ArrayList;
import java.util.List;

public class QiuBaDetailActivity extends BaseActivity implements View.OnClickListener, TextCallback, ObjectCallback, SimpleDialogBuilder.DialogItemClickListener, m {
   BaMemberManager repository;
   PullToRefreshListView listView;
   QiubaTopicAdapter adapter;
   ImageView settingButton;
   ImageView postButton;
   TextView titleView;
   /**
    * Taken from the "qiubaid" intent extra and sent with every load, post, settings and report
    * request.
    */
   String qiubaId = "0";
   /**
    * Set from the role in applyQiubaInfo and by join/unjoin replies; onJoinClick reads it to
    * choose between leaving and joining.
    */
   boolean joined;
   Dialog applyDialog;
   View applyView;
   /**
    * These three start as "0", "" and "" and are only filled from the forum info segment;
    * openReport forwards them.
    */
   String userId = "0";
   String objectName = "";
   String objectContent = "";
   /**
    * Hour price from part 1 of the DoApply reply; updatePrice multiplies it by the hour count.
    */
   int unitPrice;
   // Comma-separated ids of topics deleted from the detail page
   String deleteIds = ",";
   /**
    * -1 means not a member (joined is userRole != -1); 1 makes onJoinClick ask to confirm
    * resigning instead of leaving.
    */
   int userRole = -1;
   /**
    * Numeric value of the chosen sort option, passed to loadThreads; updateSortLabel keeps it in
    * step with sortIndex.
    */
   int sortType = 1;
   List<DropDownListItem> sortOptions = new ArrayList<>();
   /**
    * Index into sortOptions, persisted under "Key_QiuBa_QiubaDetail_Sort" so the choice survives
    * restarts.
    */
   int sortIndex = 0;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Feature 1 is Window.FEATURE_NO_TITLE; it must be requested before setContentView.
      this.requestWindowFeature(1);
      this.setContentView(R.layout.qiuba_qiuba_detailpage);
      this.initViews();
      // loadSortOptions must run before updateSortLabel, which indexes sortOptions; a stored index
      // outside 0..1 would make get throw.
      this.loadSortOptions();
      this.sortIndex = ScoreApplication.getSharedInt(this, "Key_QiuBa_QiubaDetail_Sort", 0);
      this.updateSortLabel();
      this.titleView.setOnClickListener(this);
      this.settingButton.setOnClickListener(this);
      this.postButton.setOnClickListener(this);
      this.qiubaId = CommonUtils.getStringExtra(this.getIntent(), "qiubaid");
      this.repository = new BaMemberManager();
      int w = DisplaySizes.getContentWidth(this, 12);
      int screenWidth = DisplaySizes.getScreenWidth(this);
      int margin = CommonUtils.dpToPx(this, 4.0F);
      // Content width is computed with 12 and the margin is 4dp converted to pixels for the
      // adapter's layout.
      this.adapter = new QiubaTopicAdapter(this.repository.getThreads(), this, this, this, w, this, screenWidth, margin);
      this.listView.ʻ(this.adapter, true, this, true, ClientSettings.isExtraModeOn());
      this.listView.ᴵ();
   }

   private void updateSortLabel() {
      DropDownListItem type = this.sortOptions.get(this.sortIndex);
      // Index 1 gives value "2", so sortType becomes 2.
      this.sortType = CommonUtils.parseIntSafe(type.value);
      this.titleView.setText(type.name + " ");
   }

   private void loadSortOptions() {
      this.sortOptions.clear();
      this.sortOptions.add(new DropDownListItem("1", "最后回复"));
      this.sortOptions.add(new DropDownListItem("2", "最新发表"));
   }

   @Override
   public void onRefresh() {
      this.listView.ᴵ();
   }

   private void initViews() {
      this.listView = (PullToRefreshListView)this.findViewById(R.id.refreshListview);
      this.titleView = (TextView)this.findViewById(R.id.tv_title);
      this.settingButton = (ImageView)this.findViewById(R.id.img_setting);
      this.postButton = (ImageView)this.findViewById(R.id.img_post);
   }

   @Override
   public void onUploadInfo(String action, String message, String result, int id, String tag, String head) {
      super.onUploadInfo(action, message, result, id, tag, head);
      // Nothing is handled when consumePendingResult returns true.
      if(!this.consumePendingResult()) {
         // Heads starting with "load" are page replies; the remainder after "load" decides the
         // auto flag below.
         if(head.startsWith("load")) {
            int max = 0;
            int num = 0;
            if(action.equals("100")) {
               // Segments are separated by "$$", and the -1 limit keeps trailing empty fields.
               // When id is 1 there are three segments (forum info, threads, paging); otherwise
               // there are two.
               String[] array = result.split("\\$\\$", -1);
               String forum = "";
               String thread;
               String count;
               if(id == 1) {
                  // A short reply returns before listView.ʻ, so the list gets no page report for
                  // it.
                  if(array.length < 3) {
                     return;
                  }

                  forum = array[0];
                  this.applyQiubaInfo(array[0]);
                  thread = array[1];
                  count = array[2];
               } else {
                  if(array.length < 2) {
                     return;
                  }

                  thread = array[0];
                  count = array[1];
               }

               // Paging info: current page ^ page count
               String[] pg = count.split("\\^", -1);
               if(pg.length < 2) {
                  return;
               }

               num = CommonUtils.parseIntSafe(pg[0]);
               // A reported page of 0 is treated as 1, so "0^5" gives num 1 and max 5.
               if(num == 0) {
                  num = 1;
               }

               max = CommonUtils.parseIntSafe(pg[1]);
               // forum stays "" when id is not 1, and deleteIds lets the parser see topics already
               // removed here.
               this.repository.parseThreads(this.deleteIds, forum, thread, max);
            }

            // "load1" gives true and "load2" gives false; when action isn't "100", max and num
            // stay 0.
            boolean auto = head.replace("load", "").equals("1");
            this.listView.ʻ(max, num, auto);
         } else if(action.equals("100")) {
            this.showToast(message);
            if(tag.equals("DoApply")) {
               // The DoApply reply is wait minutes ^ unit price ^ min hours ^ max hours; with
               // fewer than four parts only the toast appears.
               String[] parts = result.split("\\^", -1);
               if(parts.length >= 4) {
                  int time = CommonUtils.parseIntSafe(parts[0]);
                  this.unitPrice = CommonUtils.parseIntSafe(parts[1]);
                  int min = CommonUtils.parseIntSafe(parts[2]);
                  int maxHours = CommonUtils.parseIntSafe(parts[3]);
                  LayoutInflater flate = LayoutInflater.from(this);
                  this.applyView = flate.inflate(R.layout.simple_dialog_apply, null);
                  this.applyView.setFocusable(true);
                  this.applyView.setFocusableInTouchMode(true);
                  this.applyView.requestFocus();
                  CustomEditText box = (CustomEditText)this.applyView.findViewById(R.id.tb_hour);
                  // Shows the allowed range, for example "1-24".
                  box.setHint(String.valueOf(min) + "-" + String.valueOf(maxHours));
                  // Edits come back through onText, which reprices while the dialog shows.
                  box.setListener(this);
                  TextView oAction = (TextView)this.applyView.findViewById(R.id.tv_time);
                  // Visibility 0 is VISIBLE and 8 is GONE; the wait line only shows for a positive
                  // wait.
                  if(time > 0) {
                     oAction.setVisibility(0);
                     oAction.setText(Html.fromHtml("球吧推广轮候时间：" + HtmlColors.wrapObject(HtmlColors.ResultColor.red, String.valueOf(time)) + " 分钟"));
                  } else {
                     oAction.setVisibility(8);
                  }

                  // Must follow the inflation above because updatePrice looks up tv_money inside
                  // applyView; it starts priced at one hour.
                  this.updatePrice(1);
                  // The OK button's RangeInputListener receives the edit box and the min/max
                  // bounds.
                  this.applyDialog = (new SimpleDialogBuilder(this)).setCustomView(this.applyView).addButton(this.getResString(R.string.ok), new RangeInputListener(this, box, min, maxHours)).addButton(this.getResString(R.string.cancl), null).create();
                  this.applyDialog.show();
               }
            } else if(head.equals("join")) {
               this.joined = true;
               this.repository.setNoticeText("3");
               this.adapter.notifyDataSetChanged();
            } else if(head.equals("unjoin")) {
               // Leaving clears the role too, keeping userRole -1 consistent with joined false.
               this.userRole = -1;
               this.joined = false;
               this.repository.setNoticeText("-1");
               this.adapter.notifyDataSetChanged();
            } else if(tag.equals("DoBeforePost")) {
               Intent i = new Intent();
               i.putExtra("posttype", "1");
               i.putExtra("qiubaid", this.qiubaId);
               i.putExtra("rolevalue", String.valueOf(this.userRole));
               i.setClass(this, EditActivity_QiuBa.class);
               // Request code 1 makes onActivityResult reload the list when the editor returns OK.
               this.startActivityForResult(i, 1);
            }
         } else {
            this.showToast(message);
         }
      }

   }

   private void applyQiubaInfo(String str) {
      // Needs at least nine "^" fields; only fields 1, 3, 4 and 7 are used.
      String[] array = str.split("\\^", -1);
      if(array.length >= 9) {
         this.objectContent = array[1];
         // Owner id and name are replaced only when field 3 parses to a positive number; otherwise
         // the previous values stay.
         if(CommonUtils.parseIntSafe(array[3]) > 0) {
            this.userId = array[3];
            this.objectName = array[4];
         }

         this.userRole = CommonUtils.parseIntSafe(array[7]);
         this.joined = this.userRole != -1;
      }

   }

   @Override
   public void notifyObject(Object fromObj, String action, String value) {
      Intent mIntent;
      if(action.equals("UserClick")) {
         mIntent = new Intent();
         mIntent.setClass(this, UserCenterActivity.class);
         mIntent.putExtra("userid", value);
         this.startActivity(mIntent);
      } else if(action.equals("TopicClick")) {
         mIntent = new Intent();
         mIntent.setClass(this, TopicDetailActivity.class);
         mIntent.putExtra("topicid", value);
         // Request code 2 lets onActivityResult drop a topic the detail page reports as deleted.
         this.startActivityForResult(mIntent, 2);
      } else if(action.equals("clickjoin")) {
         this.onJoinClick();
      } else if(action.equals("clickjiubao")) {
         this.openReport();
      } else if(action.equals("clicktg")) {
         this.showLoading();
         // The reply is tagged "DoApply" and handled in onUploadInfo.
         CachedTextNetworkTask b = new CachedTextNetworkTask(this, 0, "DoApply", "", ApiUrls.getPubHoursUrl(1, 0, 0));
         b.execute(new String[0]);
      }

   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      // Only RESULT_OK (-1) is acted on.
      switch(resultCode) {
      case -1:
         if(requestCode == 1) {
            this.listView.ᴵ();
         } else if(requestCode == 2) {
            String deleteId = CommonUtils.getStringExtra(data, "deleteid");
            if(deleteId != null) {
               // The id is kept in deleteIds, which every later parseThreads call receives.
               this.deleteIds = this.deleteIds + deleteId + ",";
               List<MatchDetail> items = this.repository.getThreads();

               // Removes only the first topic item (itemType 1) with that id; breaking right after
               // remove also avoids skipping the shifted next element.
               for(int i = 0; i < items.size(); ++i) {
                  MatchDetail item = items.get(i);
                  if(item.itemType == 1 && item.getGameId().equals(deleteId)) {
                     items.remove(i);
                     this.adapter.notifyDataSetChanged();
                     break;
                  }
               }
            }
         }
      // Case -1 falls through into the empty default.
      default:
      }
   }

   @Override
   public void onClick(View v) {
      Intent intent;
      switch(v.getId()) {
      case R.id.tv_jiubao:
         this.openReport();
         break;
      case R.id.btn_join:
         this.onJoinClick();
         break;
      case R.id.img_post:
         this.showLoading();
         // Posting first fetches the pub detail; the editor opens only if that "DoBeforePost"
         // reply has action "100".
         CachedTextNetworkTask info = new CachedTextNetworkTask(this, 0, "DoBeforePost", "", ApiUrls.getPubDetailUrl(this.qiubaId));
         info.execute(new String[0]);
         break;
      case R.id.img_setting:
         intent = new Intent();
         intent.putExtra("qiubaid", this.qiubaId);
         intent.setClass(this, QiuBaSettingActivity.class);
         this.startActivity(intent);
         break;
      case R.id.tv_title:
         // The picked position comes back in onItemClick.
         CommonUtils.showSingleChoice(this, this, "", this.sortOptions, this.sortIndex, "", null);
      }

   }

   private void onJoinClick() {
      // Role 1 confirms resigning and a member confirms leaving; otherwise joinOrLeave runs at
      // once with joined false.
      if(this.userRole == 1) {
         CommonUtils.showConfirmDialog(this, "您确认辞任吧主职位？", new DetailRefreshListener(this));
      } else if(this.joined) {
         CommonUtils.showConfirmDialog(this, "是否退出该球吧？", new DetailRetryListener(this));
      } else {
         this.showLoading();
         this.repository.joinOrLeave(this, this.qiubaId, this.joined);
      }

   }

   private void openReport() {
      Intent intent = new Intent(this, JiuBaoActivity.class);
      intent.putExtra("objectType", "1");
      intent.putExtra("userID", this.userId);
      intent.putExtra("objectID", this.qiubaId);
      intent.putExtra("objectName", this.objectName);
      intent.putExtra("objectContent", this.objectContent);
      this.startActivity(intent);
   }

   @Override
   public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
      dialog.dismiss();
      this.sortIndex = position;
      this.updateSortLabel();
      // The new index is stored before onRefresh so the next launch starts with it.
      ScoreApplication.putSharedInt(this, "Key_QiuBa_QiubaDetail_Sort", this.sortIndex);
      this.onRefresh();
   }

   @Override
   public void ʻ(boolean isRefresh, int pageIndex, int pageCount) {
      // A pageCount of -15031901 skips the end check; otherwise, for example, pageIndex 4 with
      // pageCount 3 shows "no more data" and calls ᐧ.
      if(pageCount != -15031901 && pageIndex > pageCount) {
         ToastUtils.show(this, "没有更多数据");
         this.listView.ᐧ();
      } else {
         // The fourth argument is 1 for the first page and 2 for any later page.
         this.repository.loadThreads(isRefresh, this, this.qiubaId, pageIndex == 1?1:2, pageIndex, this.sortType);
      }

   }

   @Override
   public void onText(String text) {
      // Recomputes the price only while the apply dialog is showing; the text goes through
      // CommonUtils.toInt.
      if(this.applyDialog != null && this.applyDialog.isShowing()) {
         Logger.debug("do activity onCallBackAction");
         this.updatePrice(CommonUtils.parseIntSafe(text));
      }

   }

   private void updatePrice(int hour) {
      TextView moneyView = (TextView)this.applyView.findViewById(R.id.tv_money);
      // The total is unitPrice times hours, so a unit price of 10 for 5 hours shows 50.
      moneyView.setText(Html.fromHtml("小时，需支付 " + HtmlColors.wrapObject(HtmlColors.ResultColor.red, Integer.valueOf(this.unitPrice * hour)) + " 球币"));
   }
}

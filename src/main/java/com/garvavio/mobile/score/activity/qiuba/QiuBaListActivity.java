/*
 * Shows a paged list of qiubas whose kind comes from the "listtype" extra: "1" is my qiubas, "2"
 * browses one pub type with search, "4" is recommended, and "3" is parsed as ba items. The paging
 * callback ʻ asks BaHomeManager for a page, and onUploadInfo parses the reply into displayItems,
 * which QiubaIndexAdapter was built on, then reports page numbers to the list view. Tapping an
 * item opens QiuBaDetailActivity.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.QiubaIndexAdapter;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.h.forum.BaHomeManager;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

public class QiuBaListActivity extends BaseActivity implements View.OnClickListener, ObjectCallback, SimpleDialogBuilder.DialogItemClickListener, m {
   PullToRefreshListView listView;
   QiubaIndexAdapter adapter;
   TextView titleView;
   ImageView searchButton;
   /**
    * Defaults to "2" when the extra is absent, and is converted to an int for each load.
    */
   String listType;
   String pubType = "0";
   String pubTypeName = "";
   String typeList = "";
   BaHomeManager repository;
   String userId;
   /**
    * Trimmed when sent; cleared whenever a different type is chosen.
    */
   String searchKeyword = "";
   View marginView;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Feature 1 is Window.FEATURE_NO_TITLE and must precede setContentView.
      this.requestWindowFeature(1);
      this.setContentView(R.layout.simple_list_page);
      this.bindViews();
      Intent intent = this.getIntent();
      this.listType = CommonUtils.getStringExtraOr(intent, "listtype", "2");
      this.pubType = CommonUtils.getStringExtra(intent, "pubtype");
      this.pubTypeName = CommonUtils.getStringExtra(intent, "pubtypename");
      this.userId = CommonUtils.getStringExtra(intent, "userid");
      this.typeList = CommonUtils.getStringExtra(intent, "typelist");
      // Type "3" and any other value keep the layout's default title.
      if(this.listType.equals("1")) {
         this.titleView.setText("我的球吧");
      } else if(this.listType.equals("2")) {
         // Only type 2 shows the search button and makes the title clickable with a drop-down
         // icon.
         this.searchButton.setVisibility(0);
         this.searchButton.setOnClickListener(this);
         this.titleView.setText(this.pubTypeName + " ");
         CommonUtils.setCompoundDrawables(this, this.titleView, 0, 0, R.drawable.icon_select, 0);
         this.titleView.setOnClickListener(new ListShareClickListener(this));
      } else if(this.listType.equals("4")) {
         this.titleView.setText("推荐球吧");
      }

      this.repository = new BaHomeManager();
      this.adapter = new QiubaIndexAdapter(this.repository.displayItems, this, this, this);
      this.listView.ʻ(this.adapter, true, this, true, ClientSettings.isExtraModeOn());
      this.listView.ᴵ();
   }

   @Override
   public void onRefresh() {
      this.listView.ᴵ();
   }

   private void bindViews() {
      this.marginView = this.findViewById(R.id.view_marginTop);
      // Visibility 0 is VISIBLE.
      this.marginView.setVisibility(0);
      this.listView = (PullToRefreshListView)this.findViewById(R.id.refreshListview);
      this.titleView = (TextView)this.findViewById(R.id.tv_title);
      this.searchButton = (ImageView)this.findViewById(R.id.img_search);
   }

   @Override
   public void onUploadInfo(String action, String message, String result, int id, String tag, String head) {
      super.onUploadInfo(action, message, result, id, tag, head);
      if(!this.consumePendingResult()) {
         int num = 0;
         int max1 = 0;
         if(action.equals("100")) {
            // Recommended lists parse only the first segment and are fixed at page 1 of 1, so the
            // next page request hits the end check.
            if(this.listType.equals("4")) {
               String[] parts = result.split("\\$\\$", -1);
               if(parts.length < 2) {
                  return;
               }

               this.repository.parseMemberItems(false, false, parts[0], "", 1);
               max1 = 1;
               num = 1;
            } else {
               String[] parts = result.split("\\$\\$", -1);
               if(parts.length < 2) {
                  return;
               }

               // Paging info: current page ^ page count
               String[] pg = parts[1].split("\\^", -1);
               if(pg.length < 2) {
                  return;
               }

               num = CommonUtils.parseIntSafe(pg[0]);
               max1 = CommonUtils.parseIntSafe(pg[1]);
               // Type 3 goes to parseBaItems. All others use parseMemberItems, whose second flag is
               // true only for "1".
               if(this.listType.equals("3")) {
                  this.repository.parseBaItems(parts[0], max1);
               } else {
                  // The trailing max1 is the page count from the reply, for example 3 from "1^3".
                  this.repository.parseMemberItems(false, this.listType.equals("1"), parts[0], "", max1);
               }
            }
         }

         // An id of 1 sets the auto flag. When action isn't "100", num and max1 stay 0.
         boolean auto = id == 1;
         this.listView.ʻ(max1, num, auto);
      }

   }

   @Override
   public void notifyObject(Object fromObj, String action, String value) {
      // Every callback opens the detail page with value as the qiuba id, whatever the action.
      Intent intent = new Intent();
      intent.setClass(this, QiuBaDetailActivity.class);
      intent.putExtra("qiubaid", value);
      this.startActivity(intent);
   }

   @Override
   public void ʻ(boolean isRefresh, int pageIndex, int pageCount) {
      // Same end check as the detail page: a pageCount of -15031901 skips it, and pageIndex 4 with
      // pageCount 3 shows "no more data".
      if(pageCount != -15031901 && pageIndex > pageCount) {
         ToastUtils.show(this, "没有更多数据");
         this.listView.ᐧ();
      } else {
         this.repository.loadPage(isRefresh, this, CommonUtils.parseIntSafe(this.listType), this.pubType, this.userId, pageIndex, this.searchKeyword.trim());
      }

   }

   @Override
   public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
      dialog.dismiss();
      this.searchKeyword = "";
      // Position indexes the repository's tag list, so the dialog must have been filled from
      // getTags in the same order.
      DropDownListItem type = (DropDownListItem)this.repository.getTags().get(position);
      this.pubType = type.value;
      this.pubTypeName = type.name;
      this.titleView.setText(this.pubTypeName + " ");
      // Old items are cleared and the adapter notified before reloading, so the previous type's
      // rows don't linger.
      this.repository.clearDisplayItems();
      this.adapter.notifyDataSetChanged();
      this.listView.ᴵ();
   }

   @Override
   public void onClick(View v) {
      switch(v.getId()) {
      case R.id.img_search:
         LayoutInflater boxNu = LayoutInflater.from(this);
         View contentView = boxNu.inflate(R.layout.simple_dialog_search, null);
         EditText box = (EditText)contentView.findViewById(R.id.tb_content);
         // The box is prefilled with the current keyword; ListEditTextListener receives the box.
         box.setText(this.searchKeyword);
         (new SimpleDialogBuilder(this)).setCustomView(contentView).setTitle("请输入球吧名：").addButton(this.getResString(R.string.ok), new ListEditTextListener(this, box)).addButton(this.getResString(R.string.cancl), null).create().show();
      // The search case falls through into the empty default.
      default:
      }
   }
}

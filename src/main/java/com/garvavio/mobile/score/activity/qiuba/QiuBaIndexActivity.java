/*
 * Hosts two tabs, qiuba and vcai, in frame_content, with a manage/login button and a help button.
 * Which tab is active is kept only in the two TextViews' selected flags, and onClick reads them to
 * choose the help page and the user center class. The button label follows login state at creation
 * and on later session events.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.activity.vcai.VUserCenterActivity;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.BaseFragment;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.fragment.qiuba.QiubaTab;
import com.garvavio.mobile.score.fragment.vcai.VcaiTab;

public class QiuBaIndexActivity extends BaseActivity implements View.OnClickListener {
   Button manageButton;
   ImageView helpButton;
   TextView qiubaTab;
   TextView vcaiTab;
   BaseFragment qiubaFragment;
   BaseFragment vcaiFragment;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Feature 1 is Window.FEATURE_NO_TITLE and must precede setContentView.
      this.requestWindowFeature(1);
      this.setContentView(R.layout.qiuba_index);
      this.bindViews();
      this.bindListeners();
      // Marked selected before any click so the help and manager branches have a tab to read.
      this.qiubaTab.setSelected(true);
      if(this.getCurrentUser() != null) {
         this.manageButton.setText("管理");
      } else {
         this.manageButton.setText("登录");
      }

      // Both fragments are created once here and reused on every tab switch.
      this.qiubaFragment = new QiubaTab();
      this.vcaiFragment = new VcaiTab();
      this.switchFragment(R.id.frame_content, this.qiubaFragment);
   }

   private void bindListeners() {
      this.manageButton.setOnClickListener(this);
      this.helpButton.setOnClickListener(this);
      this.qiubaTab.setOnClickListener(this);
      this.vcaiTab.setOnClickListener(this);
   }

   private void bindViews() {
      this.manageButton = (Button)this.findViewById(R.id.btn_manager);
      this.helpButton = (ImageView)this.findViewById(R.id.btn_help);
      this.qiubaTab = (TextView)this.findViewById(R.id.btn_qiuba);
      this.vcaiTab = (TextView)this.findViewById(R.id.btn_vcai);
   }

   @Override
   public void onClick(View v) {
      switch(v.getId()) {
      case R.id.btn_help:
         // The help page depends on the selected tab.
         if(this.qiubaTab.isSelected()) {
            WebViewActivity.open(this, "http://data.sportsapp.example/ballpub/Rule.aspx?from=1&appname=android", false);
         } else {
            WebViewActivity.open(this, "https://m.sportsapp.example/v/rule.aspx?from=1&appname=android", false);
         }
         break;
      case R.id.btn_manager:
         if(this.getCurrentUser() == null) {
            // Request code 9001; the label changes later through onSessionChanged when login
            // succeeds.
            LoginActivity.start(this, null, 9001);
         } else {
            Intent manager = new Intent();
            Class mclass;
            if(this.qiubaTab.isSelected()) {
               mclass = UserCenterActivity.class;
            } else {
               mclass = VUserCenterActivity.class;
            }

            manager.setClass(this, mclass);
            // The current user's sequence id is sent as the "userid" extra.
            manager.putExtra("userid", String.valueOf(this.getCurrentUser().getSequenceId()));
            this.startActivity(manager);
         }
         break;
      case R.id.btn_qiuba:
         // Tapping the tab already shown does nothing, so the fragment isn't switched again.
         if(!this.qiubaTab.isSelected()) {
            this.qiubaTab.setSelected(true);
            this.vcaiTab.setSelected(false);
            this.switchFragment(R.id.frame_content, this.qiubaFragment);
         }
         break;
      case R.id.btn_vcai:
         if(!this.vcaiTab.isSelected()) {
            this.qiubaTab.setSelected(false);
            this.vcaiTab.setSelected(true);
            this.switchFragment(R.id.frame_content, this.vcaiFragment);
         }
      }

   }

   @Override
   public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
      super.onSessionChanged(event);
      // Only LOGIN and LOGOUT change the label; other events leave it as it is.
      if(event == SessionManager.SessionListener.SessionEvent.LOGIN) {
         this.manageButton.setText("管理");
      } else if(event == SessionManager.SessionListener.SessionEvent.LOGOUT) {
         this.manageButton.setText("登录");
      }

   }
}

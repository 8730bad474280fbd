/*
 * Shows the contest rules in a web view and lets the user join for a coin fee. The join button is
 * disabled for users already joined; tapping it confirms the fee in a dialog whose OK listener
 * sends the request named loadApplyTag, and onUploadInfo then refreshes the user, marks them
 * joined and sets a result for the calling screen.
 */
package com.garvavio.mobile.score.activity.prize;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.network.NetworkInfoHelper;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.widget.jswebview.ProgressWebView;

public class RuleActivity extends BaseActivity implements OnClickListener {

    private static final String RULE_URL = "http://data.scoreapp.example/awardguess/rule.aspx";
    /**
     * Must equal the name RuleDialogOkListener sends, since onUploadInfo matches the join response
     * by this value.
     */
    private static final String APPLY_TAG = "loadApplyTag";

    private ImageView backView;

    private Button joinButton;


    private ProgressWebView ruleWebView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prize_match_rule_layout);

        initViews();
        ruleWebView.loadUrl(RULE_URL);
    }

    @Override
    public void onUploadInfo(String retcode, String retmsg, String category, int code, String content, String tag) {
        super.onUploadInfo(retcode, retmsg, category, code, content, tag);
        if (consumePendingResult()) {
            return;
        }

        // Any code other than "100" goes to error handling and leaves the join state unchanged.
        if (!"100".equals(retcode)) {
            handleError(retcode, retmsg);
            return;
        }

        if (APPLY_TAG.equals(content)) {
            SessionManager.parseUser(category);
            // Joined is forced true after parsing, whatever the parsed user held.
            getCurrentUser().joined = true;
            Intent intent = new Intent();
            intent.putExtra("UpdateUserinfoFlag", true);
            // Result code 1014 with the flag lets the screen that opened this one know the user
            // info changed.
            setResult(1014, intent);
        }
    }

    private void initViews() {
        backView = (ImageView) findViewById(R.id.img_backview);
        backView.setOnClickListener(this);

        joinButton = (Button) findViewById(R.id.btn_join);
        joinButton.setOnClickListener(this);

        ruleWebView = (ProgressWebView) findViewById(R.id.rule_content);

        // Button state is only set here, from the user at creation time.
        if (getCurrentUser() != null && getCurrentUser().joined) {
            joinButton.setEnabled(false);
            joinButton.setText("已报名");
        } else {
            joinButton.setEnabled(true);
            joinButton.setText("立即报名");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_backview:
                finish();
                break;
            case R.id.btn_join:
                joinMatch();
                break;
        }
    }

    private void joinMatch() {
        if (!NetworkInfoHelper.isNetworkConnected(this)) {
            ToastUtils.show(this, "网络异常,请检查网络!");
            return;
        }
        if (SessionManager.getCurrentUser() == null) {
            openActivity(LoginActivity.class);
        } else {
            String coin = "";
            // With no positive balance the coin text stays empty, so the prompt shows no amount.
            if (getCurrentUser().coinBalance > 0) {
                coin = String.valueOf(getCurrentUser().coinBalance);
            }
            CommonUtils.showConfirmDialog(this, "支付" + coin + "球币?", new RuleDialogOkListener(this));
        }

    }
}

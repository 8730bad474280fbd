/*
 * Lets the user enter a number of hours, shows the cost as hours times the per-hour price passed
 * in, and submits the request to the server. The price and id arrive as intent extras in onCreate.
 * Text changes reach onCount through HoursTextWatcher, which refreshes the cost line. onClick
 * checks the hours and starts a CachedTextNetworkTask tagged DoApplyTip. Its reply comes back
 * through onUploadInfo, which on success sets the activity result for the caller.
 */
package com.garvavio.mobile.score.activity.vcai;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.CountCallback;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.network.ApiUrls;

@Persistable
public class ApplyTipActivity extends BaseActivity implements View.OnClickListener, CountCallback {
    public final static int REQUEST_CODE = 1027;
    Button submitButton;
    EditText hoursEdit;
    TextView needMoneyText;

    int money = 0;//每小时所需球币
    String wqId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vcai_applytip);

        money = CommonUtils.getIntExtra(getIntent(), "money");
        wqId = CommonUtils.getStringExtra(getIntent(), "wqid");
        // A zero price or an empty id ends the screen; finish() does not return, so the view setup
        // below still runs.
        if (money == 0 || wqId.equals("")) {
            showToast("系统数据异常，请刷新重试");
            finish();
        }

        submitButton = (Button) findViewById(R.id.btn_submit);
        hoursEdit = (EditText) findViewById(R.id.et_hours);
        needMoneyText = (TextView) findViewById(R.id.tv_needmoney);

        // Giving the button focus at start keeps the hours field from taking the initial focus.
        submitButton.setFocusable(true);
        submitButton.setFocusableInTouchMode(true);
        submitButton.requestFocus();
        submitButton.setOnClickListener(this);
        hoursEdit.addTextChangedListener(new HoursTextWatcher(this));
    }

    @Override
    public void onCount(int type) {
        switch (type) {
            case 1:
                // The cost is the entered hours times the per-hour price, e.g. 3 hours at 50 gives
                // 150, shown in red.
                int value = CommonUtils.parseIntSafe(hoursEdit.getText().toString());
                needMoneyText.setText(Html.fromHtml("需支付 " + HtmlColors.wrapObject(HtmlColors.ResultColor.red, String
                        .valueOf(value * money)) + " 球币"));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                int tempInt = CommonUtils.parseIntSafe(hoursEdit.getText().toString());
                // Only whole numbers from 1 to 24 inclusive are sent; 0 or 25 stop here with a
                // toast and no request.
                if (tempInt < 1 || tempInt > 24) {
                    showToast("请输入1到24间的整数");
                    break;
                }
                String url = ApiUrls.getWqInfoStepUrl(2, wqId, CommonUtils.parseIntSafe(hoursEdit.getText().toString()));
                // The task is tagged DoApplyTip, the name onUploadInfo checks before it sets the
                // result.
                CachedTextNetworkTask otherTask = new CachedTextNetworkTask(this, 0, "DoApplyTip", "", url);
                otherTask.execute(new String[0]);
                break;
        }
    }

    @Override
    public void onUploadInfo(String error, String message, String result, int requestType, String relStr, String action) {
        super.onUploadInfo(error, message, result, requestType, relStr, action);
        // When consumePendingResult returns true, the reply is not handled any further here.
        if (consumePendingResult()) return;

        // Only a "100" reply for DoApplyTip sets RESULT_OK with DoRefresh true; any other code
        // goes to handleError and leaves the result unset.
        if (error.equals("100")) {
            if (relStr.equals("DoApplyTip")) {
                Intent tempIntent = new Intent();
                tempIntent.putExtra("DoRefresh", true);
                setResult(RESULT_OK, tempIntent);
                showMessageDialog(message, true);
            }
        } else {
            handleError(error, message);
        }
    }
}

/*
 * Lets the signed-in user give a prize to a topic. It shows the user's rating as the remaining
 * balance and takes an amount, a reason and a notify toggle. The reason is either one of two fixed
 * texts or typed in. These are submitted through ForumThread.submitAction. onUploadInfo handles
 * the reply: on code "100" with count 1, it subtracts param1 from the locally held rating and
 * shows a message dialog.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.h.forum.ForumThread;
import com.garvavio.mobile.score.model.HtmlColors;

/**
 * 打赏选项
 */
@Persistable
public class PrizeActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
    ForumThread prizeLoader;
    EditText prizeInput;
    EditText reasonInput;
    TextView leftCoinView;
    RadioGroup reasonGroup;
    CheckedTextView notifyCheckBox;
    Button submitButton;

    String topicId;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_prize);
        findViews();
        Intent intent = getIntent();
        topicId = CommonUtils.getStringExtra(intent, "topicid");

        prizeLoader = new ForumThread();
        // getCurrentUser() is used without a null check, so a signed-in user is a precondition.
        // The rating is wrapped in red by HtmlColors and rendered with Html.fromHtml.
        leftCoinView.setText(Html.fromHtml("剩余球币：" + HtmlColors.wrapText(
                HtmlColors.ResultColor.red, String.valueOf(getCurrentUser().getRating()))));

        submitButton.setOnClickListener(this);
        notifyCheckBox.setOnClickListener(this);
        reasonGroup.setOnCheckedChangeListener(this);
    }

    private void findViews()
    {
        prizeInput = (EditText) findViewById(R.id.tb_prize);
        reasonInput = (EditText) findViewById(R.id.tb_reason);
        leftCoinView = (TextView) findViewById(R.id.tv_leftqb);
        reasonGroup = (RadioGroup) findViewById(R.id.rbtnl_reason);
        notifyCheckBox = (CheckedTextView) findViewById(R.id.cb_notify);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    public void onUploadInfo(String code, String msg,
                             String data, int count, String extra, String param1)
    {
        super.onUploadInfo(code, msg, data, count, extra, param1);
        // consumePendingResult() is called before count is checked. Replies with any count other
        // than 1 are ignored.
        if (consumePendingResult() || count != 1)
            return;
        if (code.equals("100"))
        {
            // param1 is parsed as a double and subtracted. For example, rating 120 with param1
            // "20" leaves 100.
            getCurrentUser().setRating(getCurrentUser().getRating() - CommonUtils.parseDoubleSafe(param1));
            showMessageDialog(msg, true);
        }
        else
            showAlert(msg);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_submit:
                int prize = CommonUtils.parseIntSafe(prizeInput.getText().toString());
                // Amounts that parse to 0 or below are rejected with a toast before anything is
                // sent.
                if (prize <= 0)
                {
                    ToastUtils.show(this, "请输入正确的打赏数！");
                    break;
                }
                // rbtn_2 gives its fixed text and rbtn_3 the typed text. Any other id, including
                // -1 when nothing is checked, keeps the default text.
                int reasonIndex = reasonGroup.getCheckedRadioButtonId();
                String reason = "很给力！";
                if (reasonIndex == R.id.rbtn_2)
                    reason = "赞一个！";
                else if (reasonIndex == R.id.rbtn_3)
                {
                    reason = reasonInput.getText().toString();
                    if (reason.trim().equals(""))
                    {
                        ToastUtils.show(this, "请输入打赏理由！");
                        break;
                    }
                    // Only a typed reason is trimmed, stripped of single quotes and passed through
                    // encodeUtf8; the two fixed texts are sent as they are.
                    reason = CommonUtils.encodeUtf8(reason.trim().replaceAll("'", ""));
                }
                showLoading();
                prizeLoader.submitAction(this, topicId,
                        notifyCheckBox.isChecked(), prize, reason);
                break;
            case R.id.cb_notify:
                // The check state is flipped by hand on each click.
                notifyCheckBox.setChecked(!notifyCheckBox.isChecked());
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        switch (group.getId())
        {
            case R.id.rbtnl_reason:
                // The free-text reason is editable only while rbtn_3 is checked.
                reasonInput.setEnabled(checkedId == R.id.rbtn_3);
                break;
        }
    }
}

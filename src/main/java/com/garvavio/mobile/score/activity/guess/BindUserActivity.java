/*
 * Collects a username, password, password confirmation and mobile code so a new account can be
 * bound to the signed-in user. onCreate closes the screen when getCurrentUser() is null; otherwise
 * it prefills the username and a greeting with the name highlighted in red. Each field is checked
 * when it loses focus, with a toast and an error icon on failure, and a valid username also
 * triggers launchConfigFetch. The get-code and submit buttons send their requests through
 * accountService, and the replies come back to onUploadInfo. Submit sends only when the username
 * and password formats, the confirmation match and a non-empty code all pass.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.matchdata.ScoreRequestLauncher;
import com.garvavio.mobile.score.model.HtmlColors;
import com.garvavio.mobile.score.widget.LabelEditText;

import java.util.regex.Pattern;

@Persistable
public class BindUserActivity extends BaseActivity implements
        View.OnClickListener,
        View.OnFocusChangeListener {

    TextView tipsText;
    LabelEditText usernameInput, passwordInput, confirmPasswordInput,
            mobileCodeInput;
    Button getCodeButton, submitButton;
    /**
     * Read from the "token" intent extra and passed unchanged to launchExtendedFetch.
     */
    String token;

    /**
     * One launcher serves all three requests made on this screen.
     */
    ScoreRequestLauncher accountService;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_binduser);
        accountService = new ScoreRequestLauncher();

        // Without a current user the rest of setup is skipped and the views stay unbound; the
        // later handlers call getCurrentUser() without a null check.
        if (getCurrentUser() == null) {
            finish();
        } else {
            token = CommonUtils.getStringExtra(getIntent(), "token");
            tipsText = (TextView) findViewById(R.id.tv_tips);
            usernameInput = (LabelEditText) findViewById(R.id.tv_username);
            passwordInput = (LabelEditText) findViewById(R.id.tv_password);
            confirmPasswordInput = (LabelEditText) findViewById(R.id.tv_confirm_password);
            mobileCodeInput = (LabelEditText) findViewById(R.id.tv_mobilecode);
            getCodeButton = (Button) findViewById(R.id.btn_getcode);
            submitButton = (Button) findViewById(R.id.btn_submit);

            usernameInput.setText(getCurrentUser().getUserName());
            // The name is wrapped by HtmlColors.wrapObject and the whole text is parsed by
            // Html.fromHtml, so the <br> becomes a line break.
            String tipsMsg = "您好，"
                    + HtmlColors.wrapObject(HtmlColors.ResultColor.red, getCurrentUser()
                    .getUserName())
                    + "：<br>请先注册一个彩客帐号进行绑定，用于接收彩金";
            tipsText.setText(Html.fromHtml(tipsMsg));

            // Validation runs when a field loses focus, not on each keystroke.
            usernameInput.setOnFocusChangeListener(this);
            passwordInput.setOnFocusChangeListener(this);
            confirmPasswordInput.setOnFocusChangeListener(this);
            mobileCodeInput.setOnFocusChangeListener(this);
            getCodeButton.setOnClickListener(this);
            submitButton.setOnClickListener(this);
        }

    }

    /**
     * Checks length only, 4 to 15 characters inclusive; it runs before the format check so a
     * length problem gets its own message.
     */
    private boolean isUsernameLengthValid() {

        String text = usernameInput.getText().toString();
        return text.length() >= 4 && text.length() <= 15;
    }

    /**
     * Accepts 4 to 15 characters, each from U+4E00–U+9FA5 or \w (letters, digits, underscore); for
     * example "ab_1" passes and "ab-1" fails on the hyphen. Because the regex bounds the length
     * too, submit relies on this check alone.
     */
    private boolean isUsernameFormatValid() {

        String text = usernameInput.getText().toString();
        return Pattern.compile("^([\\u4E00-\\u9FA5\\w]{4,15})$").matcher(text)
                .matches();
    }

    /**
     * Only the empty string is rejected; a field holding just spaces passes.
     */
    private boolean isNotEmpty(TextView inputText) {

        String text = inputText.getText().toString();
        return !text.equals("");
    }

    private boolean isPasswordLengthValid() {

        String text = passwordInput.getText().toString();
        return text.length() >= 6 && text.length() <= 16;
    }

    /**
     * Only \w characters, 6 to 16 of them; for example "abc123" passes and "abc 123" fails on the
     * space.
     */
    private boolean isPasswordFormatValid() {

        String text = passwordInput.getText().toString();
        return Pattern.compile("^(\\w{6,16})$").matcher(text).matches();
    }

    /**
     * Exact string equality, so two empty fields count as matching; submit also requires
     * isPasswordFormatValid.
     */
    private boolean isPasswordConfirmed() {

        String firstPassword = passwordInput.getText().toString();
        String confirmPassword = confirmPasswordInput.getText().toString();
        return firstPassword.equals(confirmPassword);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        int id = view.getId();
        int iconId;
        switch (id) {
            case R.id.tv_username:
                // iconId ends up as R.drawable.icon_error on failure and 0 on success before it
                // goes to setCompoundDrawables.
                if (!hasFocus) {
                    String applyName;
                    if (!isUsernameLengthValid()) {
                        showToast("用户名由4-15个字符组成");
                        iconId = R.drawable.icon_error;
                    } else if (!isUsernameFormatValid()) {
                        showToast("用户名格式不正确");
                        iconId = R.drawable.icon_error;
                    } else {
                        // A valid name goes through CommonUtils.rsaDecrypt and then
                        // launchConfigFetch; onUploadInfo puts the error icon back on this field
                        // for a failed reply with sequenceId 24.
                        iconId = 0;
                        applyName = usernameInput.getText().toString();
                        applyName = CommonUtils.rsaDecrypt(this, applyName);
                        accountService.launchConfigFetch(this, applyName);
                    }
                    CommonUtils.setCompoundDrawables(this, usernameInput, 0, 0,
                            iconId, 0);
                }
                break;
            case R.id.tv_password:
                if (!hasFocus) {
                    if (!isPasswordLengthValid()) {
                        showToast("密码由6-16个字符组成");
                        iconId = R.drawable.icon_error;
                    } else if (!isPasswordFormatValid()) {
                        showToast("密码格式不正确");
                        iconId = R.drawable.icon_error;
                    } else iconId = 0;
                    CommonUtils.setCompoundDrawables(this, passwordInput, 0, 0,
                            iconId, 0);
                }
                break;
            case R.id.tv_confirm_password:
                if (!hasFocus) {
                    // Compares against the current password field, so editing the password
                    // afterwards is not rechecked until this field loses focus again.
                    if (!isPasswordConfirmed()) {
                        showToast("输入的密码不一致");
                        iconId = R.drawable.icon_error;
                    } else iconId = 0;
                    CommonUtils.setCompoundDrawables(this,
                            confirmPasswordInput, 0, 0, iconId, 0);
                }
                break;
            case R.id.tv_mobilecode:
                if (!hasFocus) {
                    if (!isNotEmpty(mobileCodeInput)) {
                        showToast("请输入验证码");
                        iconId = R.drawable.icon_error;
                    } else iconId = 0;
                    CommonUtils.setCompoundDrawables(this, mobileCodeInput, 0,
                            0, iconId, 0);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btn_getcode: {
                // The code request uses the profile's mobile (getAwayLogo), not anything typed on
                // this form.
                String mobileNo = getCurrentUser().getAwayLogo();
                mobileNo = CommonUtils.rsaDecrypt(this, mobileNo);
                accountService.launchQueryFetch(this, mobileNo);
                break;
            }
            case R.id.btn_submit: {
                // Making the button focusable and giving it focus takes focus from whichever field
                // had it, so that field's onFocusChange check runs and shows its toast before
                // submit's own checks.
                submitButton.setFocusable(true);
                submitButton.setFocusableInTouchMode(true);
                submitButton.requestFocus();

                // Submit rechecks the format, the match and a non-empty code itself; the format
                // regexes already bound the lengths.
                if (isUsernameFormatValid() && isPasswordFormatValid()
                        && isPasswordConfirmed() && isNotEmpty(mobileCodeInput)) {

                    // Every value, including the profile's getAwayLogo, getDate and getTime, goes
                    // through CommonUtils.rsaDecrypt before sending; only the sequence id is sent
                    // as a plain number string.
                    String applyName = CommonUtils.rsaDecrypt(this, usernameInput.getText().toString());
                    String applyPass = CommonUtils.rsaDecrypt(this, passwordInput.getText().toString());
                    String applyMobile = CommonUtils.rsaDecrypt(this, getCurrentUser().getAwayLogo());
                    String applyCode = CommonUtils.rsaDecrypt(this, mobileCodeInput.getText().toString());
                    String refID = CommonUtils.rsaDecrypt(this, getCurrentUser().getDate());
                    String refPass = CommonUtils.rsaDecrypt(this, getCurrentUser().getTime());
                    String referrerID = String.valueOf(getCurrentUser().getSequenceId());
                    // showLoading comes before the request; the reply arrives in onUploadInfo.
                    showLoading();
                    accountService.launchExtendedFetch(this, token, referrerID,
                            applyName, applyPass, applyMobile, applyCode, refID, refPass);
                }
                break;
            }
        }
    }

    @Override
    public void onUploadInfo(String result, String errMsg, String value,
                             int sequenceId, String extValue, String extValueTwo) {

        super.onUploadInfo(result, errMsg, value, sequenceId, extValue,
                extValueTwo);

        // On success errMsg is shown whatever the sequenceId; on failure handleError runs first
        // and the sequenceId then decides whether the username field is marked.
        if (consumePendingResult() == false) {
            if (result.equals("100")) {
                if (sequenceId == 23) {
                    showMessage(errMsg);
                } else {
                    showMessage(errMsg);
                }
            } else {
                handleError(result, errMsg);
                if (sequenceId == 24) {
                    CommonUtils.setCompoundDrawables(this, usernameInput, 0, 0,
                            R.drawable.icon_error, 0);
                }
            }
        }
    }
}

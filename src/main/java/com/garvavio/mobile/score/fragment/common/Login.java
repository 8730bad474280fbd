/*
 * Login screen fragment. onCreateView builds the form, hides the third-party login row on Google
 * Play builds and pre-fills the saved username and password. onClick checks the input and starts a
 * credential login through SessionManager, or forwards QQ, WeChat and Sina taps to shareListener.
 * onUploadInfo handles the reply: with "114" the user picks one of up to two accounts listed in
 * info2; with "100" and "DoLogin" the credentials are saved and the user is parsed; any other code
 * goes to handleRequestError. shareListener is used without a null check, so setShareListener must
 * be called before any of these paths run.
 */
package com.garvavio.mobile.score.fragment.common;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.ForgetActivity;
import com.garvavio.mobile.score.activity.guess.RegistActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ShareCallback;
import com.garvavio.mobile.score.common.BaseFragment;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.constants.ServerConfig;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.model.MatchInfo;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 登录界面
 */
public class Login extends BaseFragment implements View.OnClickListener {

    // 用户名输入框、密码输入框、注册、忘记密码
    TextView registView, findPwdView;
    /**
     * Third-party login buttons; each tap is forwarded to shareListener with its platform.
     */
    TextView qqView, weixinView, sinaView;
    EditText usernameInput, passwordInput;
    Button submitButton, logoutButton;
    LinearLayout lineOtherLogin;
    // 其他第三方分享登录的监听事件
    ShareCallback shareListener;
    /**
     * Set only after a "100"/"DoLogin" reply, by SessionManager.parseUser; it stays null until
     * then.
     */
    MatchInfo userInfo = null;

    /**
     * Returns this so it can be chained right after construction.
     */
    public Login setShareListener(ShareCallback shareListener) {
        this.shareListener = shareListener;
        return this;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup,
                             @Nullable Bundle bundle) {
        // Inflating with a null parent means the root's layout params from the XML are not
        // applied.
        View container = layoutInflater.inflate(R.layout.fragment_login, null);

        lineOtherLogin = (LinearLayout)container.findViewById(R.id.line_other_login);
        // The whole third-party row is hidden on Google Play builds, but its click listeners are
        // still attached below.
        if (CommonUtils.isGooglePlay()) {
            lineOtherLogin.setVisibility(View.GONE);
        } else {
            lineOtherLogin.setVisibility(View.VISIBLE);
        }
        usernameInput = (EditText) container.findViewById(R.id.tv_username);
        passwordInput = (EditText) container.findViewById(R.id.tv_password);
        registView = (TextView) container.findViewById(R.id.tv_regist);
        qqView = (TextView) container.findViewById(R.id.tv_qq);
        weixinView = (TextView) container.findViewById(R.id.tv_weixin);
        sinaView = (TextView) container.findViewById(R.id.tv_sina);
        findPwdView = (TextView) container.findViewById(R.id.tv_findpwd);
        submitButton = (Button) container.findViewById(R.id.btn_submit);
        logoutButton = (Button) container.findViewById(R.id.btn_logout);

        findPwdView.setOnClickListener(this);
        registView.setOnClickListener(this);
        qqView.setOnClickListener(this);
        weixinView.setOnClickListener(this);
        sinaView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

        // Pre-fills both fields from the keys that onUploadInfo writes after a successful
        // "DoLogin" reply.
        String username = ScoreApplication.getSharedString(getContext(), "20160403", "");
        usernameInput.setText(CommonUtils.decryptDefaultKey(username));
        String password =
                ScoreApplication.getSharedString(getContext(), "20160404", "");
        passwordInput.setText(CommonUtils.decryptDefaultKey(password));

        return container;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 登录验证
            case R.id.btn_submit:
                String username = usernameInput.getText().toString();
                String password = passwordInput.getText().toString();
                // Both fields must be non-empty; whitespace is not trimmed, so a password of " "
                // passes this check and is sent.
                if (!username.equals("") && !password.equals("")) {
                    showRefreshDialog();
                    // The fragment itself is handed to SessionManager along with the credentials.
                    SessionManager.loginWithCredentials(getContext(), this, username, password);
                } else {
                    showToast("请输入用户名和密码");
                }
                break;
            // qq微信微博登录
            case R.id.tv_qq:
                // No login runs here; the chosen platform is passed on to whoever set
                // shareListener.
                shareListener.onShare(SHARE_MEDIA.QQ);
                break;
            case R.id.tv_weixin:
                shareListener.onShare(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.tv_sina:
                shareListener.onShare(SHARE_MEDIA.SINA);
                break;
            // 注册、忘记密码
            case R.id.tv_regist:
                // Registration and password recovery open separate activities and leave this
                // fragment in place.
                startActivity(new Intent(getContext(), RegistActivity.class));
                break;
            case R.id.tv_findpwd:
                startActivity(new Intent(getContext(), ForgetActivity.class));
                break;
        }
    }

    @Override
    public void onUploadInfo(String info, String msg, String info2, int count, String info3,
                             String info4) {
        // Called first for every reply code, before any branching.
        onPageClose();
        if (info.equals("114")) {
            // The limit of -1 keeps trailing empty strings: "a^x!c^y" gives two entries, and
            // "a^x!" also gives two, the second being "".
            String info_client[] = info2.split("!", -1);
            // A single entry such as "a^x" shows a toast instead of the dialog.
            if (info_client.length < 2) {
                showToast("手机号登录异常，请用示例帐号登录");
            } else {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.popwin_select_login_user, null);
                final Dialog mSelectDialog = new SimpleDialogBuilder(getContext())
                        .setCustomView(view)
                        .setShowTitle(false)
                        .setCancelableOnTouchOutside(true)
                        .create();

                // Only two rows exist; the break below ignores entries after the second.
                LinearLayout[] lineUsers = new LinearLayout[2];
                lineUsers[0] = (LinearLayout) view.findViewById(R.id.line_user_1);
                lineUsers[1] = (LinearLayout) view.findViewById(R.id.line_user_2);
                ImageView[] userImgs = new ImageView[2];
                userImgs[0] = (ImageView) view.findViewById(R.id.img_user_1);
                userImgs[1] = (ImageView) view.findViewById(R.id.img_user_2);
                TextView[] userNames = new TextView[2];
                userNames[0] = (TextView)view.findViewById(R.id.tv_user_1);
                userNames[1] = (TextView)view.findViewById(R.id.tv_user_2);

                for (int i=0; i<info_client.length; i++) {
                    if (i >= 2) break;
                    // Each entry is "name^imagePath". An entry with no "^", such as the "" from
                    // "a^x!", splits to length 1 and is skipped, leaving that row without a click
                    // listener.
                    String userInfo[] = info_client[i].split("\\^", -1);
                    if (userInfo.length < 2) continue;
                    userNames[i].setText(userInfo[0]);
                    // The image path is appended to the configured data URL to load the avatar.
                    CommonUtils.loadImage(userImgs[i], ServerConfig.getConfiguredDataUrl() + userInfo[1]);
                    // The whole split array is passed on; AccountClickListener uses only element
                    // 0.
                    lineUsers[i].setOnClickListener(new AccountClickListener(this, mSelectDialog, userInfo));
                }

                mSelectDialog.show();
            }

        } else if (info.equals("100")) {
            // A "100" reply with any other info3 does nothing beyond the onPageClose above.
            if (info3.equals("DoLogin")) {
                // 本地存储信息,用户名+密码
                String client = CommonUtils.decryptDefault("default_client_android");
                // The client value comes from a fixed string, not from the reply.
                ScoreApplication.putSharedString(getContext(), "20160402", client);
                String username = CommonUtils.decryptDefault(info4);
                // The username saved here comes from info4 in the reply, not from the input field.
                ScoreApplication.putSharedString(getContext(), "20160403", username);
                // The password is taken from what the user typed, since the reply does not carry
                // it; keys "20160403" and "20160404" are the ones onCreateView reads back.
                String defaultPasswd = passwordInput.getText().toString();
                defaultPasswd = CommonUtils.decryptDefault(defaultPasswd);
                ScoreApplication.putSharedString(getContext(), "20160404", defaultPasswd);
                userInfo = SessionManager.parseUser(info2);

                // When isLive is true, a confirm/cancel dialog is shown; both buttons end with
                // onShareCancel, and the confirm button first opens EditPwdActivity.
                if (userInfo.isLive()) {
                    CommonUtils.showConfirmCancelDialog(getContext(),
                            "登录环境与上次不同，建议修改密码", new EditPwdDialogListener(this),
                            new CancelDialogListener(this), true);
                } else {
                    shareListener.onShareCancel();
                }
            }
        } else {
            // Codes other than "114" and "100" go to the base class's shared error handling,
            // together with msg.
            handleRequestError(info, msg);
        }
    }
}

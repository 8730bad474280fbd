/*
 * Lets a signed-in user bind a mobile number in two requests: first it asks for a verification
 * code for an eleven-digit number, then it submits the number together with that code. Both
 * requests go to the same URL through CachedTextNetworkTask, with mode "1" or "2" and tag
 * "getcode" or "bind". Replies come back through onUploadInfo, which uses the tag to decide
 * whether the returned value is stored on the current user. The mobile field is validated on focus
 * loss and on each click, and the result is shown as a right-hand error icon that is set or
 * cleared.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.matchdata.ApiClient;
import com.garvavio.mobile.score.network.ApiUrls;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Persistable
public class EditMobileActivity extends BaseActivity implements
		View.OnClickListener, View.OnFocusChangeListener {

	EditText mobileInput;
	EditText codeInput;

	// 获取验证码、确定按钮
	Button getCodeButton, submitButton;

	ApiClient guessApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_edit_mobile);

		guessApi = new ApiClient();

		codeInput = (EditText) findViewById(R.id.tv_mobilecode);
		mobileInput = (EditText) findViewById(R.id.tv_mobile);
		submitButton = (Button) findViewById(R.id.btn_submit);
		getCodeButton = (Button) findViewById(R.id.btn_getcode);

		// Only the mobile field validates on focus loss; the code field is read only when
		// submitting.
		mobileInput.setOnFocusChangeListener(this);
		submitButton.setOnClickListener(this);
		getCodeButton.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getCurrentUser() == null) {
			finish();
		}
	}

	private boolean isMobileValid() {
		String mobile = mobileInput.getText().toString();
		// Matches exactly eleven digits: "13800138000" passes, while a ten-digit number or one
		// with a trailing letter fails, because matches() must consume the whole text.
		Pattern pattern = Pattern.compile("^(\\d{11})$");
		Matcher matcher = pattern.matcher(mobile);
		return matcher.matches();
	}

	@Override
	public void onClick(View v) {
		// The icon starts as the error drawable and is reset to 0 only once a request is sent, so
		// the single setCompoundDrawables call after the branch both shows and clears the marker.
		int icon = R.drawable.icon_error;
		EditText currentEdit = mobileInput;
		switch (v.getId()) {
		case R.id.btn_getcode:
			if (!isMobileValid()) {
				showMessage("手机号码不正确");
			} else {
				showLoading();

				String mobile = mobileInput.getText().toString();
				mobile = CommonUtils.rsaDecrypt(this, mobile);
				// Both requests share this URL; the first argument to buildRegisterParams ("1"
				// here, "2" on submit) and the task tag tell them apart.
				String url = ApiUrls.getUserDoneKind31Url();
				List<org.apache.http.NameValuePair> headerValues = ApiUrls.buildRegisterParams("1",
						mobile, "");
				// The "getcode" tag comes back as feedBack in onUploadInfo, which selects the
				// reply branch there.
				CachedTextNetworkTask task = new CachedTextNetworkTask(this, 0,
						"getcode", "", url, headerValues, null);
				task.execute();

				icon = 0;
			}
			CommonUtils.setCompoundDrawables(this, currentEdit, 0, 0, icon, 0);
			break;
		case R.id.btn_submit:
			// If the mobile field held focus, moving focus onto the button makes that field lose
			// it, so onFocusChange runs its own check as well.
			submitButton.setFocusable(true);
			submitButton.setFocusableInTouchMode(true);
			submitButton.requestFocus();

			if (!isMobileValid()) {
				showMessage("手机号码不正确");
			} else {
				showLoading();

				String mobile = mobileInput.getText().toString();
				mobile = CommonUtils.rsaDecrypt(this, mobile);
				// The code is passed as entered, with no format check, as the third parameter.
				String rmobile = codeInput.getText().toString();
				rmobile = CommonUtils.rsaDecrypt(this, rmobile);
				String url = ApiUrls.getUserDoneKind31Url();
				List<org.apache.http.NameValuePair> headerValues = ApiUrls.buildRegisterParams("2",
						mobile, rmobile);
				CachedTextNetworkTask task = new CachedTextNetworkTask(this, 0,
						"bind", "", url, headerValues, null);
				task.execute();

				icon = 0;
			}
			CommonUtils.setCompoundDrawables(this, mobileInput, 0, 0, icon, 0);
			break;
		}
	}

	@Override
	public void onUploadInfo(String errorCode, String errorText,
			String upInfo, int fromFiles, String feedBack, String fromUser) {

		// 基类处理加载进度
		super.onUploadInfo(errorCode, errorText, upInfo, fromFiles, feedBack,
				fromUser);

		// 如果在加载进度，则不处理
		if (consumePendingResult()) {
			return;
		}

		// Any code other than "100" goes to handleError, and feedBack is not inspected in that
		// case.
		if (errorCode.equals("100")) {
			if (feedBack.equals("getcode")) {
				showMessage(errorText);
			} else if (feedBack.equals("bind")) {
				// An empty upInfo leaves the user's stored value untouched; only a non-empty reply
				// is written with setAwayLogo.
				if (!upInfo.equals("")) {
					// 保存手机号
					getCurrentUser().setAwayLogo(upInfo);
				}
				showMessage(errorText);
			}
		} else {
			handleError(errorCode, errorText);
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.tv_mobile:
			// Only losing focus triggers the check; gaining focus does nothing.
			if (!hasFocus) {
				int icon = 0;
				if (!isMobileValid()) {
					showMessage("手机号码不正确");
					icon = R.drawable.icon_error;
				}
				CommonUtils
						.setCompoundDrawables(this, mobileInput, 0, 0, icon, 0);
			}
			break;
		}
	}
}

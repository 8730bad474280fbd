/*
 * Runs a password reset form. Five inputs are checked against patterns when they lose focus and
 * again on submit. The area chosen from a picker sets both the mobile number rule and the area
 * code sent. Requests go through ExtraFetchLauncher, with code 1 asking for a verification code
 * and code 2 sending the reset with every field. The area list comes from a config URL.
 * onUploadInfo fills that list from the load_area reply and shows the message of any other reply.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.matchdata.ExtraFetchLauncher;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, SimpleDialogBuilder.DialogItemClickListener {

	EditText usernameInput;
	EditText passwordInput;
	EditText confirmPasswordInput;
	EditText mobileInput;
	EditText mobileCodeInput;

	Button getCodeButton;
	Button submitButton;

	ExtraFetchLauncher accountApi;

	TextView areaView;

	/**
	 * Index into areaList. 0 selects the eleven-digit mobile rule, and it is also the value used
	 * before the list has loaded.
	 */
	int selectedAreaIndex = 0;
	/**
	 * Filled only from a load_area reply. While it is empty, the area code sent falls back to
	 * "86".
	 */
	List<DropDownListItem> areaList = new ArrayList<DropDownListItem>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_edit_forget);

		accountApi = new ExtraFetchLauncher();

		areaView = (TextView) this.findViewById(R.id.tv_area);
		usernameInput = (EditText) this.findViewById(R.id.tv_username);
		passwordInput = (EditText) this.findViewById(R.id.tv_password);
		confirmPasswordInput = (EditText) this.findViewById(R.id.tv_confirm_password);
		mobileInput = (EditText) this.findViewById(R.id.tv_mobile);
		mobileCodeInput = (EditText) this.findViewById(R.id.tv_mobilecode);

		getCodeButton = (Button) this.findViewById(R.id.btn_getcode);
		submitButton = (Button) this.findViewById(R.id.btn_submit);

		usernameInput.setOnFocusChangeListener(this);
		passwordInput.setOnFocusChangeListener(this);
		confirmPasswordInput.setOnFocusChangeListener(this);
		mobileInput.setOnFocusChangeListener(this);
		mobileCodeInput.setOnFocusChangeListener(this);

		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		areaView.setOnClickListener(this);

		// Passes code 0, so the picker does not open when this first load returns.
		loadAreas(false);
	}

	private boolean isUsernameValid() {
		String input = usernameInput.getText().toString();
		// Accepts 2 to 10 characters, each a \w character or one from the U+4E00 to U+9FA5 range.
		// "ab" passes, while "a" and any 11-character name fail.
		Pattern pattern = Pattern.compile("^([\\u4E00-\\u9FA5\\w]{2,10})$");
		Matcher matcher = pattern.matcher(input);
		return matcher.matches();
	}

	private boolean isFilled(TextView view) {
		// True for any non-empty text, including text made only of spaces.
		return !view.getText().toString().equals("");
	}

	private boolean isPasswordValid() {
		String input = passwordInput.getText().toString();
		// Six to sixteen \w characters: "abc123" passes, while "abc12" and anything with
		// punctuation fail.
		Pattern pattern = Pattern.compile("^(\\w{6,16})$");
		Matcher matcher = pattern.matcher(input);
		return matcher.matches();
	}

	private boolean passwordsMatch() {
		return passwordInput.getText().toString().equals(confirmPasswordInput.getText().toString());
	}

	private boolean isMobileValid() {
		String input = mobileInput.getText().toString();
		// Area index 0 requires exactly 11 digits, so "12345678901" passes and "12345" fails.
		// Other areas accept any run of one or more digits.
		String regex = (selectedAreaIndex == 0) ? "^(\\d{11})$" : "^(\\d+)$";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(input);
		return matcher.matches();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Each case acts only when a field loses focus. A failing check shows a toast and puts
		// icon_error in the third drawable slot, and a passing one passes 0 there to clear it.
		int errorIcon;
		switch (v.getId()) {
		case R.id.tv_username:
			if (!hasFocus) {
				errorIcon = R.drawable.icon_error;
				if (!isUsernameValid())
					showToast("用户名格式不正确");
				else
					errorIcon = 0;
				CommonUtils.setCompoundDrawables(this, usernameInput, 0, 0, errorIcon, 0);
			}
			break;
		case R.id.tv_password:
			if (!hasFocus) {
				errorIcon = R.drawable.icon_error;
				if (!isPasswordValid())
					showToast("密码格式不正确");
				else
					errorIcon = 0;
				CommonUtils.setCompoundDrawables(this, passwordInput, 0, 0, errorIcon, 0);
			}
			break;
		case R.id.tv_confirm_password:
			if (!hasFocus) {
				errorIcon = R.drawable.icon_error;
				if (!passwordsMatch())
					showToast("输入的密码不一致");
				else
					errorIcon = 0;
				CommonUtils.setCompoundDrawables(this, confirmPasswordInput, 0, 0, errorIcon, 0);
			}
			break;
		case R.id.tv_mobilecode:
			if (!hasFocus) {
				errorIcon = R.drawable.icon_error;
				if (!isFilled(mobileCodeInput))
					showToast("请输入验证码");
				else
					errorIcon = 0;
				CommonUtils.setCompoundDrawables(this, mobileCodeInput, 0, 0, errorIcon, 0);
			}
			break;
		case R.id.tv_mobile:
			if (!hasFocus) {
				errorIcon = R.drawable.icon_error;
				if (!isMobileValid())
					showToast("手机号码不正确");
				else
					errorIcon = 0;
				CommonUtils.setCompoundDrawables(this, mobileInput, 0, 0, errorIcon, 0);
			}
			break;
		}
	}

	private void loadAreas(boolean showSpinner) {
		// Fetches config "28". showSpinner becomes the code 1 or 0 that onUploadInfo reads to
		// decide whether to open the picker. The result is cached through accountApi with the
		// arguments 1800 and true.
		String url = ApiUrls.getDataConfigUrl("28");
		new CachedTextNetworkTask(this, showSpinner ? 1 : 0, "load_area", "", url).setCache(accountApi, 1800, true).execute();
	}

	private void showAreaPicker() {
		// Preselects the current index. The "select_area" tag is what onItemClick matches.
		CommonUtils.showSingleChoice(this, this, "", areaList, selectedAreaIndex, "select_area", null);
	}

	@Override
	public void onClick(View v) {
		int errorIcon;
		switch (v.getId()) {
		case R.id.btn_submit:
			// Making the button focusable and giving it focus pulls focus off the field being
			// edited, which runs that field's onFocusChange check and icon update.
			submitButton.setFocusable(true);
			submitButton.setFocusableInTouchMode(true);
			submitButton.requestFocus();
			// All five checks must pass or nothing is sent. Evaluation stops at the first failing
			// check.
			if (isUsernameValid() && isPasswordValid() && passwordsMatch() && isMobileValid() && isFilled(mobileCodeInput)) {
				String username = CommonUtils.rsaDecrypt(this, usernameInput.getText().toString());
				String password = CommonUtils.rsaDecrypt(this, passwordInput.getText().toString());
				String mobile = CommonUtils.rsaDecrypt(this, mobileInput.getText().toString());
				String code = CommonUtils.rsaDecrypt(this, mobileCodeInput.getText().toString());
				showLoading();
				// Falls back to "86" when the index is past the end of areaList, as it is while
				// the list is still empty.
				String areaCode = (areaList.size() > selectedAreaIndex) ? areaList.get(selectedAreaIndex).value : "86";
				accountApi.launchFetch(this, 2, username, mobile, areaCode, code, password);
			}
			break;
		case R.id.btn_getcode:
			errorIcon = 0;
			if (!isMobileValid()) {
				showToast("手机号码不正确");
				errorIcon = R.drawable.icon_error;
			} else {
				String username = CommonUtils.rsaDecrypt(this, usernameInput.getText().toString());
				String mobile = CommonUtils.rsaDecrypt(this, mobileInput.getText().toString());
				String areaCode = (areaList.size() > selectedAreaIndex) ? areaList.get(selectedAreaIndex).value : "86";
				// Code 1 sends only the username, mobile number and area code, with an empty code
				// and password.
				accountApi.launchFetch(this, 1, username, mobile, areaCode, "", "");
			}
			// Runs on both outcomes, so a valid number also clears an earlier error icon.
			CommonUtils.setCompoundDrawables(this, mobileInput, 0, 0, errorIcon, 0);
			break;
		case R.id.tv_area:
			// With no areas yet, the list is fetched with code 1, so the picker opens once the
			// reply arrives.
			if (areaList.size() == 0) {
				showLoading();
				loadAreas(true);
			} else
				showAreaPicker();
		}
	}

	@Override
	public void onUploadInfo(String resultFlag, String message, String result, int displayDialog, String type, String param1) {
		// onPageClose runs before any branch, on success and failure alike.
		onPageClose();
		if (resultFlag.equals("100")) {
			if (type.equals("load_area")) {
				areaList.clear();
				// Entries are separated by "!" and each is split on "^". An entry with fewer than
				// two fields is skipped. For "X^1!bad", one item is built from "1" and "X+1".
				String[] areas = result.split("!", -1);
				for (int i = 0; i < areas.length; i++) {
					String[] parts = areas[i].split("\\^", -1);
					if (parts.length >= 2)
						areaList.add(new DropDownListItem(parts[1], parts[0] + "+" + parts[1]));
				}
				if (displayDialog == 1)
					showAreaPicker();
			} else {
				// A displayDialog of 2 ends the session through SessionManager.logout before the
				// message shows. Any other code only shows it.
				if (displayDialog == 2) {
					SessionManager.logout();
					showMessage(message);
				} else
					showMessage(message);
			}
		} else {
			handleError(resultFlag, message);
		}
	}

	/**
	 * Dialogs without a tag are left open and ignored. For "select_area", the chosen position
	 * becomes the index used by isMobileValid and for the submitted area code.
	 */
	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
		String type = dialog.getTag();
		if (type != null && !type.equals("")) {
			dialog.dismiss();
			if (type.equals("select_area")) {
				selectedAreaIndex = position;
				areaView.setText(areaList.get(position).name);
			}
		}
	}

}

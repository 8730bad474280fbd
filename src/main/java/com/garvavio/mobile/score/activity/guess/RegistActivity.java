/*
 * Registration screen that collects a username, password, mobile number and SMS verification code,
 * checks each field when it loses focus and again on submit, and sends its requests through the
 * one ScoreRequestLauncher2. The area-code list is fetched at startup through
 * CachedTextNetworkTask under the state key "load_area". Area results and the replies to the
 * username check (id 1), the code request (id 2) and the full registration (id 3) all arrive in
 * onUploadInfo, which tells them apart by stateKey and requestId. selectedAreaIndex ties the area
 * picker to mobile validation and to the area code that is sent.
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
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.DeviceId;
import com.garvavio.mobile.score.matchdata.ScoreRequestLauncher2;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegistActivity extends BaseActivity implements View.OnClickListener, View.OnFocusChangeListener, SimpleDialogBuilder.DialogItemClickListener {

	EditText usernameInput, passwordInput, mobileInput, mobileCodeInput;//用户名, 密码, 手机号码, 验证码
	Button submitButton, getCodeButton;
	TextView areaView;
	/**
	 * One launcher shared by the area cache and all three request ids; it is created in onCreate
	 * before any listener is attached.
	 */
	ScoreRequestLauncher2 registerRequest;
	
	/**
	 * Index into areaList; it stays 0 until the user picks an area, so the 11-digit mobile rule
	 * applies by default.
	 */
	int selectedAreaIndex = 0;
	/**
	 * Filled only from a successful "load_area" reply and empty until then.
	 */
	List<DropDownListItem> areaList = new ArrayList<DropDownListItem>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_register);
		
		registerRequest = new ScoreRequestLauncher2();
		
		areaView = (TextView)findViewById(R.id.tv_area);
		usernameInput = (EditText)findViewById(R.id.tv_username);
		passwordInput = (EditText)findViewById(R.id.tv_password);
		mobileInput = (EditText)findViewById(R.id.tv_mobile);
		mobileCodeInput = (EditText)findViewById(R.id.tv_mobilecode);
		getCodeButton = (Button)findViewById(R.id.btn_getcode);
		submitButton = (Button)findViewById(R.id.btn_submit);
		usernameInput.setOnFocusChangeListener(this);
		passwordInput.setOnFocusChangeListener(this);
		mobileInput.setOnFocusChangeListener(this);
		mobileCodeInput.setOnFocusChangeListener(this);
		getCodeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		areaView.setOnClickListener(this);
		
		// Passing false gives requestId 0, so the reply fills the list without opening the picker.
		loadAreas(false);
	}
	
	/**
	 * isNotCached picks the request id: true gives 1, which makes onUploadInfo open the picker
	 * once data arrives, and false gives 0, which loads silently.
	 */
	private void loadAreas(boolean isNotCached){
		String url = ApiUrls.getDataConfigUrl("28");
		new CachedTextNetworkTask(this, isNotCached?1:0, "load_area", "", url)
			.setCache(registerRequest, 30*60L, true)
			.execute();
	}

	private void showAreaPicker() {
		CommonUtils.showSingleChoice(this, this, "", this.areaList, selectedAreaIndex, "select_area", null);
	}
	
	private boolean isUsernameLengthValid(){
		String value = usernameInput.getText().toString();
		// Kept apart from the format check so blur can give distinct messages, e.g. "a" fails here
		// while "a!b" passes length and fails format.
		return value.length() >= 2 && value.length() <= 10;
	}
	private boolean isUsernameFormatValid(){
		String value = usernameInput.getText().toString();
		// The {2,10} bound repeats the length rule, so at submit this check alone enforces both.
		Pattern pattern = Pattern.compile("^([\\u4E00-\\u9FA5\\w]{2,10})$");//2-10位汉字，数字，下划线，字母的组合
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
	}
	
	private boolean isNotEmpty(TextView text){
		String value = text.getText().toString();
		// Only an exactly empty string fails; spaces count as input.
		return !(value.equals(""));
	}
	private boolean isPasswordFormatValid(){
		String value = passwordInput.getText().toString();
		Pattern pattern = Pattern.compile("^(\\w{6,16})$");//6-16位的数字下划线字母组合
        Matcher matcher = pattern.matcher(value);
        return matcher.matches();
	}
	private boolean isPasswordLengthValid(){
		String value = passwordInput.getText().toString();
		return value.length() >= 6 && value.length() <= 16;
	}
	
	private boolean isMobileValid(){
		String value = mobileInput.getText().toString();
		// Area index 0 requires exactly 11 digits, while any other area accepts one or more
		// digits, e.g. "12345" is valid only when index is not 0; empty text fails both.
		String pattern = selectedAreaIndex == 0 ? "^(\\d{11})$" : "^(\\d+)$";
		Pattern p = Pattern.compile(pattern);
        Matcher matcher = p.matcher(value);
        return matcher.matches();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Starts as the error icon; only a passing branch sets 0, which clears the right-hand
		// drawable.
		int resIdAfter = R.drawable.icon_error;
		switch(v.getId()){
		case R.id.tv_username:
			if(!hasFocus){
				if(!isUsernameLengthValid())
					showMessage("用户名由2-10个字符组成");
				else if(!isUsernameFormatValid())
					showMessage("用户名格式不正确");
				else{
					// The name goes through rsaDecrypt and is sent as requestId 1; the icon is
					// cleared now, and onUploadInfo restores the error icon if the server rejects
					// it.
					String username = CommonUtils.rsaDecrypt(this, usernameInput.getText().toString());					
					registerRequest.requestSingle(this, username, 1);
					resIdAfter = 0;
				}
				CommonUtils.setCompoundDrawables(this, usernameInput, 0, 0, resIdAfter, 0);
			}
			break;

		case R.id.tv_password:
			if(!hasFocus){
				if(!isPasswordLengthValid())
					showMessage("密码由6-16个字符组成");
				else if(!isPasswordFormatValid())
					showMessage("密码格式不正确");
				else
					resIdAfter = 0;
				CommonUtils.setCompoundDrawables(this, passwordInput, 0, 0, resIdAfter, 0);
			}
			break;
		case R.id.tv_mobilecode:
			if(!hasFocus){
				if(!isNotEmpty(mobileCodeInput))
					showMessage("请输入验证码");
				else
					resIdAfter = 0;
				CommonUtils.setCompoundDrawables(this, mobileCodeInput, 0, 0, resIdAfter, 0);
			}
			break;
		case R.id.tv_mobile:
			if(!hasFocus){
				if(!isMobileValid())
					showMessage("手机号码不正确");
				else
					resIdAfter = 0;
				CommonUtils.setCompoundDrawables(this, mobileInput, 0, 0, resIdAfter, 0);
			}
			break;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_getcode:
			int resIdAfter = R.drawable.icon_error;
			if(!isMobileValid())
				showMessage("手机号码不正确");
			else{
				String mobile = CommonUtils.rsaDecrypt(this, mobileInput.getText().toString());
				// Falls back to "86" when the list has no entry at the index, e.g. the list is
				// still empty and the index is 0.
				String code = areaList.size() > selectedAreaIndex ? areaList.get(selectedAreaIndex).value : "86";
				registerRequest.requestPair(this, mobile, code, 2);
				resIdAfter = 0;
			}
			CommonUtils.setCompoundDrawables(this, mobileInput, 0, 0, resIdAfter, 0);
			break;
		case R.id.btn_submit:
			// Moving focus to the button makes the focused EditText lose focus, so its
			// onFocusChange validation shows its message and icon before the combined check.
			submitButton.setFocusable(true);
			submitButton.setFocusableInTouchMode(true);
			submitButton.requestFocus();
			// If any check fails, nothing is sent; feedback comes only from the blur validation
			// triggered above.
			if(isUsernameFormatValid() && isPasswordFormatValid() && isMobileValid() && isNotEmpty(mobileCodeInput)){
				String username = CommonUtils.rsaDecrypt(this, usernameInput.getText().toString());
				String password = CommonUtils.rsaDecrypt(this, passwordInput.getText().toString());
				String mobile = CommonUtils.rsaDecrypt(this, mobileInput.getText().toString());
				String verifyCode = CommonUtils.rsaDecrypt(this, mobileCodeInput.getText().toString());
				UUID uuid =new DeviceId(this).getDeviceUuid();
				// Registration is sent as requestId 3 with a device UUID from DeviceId.
				showLoading();
				String code = areaList.size() > selectedAreaIndex ? areaList.get(selectedAreaIndex).value : "86";
				registerRequest.requestFull(this, username, password, mobile, code, verifyCode, uuid.toString(), 3);
			}
			break;
		case R.id.tv_area:
			// An empty list means no data yet, so it reloads with requestId 1, and the picker
			// opens from onUploadInfo when the reply arrives.
			if(this.areaList.size() == 0){
				showLoading();
				this.loadAreas(true);
			}
			else
				showAreaPicker();
			break;
		}
	}
	
	@Override
	public void onUploadInfo(String result, String message, String resultText, int requestId, String stateKey, String updataPara) {
		super.onUploadInfo(result, message, resultText, requestId, stateKey, updataPara);
		// When consumePendingResult reports true, this reply is not handled further here.
		if(this.consumePendingResult())
			return;
		if(result.equals("100")){//操作成功
			if(stateKey.equals("load_area")){//加载地区列表
				areaList.clear();
				// Items are split on "!" and fields on "^", with limit -1 so trailing empty parts
				// stay; items with fewer than two fields are skipped, e.g. "A^1" gives ("1",
				// "A+1").
				String[] areaListStrings =  resultText.split("!", -1);
				for(int i=0; i<areaListStrings.length; i++){
					String[] areaItemStrings = areaListStrings[i].split("\\^", -1);
					if(areaItemStrings.length >= 2){
						areaList.add(new DropDownListItem(areaItemStrings[1], areaItemStrings[0] + "+" + areaItemStrings[1]));
					}
				}
				// Only the user-triggered reload opens the picker; the startup load does not.
				if(requestId == 1)
					showAreaPicker();
			}
			else if (requestId == 3){
				// The registration result is shown with showMessage rather than a toast.
				this.showMessage(message);
			}
			else{
				// Other successes (username check 1, code request 2) show a toast, and a good
				// username clears its icon.
				showToast(message);
				if(requestId == 1)//单独验证用户名格式
					CommonUtils.setCompoundDrawables(this, usernameInput, 0, 0, 0, 0);
			}
		}else{
			// On failure, a rejected username check puts the error icon back.
			handleError(result, message);
			if(requestId == 1)
				CommonUtils.setCompoundDrawables(this, usernameInput, 0, 0, R.drawable.icon_error, 0);
		}
	}

	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
		String tag = dialog.getTag();
		// Dialogs without a tag are ignored and left open.
		if(tag != null && !tag.equals("")){
			dialog.dismiss();
			if(tag.equals("select_area")){
				// Storing the position makes later mobile validation and the sent area code follow
				// this choice.
				selectedAreaIndex = position;
				areaView.setText(areaList.get(position).name);
			}
		}
	}
}

/*
 * Sets the username and password after a third-party login, either creating an account or binding
 * one when the "isbind" extra is "1". Outside bind mode, losing focus checks each field locally. A
 * valid username also sends a "checkname" request. LoginUnionSubmitListener handles submit. All
 * replies arrive in onUploadInfo, which branches on the request flag: "checkname", "bind" or
 * "create".
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.network.ApiUrls;

import java.util.List;
import java.util.regex.Pattern;

public class LoginUnionActivity extends BaseActivity implements View.OnFocusChangeListener{
	TextView titleView;
	EditText usernameEdit,passwordEdit;
	Button submitButton;
	
	String platform = "";
	String unionId = "";
	/**
	 * Overwritten in onCreate by the "isbind" extra; "1" changes the title and button text and
	 * turns off focus checks.
	 */
	String isBind = "0";
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.guess_login_union);
		
		Intent intent = getIntent();
		
		platform = CommonUtils.getStringExtra(intent,"platform");
		unionId = CommonUtils.getStringExtra(intent,"unionid");
		isBind = CommonUtils.getStringExtra(intent,"isbind");
		
		titleView = (TextView)findViewById(R.id.tv_title);
		usernameEdit = (EditText)findViewById(R.id.tv_username);
		passwordEdit = (EditText)findViewById(R.id.tv_password);
		submitButton = (Button)findViewById(R.id.btn_submit);
		
		if(isBind.equals("1")){
			titleView.setText("账号绑定");
			submitButton.setText("确定绑定");
		}
		
		usernameEdit.setOnFocusChangeListener(this);
		passwordEdit.setOnFocusChangeListener(this);
		
		submitButton.setOnClickListener(new LoginUnionSubmitListener(this));
	}
	
	@Override
	public void onUploadInfo(String status,String msg,String data,int id,String flag,String from){
		// Runs first for every reply, successful or not.
		onPageClose();

		// This branch runs for every request tag. A successful name check returns here
		// without setting a result or rewriting the three stored values.
		if(status.equals("100")){
			if(flag.equals("checkname")){
				return;
			}
			// Any successful reply other than a name check, including flags other than bind and
			// create, sets RESULT_OK and stores the three values.
			setResult(RESULT_OK);
			
			// Stores three values under fixed keys, each first passed through
			// CommonUtils.decryptDefault.
			ScoreApplication.putSharedString(LoginUnionActivity.this, "20160402",CommonUtils.decryptDefault("default_client_android"));
			ScoreApplication.putSharedString(LoginUnionActivity.this, "20160403",CommonUtils.decryptDefault(usernameEdit.getText().toString()));
			ScoreApplication.putSharedString(LoginUnionActivity.this, "20160404",CommonUtils.decryptDefault(passwordEdit.getText().toString()));
						
			if(flag.equals("bind")){
				showToast(msg);
				
				// For a bind, a user parsed as live gets a confirm dialog whose listeners decide
				// the next step; otherwise the screen closes at once.
				if(SessionManager.parseUser(data).isLive()){
					CommonUtils.showConfirmCancelDialog(this,"登录环境与上次不同，建议修改密码", 
							new LoginUnionEditPwdListener(this),
							new LoginUnionCancelListener(this),
							true);
				}else{
					finish();
				}
			}else if(flag.equals("create")){
				SessionManager.parseUser(data);
				
				showToast(msg);
				
				finish();
			}
		}
		else{
			handleError(status, msg);
			
			// A failed name check puts the error icon on the username field, since the focus
			// handler cleared it before sending.
			if(flag.equals("checkname")){
				CommonUtils.setCompoundDrawables(this, usernameEdit, 0,0,R.drawable.icon_error,0);
			}
		}
	}
	
	final boolean isPasswordFormatValid(){
		String s = passwordEdit.getText().toString();
		// Accepts 6–16 word characters (letters, digits, underscore). Example: "abc_12" matches,
		// while "abc-12" has a valid length but fails.
		return Pattern.compile("^(\\w{6,16})$").matcher(s).matches();
	}
	
	final boolean isUsernameFormatValid(){
		String s = usernameEdit.getText().toString();
		// Accepts 2–10 characters from the U+4E00–U+9FA5 range or word characters.
		return Pattern.compile("^([\\u4E00-\\u9FA5\\w]{2,10})$").matcher(s).matches();
	}
	
	/**
	 * Kept apart from the format checks so the toast can tell a length error from a format error.
	 */
	private boolean isUsernameLengthValid() {
		String s = usernameEdit.getText().toString();
		return s.length() >= 2 && s.length() <= 10;
    }
	
	private boolean isPasswordLengthValid() {
		String s = passwordEdit.getText().toString();
		return s.length() >= 6 && s.length() <= 16;
    }

    @Override
	public void onFocusChange(View source, boolean hasFocus) {
		switch(source.getId()){
			case R.id.tv_username:
				if(!isBind.equals("1") && !hasFocus){
					// 0 clears the right-hand drawable, so a valid field loses any earlier error
					// icon.
					int resId = 0;
					
					if(isUsernameLengthValid()){
						if(isUsernameFormatValid()){
							// The username goes through CommonUtils.rsaDecrypt before the request
							// parameters are built.
							List<org.apache.http.NameValuePair> list = ApiUrls.buildUserParams(CommonUtils.rsaDecrypt(this, usernameEdit.getText().toString()));
							String url = ApiUrls.getRegisterStep1Url();
					    	// "checkname" is the flag that onUploadInfo matches for this request.
					    	CachedTextNetworkTask task = new CachedTextNetworkTask(this,0,"checkname","",url,list,null);
					    	task.execute(new String[0]);
						}else{
							showToast("用户名格式不正确");
							resId = R.drawable.icon_error;
						}
					}else{
						showToast("用户名由2-10个字符组成");
						resId = R.drawable.icon_error;
					}
					
					CommonUtils.setCompoundDrawables(this, usernameEdit, 0,0,resId,0);
				}
				break;
			case R.id.tv_password:
				if(!isBind.equals("1") && !hasFocus){
					int resId = 0;
					
					if(isPasswordLengthValid()){
						if(!isPasswordFormatValid()){
							showToast("密码格式不正确");
							resId = R.drawable.icon_error;
						}
					}else{
						showToast("密码由6-16个字符组成");
						resId = R.drawable.icon_error;
					}
					
					CommonUtils.setCompoundDrawables(this, passwordEdit, 0, 0, resId, 0);
				}
				break;
		}
	}
}

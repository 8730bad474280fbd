/*
 * Hosts the Login fragment and drives Umeng OAuth sign-in. Callers use start(), which stores a
 * follow-up Intent as an extra. onResume reads that extra from the current intent, and finish()
 * launches it when a user is logged in. The fragment's share listener calls onShare, which begins
 * doOauthVerify. An OAuth RESULT_OK or an onMessage of "100" closes the screen through finish().
 */
package com.garvavio.mobile.score.activity.guess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.MessageCallback;
import com.garvavio.mobile.score.callback.ShareCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.fragment.common.Login;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginActivity extends BaseActivity implements MessageCallback,ShareCallback{
	/**
	 * Of these codes, only REQUEST_CODE_OAUTH is checked in this class.
	 */
	public static final int REQUEST_CODE_LOGIN = 9001;
	public static final int REQUEST_CODE_OAUTH = 9002;
	public static final int REQUEST_CODE_BIND = 9003;

	public static final String EXTRA_LOGIN_INTENT = "LOGIN_INTENT";
	
	Login loginFragment;
	UMShareAPI shareApi = null;
	
	Intent loginIntent;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.guess_login);
		
		shareApi=UMShareAPI.get(this);
		 
		setShareCallback(this);
		
		loginFragment=new Login().setShareListener(this);
		
		switchFragment(R.id.frag_content,loginFragment);
	}
	
	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		// onResume runs after onNewIntent, so replacing the intent here lets it read the new
		// extra.
		this.setIntent(intent);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
		loginIntent = getIntent().getParcelableExtra(EXTRA_LOGIN_INTENT);
	}
	
	@Override
	public void finish() {
		// Without a logged-in user, or without a target component, the screen just closes and
		// nothing is launched.
		if(getCurrentUser() != null && loginIntent != null && loginIntent.getComponent() != null)
			startActivity(loginIntent);
		
		super.finish();
    }
	
	public static void start(Activity ctx,Intent loginIntent,int requestCode) {
		Intent intent = new Intent(ctx, LoginActivity.class);
		intent.putExtra(EXTRA_LOGIN_INTENT,loginIntent);
		ctx.startActivityForResult(intent,requestCode);
    }
	
	@Override
	public void onMessage(String msg) {
		if(msg.equals("100")){
			finish();
		}
	}
	
	@Override  
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data);  
		// Passes every result on to UMShareAPI so the Umeng SDK can finish its own auth flow.
		shareApi.onActivityResult(requestCode, resultCode, data); 
        
        switch(requestCode){
			case LoginActivity.REQUEST_CODE_OAUTH:
				switch(resultCode){
					case Activity.RESULT_OK:
						// An OK OAuth result closes the screen through onShareCancel, which calls
						// finish(), and finish() may then launch loginIntent.
						onShareCancel();
						break;
					default:
						break;
				}
				break;
        }
    }

	@Override
	public void onShareCancel() {
		finish();
	}

	@Override
	public void onShare(SHARE_MEDIA platform) {
		shareApi.doOauthVerify(this, platform, loginAuthListener);
	}
}

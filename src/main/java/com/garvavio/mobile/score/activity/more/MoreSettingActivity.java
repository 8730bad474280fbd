/*
 * Presents a settings screen whose checkboxes, sound buttons, refresh slider and pickers each
 * mirror one stored preference. onCreate finds the views, then initViews loads each current value
 * from ClientSettings or ScoreApplication before bindListeners attaches the handlers. Toggles go
 * through onClick and toggleOption, which flip the view and write its new state at once. Pickers
 * open a dialog with a string tag, and onItemClick routes on that tag to store the choice and
 * refresh labels, skin or language. ScoreApplication.clientType decides which preference keys are
 * read and written and which rows are hidden.
 */
package com.garvavio.mobile.score.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.SoundSettings;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

/**
 * Acts as the click listener for most checkboxes and as the item listener for every tagged choice
 * dialog it opens.
 */
public class MoreSettingActivity extends BaseActivity implements View.OnClickListener,SimpleDialogBuilder.DialogItemClickListener{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests after
		// content is set; initViews must also run before bindListeners, which calls methods on the
		// fields initViews fills.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.more_setting);
		initViews();
		bindListeners();
	}

	@Override
	public void refreshLanguage() {
		// Resets every label from the current language resources so it can run again after a
		// language change; the skin label reads the stored skin int here, while initViews uses
		// ScoreApplication.skinType.
		titleText.setText(getResString(R.string.btnMoreSetting));
		jqtsSubtitleText.setText(getResString(R.string.fontSettingJQTS));
		jqtsText.setText(getResString(R.string.setting_jqts));
		soundJqCheck.setText(getResString(R.string.fontSettingSubSound));
		vibrateJqCheck.setText(getResString(R.string.fontSettingSubVibrate));
		popwinJqCheck.setText(getResString(R.string.fontSettingSubPopwin));
		hpTitleText.setText(getResString(R.string.setting_hpts));
		soundHpCheck.setText(getResString(R.string.fontSettingSubSound));
		vibrateHpCheck.setText(getResString(R.string.fontSettingSubVibrate));
		popwinHpCheck.setText(getResString(R.string.fontSettingSubPopwin));
		jqsyText.setText(getResString(R.string.setting_jqsy));
		// The boolean passed is true only when clientType is 1, so any other type gets the other
		// sound name set.
		soundHomeButton.setText(ClientSettings.getSoundName(this,(ScoreApplication.clientType==1?true:false),true));
		soundGuestButton.setText(ClientSettings.getSoundName(this, (ScoreApplication.clientType==1?true:false),false));
		onlyFollowCheck.setText(getResString(R.string.fontSettingSubOnlyFollow));
		pushNotifyCheck.setText(getResString(R.string.fontSettingSubNotify));
		exitNotifyCheck.setText(getResString(R.string.fontSettingSubExitNotify));
		realtimeTitleText.setText(getResString(R.string.setting_sysz));
		yellowCheck.setText(getResString(R.string.setting_showYellow));
		rankCheck.setText(getResString(R.string.setting_showRank));
		otherSubtitleText.setText(getResString(R.string.fontSettingOther));
		int skin=ScoreApplication.getSharedInt(this, "ShareKey_ClientSet_More_Skin_Int", 0);
		skinCheck.setText(getSkinName(skin));
		fullScreenCheck.setText(getResString(R.string.fontSettingSubFullScreen));
		lockCheck.setText(getResString(R.string.fontSettingSubLock));
		// The stored net type is used directly as an index into the select_net array, so a value
		// outside that array's range would throw.
		netwayText.setText(ResourceUtils.getStringArray(this, R.array.select_net)[ClientSettings.getNetType(this)]);
	}
	/**
	 * Binds every view field, then copies stored settings into the check states and labels, and
	 * finally hides rows according to clientType.
	 */
	private void initViews() {
		titleText = (TextView)findViewById(R.id.tvTitleMoreSetting);
		jqtsSubtitleText=(TextView)findViewById(R.id.tvSubTitleJQTS);
		subNotifyLine=(LinearLayout)findViewById(R.id.line_subNotify);
		jqLine=(LinearLayout)findViewById(R.id.line_jq);
		popwinJqLine=(LinearLayout)findViewById(R.id.line_popwin_jq);
		jqtsText = (TextView)findViewById(R.id.tvJQTS);
		soundJqCheck = (CheckedTextView)findViewById(R.id.cbt_sound_jq);
		vibrateJqCheck = (CheckedTextView)findViewById(R.id.cbt_vibrate_jq);
		popwinJqCheck = (CheckedTextView)findViewById(R.id.cbt_popwin_jq);
		redLine=(LinearLayout)findViewById(R.id.line_red);
		soundLine=(LinearLayout)findViewById(R.id.line_sound);
		hpTitleText = (TextView)findViewById(R.id.tvHPTS);
		soundHpCheck = (CheckedTextView)findViewById(R.id.cbt_sound_hp);
		vibrateHpCheck = (CheckedTextView)findViewById(R.id.cbt_vibrate_hp);
		popwinHpCheck = (CheckedTextView)findViewById(R.id.cbt_popwin_hp);
		jqsyText = (TextView)findViewById(R.id.tvJQSY);
		soundHomeButton = (Button)findViewById(R.id.btn_sound_home);
		soundGuestButton = (Button)findViewById(R.id.btn_sound_guest);
		onlyFollowCheck = (CheckedTextView)findViewById(R.id.cbt_onlyfollow);
		pushNotifyCheck = (CheckedTextView)findViewById(R.id.cbt_push_notify);
		exitNotifyCheck=(CheckedTextView)findViewById(R.id.cbt_exit_notify_msg);

		realtimeTitleText=(TextView)findViewById(R.id.tvSubTitleRealtime);
		yellowCheck=(CheckedTextView)findViewById(R.id.cbt_yellow);
		rankCheck=(CheckedTextView)findViewById(R.id.cbt_rank);
		otherSubtitleText=(TextView)findViewById(R.id.tvSubTitleOther);
		skinCheck=(CheckedTextView)findViewById(R.id.cbt_skin);
		fullScreenCheck=(CheckedTextView)findViewById(R.id.cbt_fullScreen);
		spanText=(TextView)findViewById(R.id.tv_span);
		seekBar=(SeekBar)findViewById(R.id.SeekBar1);
		lockCheck=(CheckedTextView)findViewById(R.id.cbt_lock);
		langCheck=(CheckedTextView)findViewById(R.id.cbt_lang);

		netLine=(RelativeLayout)findViewById(R.id.line_net);
		netwayText=(TextView)findViewById(R.id.tv_netway);
		//推送
		notifyGoalCheck=(CheckedTextView)findViewById(R.id.cbt_notify_goal);
		notifyStateCheck=(CheckedTextView)findViewById(R.id.cbt_notify_state);
		notifyRedCheck=(CheckedTextView)findViewById(R.id.cbt_notify_red);


		// For clientType 2 the sound and vibrate states come from the Lq readers, matching the Lq
		// keys that onClick writes for the same type.
		soundJqCheck.setChecked(ScoreApplication.clientType==2?ClientSettings.isSoundJqLq(this):ClientSettings.isSoundJq(this));
		vibrateJqCheck.setChecked(ScoreApplication.clientType==2?ClientSettings.isVibrateJqLq(this):ClientSettings.isVibrateJq(this));
		popwinJqCheck.setChecked(ClientSettings.isPopWinJq(this));
		soundHpCheck.setChecked(ClientSettings.isSoundHp(this));
		vibrateHpCheck.setChecked(ClientSettings.isVibrateHp(this));
		popwinHpCheck.setChecked(ClientSettings.isPopWinHp(this));
		soundHomeButton.setText(ClientSettings.getSoundName(this, ScoreApplication.clientType==1?true:false, true));
		soundGuestButton.setText(ClientSettings.getSoundName(this, ScoreApplication.clientType==1?true:false, false));
		onlyFollowCheck.setChecked(ClientSettings.isFollowedOnly(this));
		pushNotifyCheck.setChecked(ClientSettings.isNotifyEnabled(this,(ScoreApplication.clientType==1?true:false)));
		exitNotifyCheck.setChecked(ClientSettings.isExitNotifyMsg(this));
		yellowCheck.setChecked(ClientSettings.isShowYellow(this));
		rankCheck.setChecked(ClientSettings.isShowRank(this));
		
		//推送
		notifyGoalCheck.setChecked(ClientSettings.isNotifyGoal(this));
		notifyStateCheck.setChecked(ClientSettings.isNotifyState(this));
		notifyRedCheck.setChecked(ClientSettings.isNotifyRed(this));

		skinCheck.setText(getSkinName(ScoreApplication.skinType));
		fullScreenCheck.setChecked(ClientSettings.isFullScreenFlag(this));
		int span=ClientSettings.getRefreshInterval(this);
		spanText.setText(ClientSettings.getRefreshInterval(this)+"秒");
		// Progress is the refresh interval minus ClientSettings.defaultLevel, floored at 0: with
		// defaultLevel 5, an interval of 8 gives progress 3 and an interval of 3 gives 0.
		seekBar.setProgress(span-ClientSettings.defaultLevel>=0?span-ClientSettings.defaultLevel:0);
		lockCheck.setChecked(ClientSettings.isLock(this));
		// The current language index is read from ScoreApplication.errorCount, the same value
		// onItemClick compares against when a language is picked.
		String curLang=getLangName(ScoreApplication.errorCount);
		langCheck.setText(curLang);
		netwayText.setText(ResourceUtils.getStringArray(this, R.array.select_net)[ClientSettings.getNetType(this)]);
		// Types 2 and 3 both lose this group of rows; type 3 then loses a second group below, so
		// it sees the fewest options.
		if(ScoreApplication.clientType==2||ScoreApplication.clientType==3){
			subNotifyLine.setVisibility(View.GONE);
			redLine.setVisibility(View.GONE);
			popwinJqLine.setVisibility(View.GONE);
			realtimeTitleText.setVisibility(View.GONE);
			yellowCheck.setVisibility(View.GONE);
			rankCheck.setVisibility(View.GONE);
		}
		if (ScoreApplication.clientType==3) {
			soundLine.setVisibility(View.GONE);
			jqtsText.setVisibility(View.GONE);
			jqLine.setVisibility(View.GONE);
			onlyFollowCheck.setVisibility(View.GONE);
			pushNotifyCheck.setVisibility(View.GONE);
			otherSubtitleText.setVisibility(View.GONE);
		}
	}

	/**
	 * Preselects the index stored under hsCode (0 if none) and passes this activity as the item
	 * listener, so the picked position arrives in onItemClick carrying the given tag.
	 */
	void showSoundPicker(String hsCode,String tag) {
		SimpleDialogBuilder builder = new SimpleDialogBuilder(this);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.index_dropdown_item, getStringList(R.array.select_sound_list));
		builder.setSingleChoiceItems(adapter, ScoreApplication.getSharedInt(this, hsCode, 0), this).setTitle(getResString(R.string.select_sound)).setTag(tag).create().show();
	}
	
	private void bindListeners() {
		soundJqCheck.setOnClickListener(this);
		vibrateJqCheck.setOnClickListener(this);
		popwinJqCheck.setOnClickListener(this);
		soundHpCheck.setOnClickListener(this);
		vibrateHpCheck.setOnClickListener(this);
		popwinHpCheck.setOnClickListener(this);
		// The sound buttons, skin, language and seek bar use separate listener objects that are
		// handed this activity; every other clickable view routes through onClick.
		soundHomeButton.setOnClickListener(new SoundHomeClickListener(this));
		soundGuestButton.setOnClickListener(new SoundGuestClickListener(this));
		onlyFollowCheck.setOnClickListener(this);
		pushNotifyCheck.setOnClickListener(this);
		exitNotifyCheck.setOnClickListener(this);
		yellowCheck.setOnClickListener(this);
		rankCheck.setOnClickListener(this);
		skinCheck.setOnClickListener(skinClickListener);
		fullScreenCheck.setOnClickListener(this);
		seekBar.setOnSeekBarChangeListener(new SpanSeekBarListener(this));
		lockCheck.setOnClickListener(this);
		langCheck.setOnClickListener(langClickListener);
		netLine.setOnClickListener(this);
		//推送
		notifyGoalCheck.setOnClickListener(this);
		notifyStateCheck.setOnClickListener(this);
		notifyRedCheck.setOnClickListener(this);

	}
	
	/**
	 * Created as fields at construction time with this activity, so they exist before
	 * bindListeners attaches them.
	 */
	View.OnClickListener skinClickListener=new SkinClickListener(this);
	View.OnClickListener langClickListener=new LanguageFilterClickListener(this);
	
	/**
	 * Any value other than 1 falls back to the default skin name.
	 */
	private String getSkinName(int skin){
		String skinName=getResString(R.string.fontSkin);
		if (skin==1) {
			skinName=getResString(R.string.fontSkinYJ);
		}
		return skinName;
	}
	
	/**
	 * 1 and 2 pick their own labels; 0 and any other value give the first label.
	 */
	private String getLangName(int lang){
		String langName="简体";
		if (lang==1) {
			langName="繁體";
		}else if(lang==2){
			langName="皇冠";
		}
		return langName;
	}

	@Override
	public void onClick(View v) {
		// Each case flips one checkbox through toggleOption and stores it under its key; the
		// notification cases also keep the master push check and its three sub-checks consistent.
		switch (v.getId()) {
		case R.id.cbt_sound_jq:
			// Type 2 stores under the Lq variant of the key, the same split initViews uses when
			// reading.
			toggleOption(soundJqCheck, ScoreApplication.clientType==2?"ShareKey_ClientSet_More_Sound_JQ_Lq":"ShareKey_ClientSet_More_Sound_JQ");
			break;
		case R.id.cbt_vibrate_jq:
			toggleOption(vibrateJqCheck, ScoreApplication.clientType==2?"ShareKey_ClientSet_More_Vibrate_JQ_Lq":"ShareKey_ClientSet_More_Vibrate_JQ");
			break;
		case R.id.cbt_popwin_jq:
			toggleOption(popwinJqCheck, "ShareKey_ClientSet_More_PopWin_JQ");
			break;
		case R.id.cbt_sound_hp:
			toggleOption(soundHpCheck, "ShareKey_ClientSet_More_Sound_HP");
			break;
		case R.id.cbt_vibrate_hp:
			toggleOption(vibrateHpCheck, "ShareKey_ClientSet_More_Vibrate_HP");
			break;
		case R.id.cbt_popwin_hp:
			toggleOption(popwinHpCheck, "ShareKey_ClientSet_More_PopWin_HP");
			break;
		case R.id.cbt_onlyfollow:
			toggleOption(onlyFollowCheck, "ShareKey_ClientSet_More_OnlyFollow");
			break;
		case R.id.cbt_push_notify:
			// Type 1 writes the plain notify key and all other types write the Lq key.
			toggleOption(pushNotifyCheck, ScoreApplication.clientType==1?"ShareKey_ClientSet_More_Notify":"ShareKey_ClientSet_More_Notify_Lq");
			// Only for type 1 does the master switch cascade: all three sub-checks and their
			// stored keys take the master's new state, so turning it on enables all three and
			// turning it off clears them.
			if(ScoreApplication.clientType==1){
				//选中时选择目标项自动全部勾选，未选中时自动全部解除勾选
				notifyGoalCheck.setChecked(pushNotifyCheck.isChecked());
				notifyStateCheck.setChecked(pushNotifyCheck.isChecked());
				notifyRedCheck.setChecked(pushNotifyCheck.isChecked());
				ScoreApplication.putSharedBoolean(this, "2017032901", pushNotifyCheck.isChecked());
				ScoreApplication.putSharedBoolean(this, "2017032902", pushNotifyCheck.isChecked());
				ScoreApplication.putSharedBoolean(this, "2017032903", pushNotifyCheck.isChecked());
			}
			break;		
		case R.id.cbt_notify_goal:
			toggleOption(notifyGoalCheck, "2017032901");
			// Checking a sub-option forces the master on; unchecking it turns the master off only
			// when the other two sub-options are also off, so the master stays on while any one
			// remains checked.
			if(notifyGoalCheck.isChecked()){
				//选择目标项自动勾选接收推送，解除勾选时，若另外两个都解除则自动解除勾选接受推送，否则不变；
				pushNotifyCheck.setChecked(true);
				// This always writes the plain notify key, whatever clientType is.
				ScoreApplication.putSharedBoolean(this, "ShareKey_ClientSet_More_Notify", true);
			}else {
				if(!notifyStateCheck.isChecked()&&!notifyRedCheck.isChecked()){
					pushNotifyCheck.setChecked(false);
					ScoreApplication.putSharedBoolean(this, "ShareKey_ClientSet_More_Notify", false);
				}
			}
			break;
		case R.id.cbt_notify_state:			
			toggleOption(notifyStateCheck, "2017032902");
			if(notifyStateCheck.isChecked()){
				//选择目标项自动勾选接收推送，解除勾选时，若另外两个都解除则自动解除勾选接受推送，否则不变；
				pushNotifyCheck.setChecked(true);
				ScoreApplication.putSharedBoolean(this, "ShareKey_ClientSet_More_Notify", true);
			}else {
				if(!notifyGoalCheck.isChecked()&&!notifyRedCheck.isChecked()){
					pushNotifyCheck.setChecked(false);
					ScoreApplication.putSharedBoolean(this, "ShareKey_ClientSet_More_Notify", false);
				}
			}
			break;
		case R.id.cbt_notify_red:			
			toggleOption(notifyRedCheck, "2017032903");
			if(notifyRedCheck.isChecked()){
				//选择目标项自动勾选接收推送，解除勾选时，若另外两个都解除则自动解除勾选接受推送，否则不变；
				pushNotifyCheck.setChecked(true);
				ScoreApplication.putSharedBoolean(this, "ShareKey_ClientSet_More_Notify", true);
			}else {
				if(!notifyGoalCheck.isChecked()&&!notifyStateCheck.isChecked()){
					pushNotifyCheck.setChecked(false);
					ScoreApplication.putSharedBoolean(this, "ShareKey_ClientSet_More_Notify", false);
				}
			}
			break;
		case R.id.cbt_yellow:
			toggleOption(yellowCheck, "ShareKey_ClientSet_More_ShowYellow");
			break;
		case R.id.cbt_rank:
			toggleOption(rankCheck, "ShareKey_ClientSet_More_ShowRank");
			break;
		case R.id.line_net:
			// Opens a single-choice list with the stored net type preselected; the selection is
			// handled in onItemClick under the "netclick" tag.
			CommonUtils.showSingleChoice(this, this, "", getDropDownItems(R.array.select_net), ClientSettings.getNetType(this), "netclick",null);
			break;
		case R.id.cbt_exit_notify_msg:			
			toggleOption(exitNotifyCheck, "Key_More_Exit_Notify_Msg");
			break;
		case R.id.cbt_fullScreen:			
			toggleOption(fullScreenCheck, "ShareKey_ClientSet_More_FullScreen");
			// Runs after toggleOption has stored the new value, so the flag read back here
			// reflects the new state.
			setFullScreen(ClientSettings.isFullScreenFlag(this));
			break;
		case R.id.cbt_lock:			
			toggleOption(lockCheck, "ShareKey_ClientSet_More_Lock");
			break;
			
		}
	}
	
	/**
	 * The view's current state is the source of truth: it is inverted, then that new state is
	 * written, so the checkbox and the stored boolean change together.
	 */
	private void toggleOption(CheckedTextView view,String key){
		view.setChecked(!view.isChecked());
		ScoreApplication.putSharedBoolean(this,key, view.isChecked());
	}
	
	/**
	 * Filled by initViews during onCreate and null until then.
	 */
	TextView titleText;
	TextView jqtsSubtitleText;
	LinearLayout subNotifyLine;
	LinearLayout jqLine;
	LinearLayout redLine;
	LinearLayout popwinJqLine;
	LinearLayout soundLine;

	
	TextView jqtsText;
	CheckedTextView soundJqCheck;
	CheckedTextView vibrateJqCheck;
	CheckedTextView popwinJqCheck; 
	
	TextView hpTitleText; 
	CheckedTextView soundHpCheck;
	CheckedTextView vibrateHpCheck;
	CheckedTextView popwinHpCheck;
	
	TextView jqsyText;
	Button soundHomeButton;
	Button soundGuestButton;
	CheckedTextView onlyFollowCheck;
	CheckedTextView pushNotifyCheck;
	CheckedTextView exitNotifyCheck;
	//推送
	CheckedTextView notifyGoalCheck;
	CheckedTextView notifyStateCheck;
	CheckedTextView notifyRedCheck;
	
	TextView realtimeTitleText;
	CheckedTextView yellowCheck;
	CheckedTextView rankCheck;
	
	TextView otherSubtitleText;
	CheckedTextView skinCheck;
	CheckedTextView fullScreenCheck;
	SeekBar seekBar;
	TextView  spanText;
	
	CheckedTextView lockCheck;
	CheckedTextView langCheck;
	
	TextView netwayText;
	RelativeLayout netLine;

	/**
	 * Receives picks from every tagged dialog this activity opens and branches on the tag string.
	 */
	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> l, View v,
			int position, long id) {
		// A dialog with a null or empty tag is neither dismissed nor acted on; any other tag
		// dismisses it before its branch runs.
		if(dialog.getTag()!=null&&!dialog.getTag().equals("")){
			dialog.dismiss();
			if(dialog.getTag().equals("netclick")){
				// The picked position is shown, stored as the net type, and also copied into
				// ScoreApplication.dataVersion.
				netwayText.setText(ResourceUtils.getStringArray(this, R.array.select_net)[position]);
				ScoreApplication.putSharedInt(this,"Key_More_Net_Int", position);
			    ScoreApplication.dataVersion = position;
			}else if (dialog.getTag().equals("skinClick")) {
				int skin=ScoreApplication.getSharedInt(this, "ShareKey_ClientSet_More_Skin_Int", 0);
				int newSkin=position;
				// The label updates on every pick, but storage and the restart only happen when
				// the skin actually changed, so choosing the current skin again has no further
				// effect.
				skinCheck.setText(getSkinName(newSkin));
				if(skin!=newSkin){
					ScoreApplication.putSharedInt(this, "ShareKey_ClientSet_More_Skin_Int", newSkin);
					ScoreApplication.skinType=newSkin;
					Intent intent=new Intent(this, Score_MainActivity.class);
					 // CLEAR_TOP brings the main activity forward and removes the activities above
					 // it in the task, so they are rebuilt with the new skin.
					 intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			         startActivity(intent);
				}
			}else if (dialog.getTag().equals("langClick")) {
				int lang=ScoreApplication.errorCount;
				int newLang=position;
				// ResourceUtils.changeLanguage runs only when the index differs, and
				// refreshLanguage then reapplies every label in the new language.
				langCheck.setText(getLangName(newLang));
				if(lang!=newLang){
					ResourceUtils.changeLanguage(this, newLang);
					refreshLanguage();
				}
			}else if(dialog.getTag().equals("soundHomeClick")){
				// The chosen position is stored under the plain key for type 1 and the Lq key
				// otherwise, then the label is reread through getSoundName.
				ScoreApplication.putSharedInt(this, ScoreApplication.clientType==1?"Key_More_Sound_Home":"Key_More_Sound_Home_Lq", position);
				soundHomeButton.setText(ClientSettings.getSoundName(this, ScoreApplication.clientType==1?true:false, true));
				// Plays a notification with these sound settings right after storing; the guest
				// branch passes the same values except for the last argument.
				CommonUtils.playNotification(MoreSettingActivity.this,new SoundSettings(false, true, false, false, true));
			}else if(dialog.getTag().equals("soundGuestClick")){
				ScoreApplication.putSharedInt(this, ScoreApplication.clientType==1?"Key_More_Sound_Guest":"Key_More_Sound_Guest_Lq", position);
				soundGuestButton.setText(ClientSettings.getSoundName(this, ScoreApplication.clientType==1?true:false, false));
				CommonUtils.playNotification(MoreSettingActivity.this,new SoundSettings(false, true, false, false, false));
			}
		}				
	}
}

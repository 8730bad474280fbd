/*
 * Shows a menu of eight buttons for singles and doubles ATP and WTA schedules and rankings.
 * onCreate finds each button, gives the four schedule buttons one shared listener and the four
 * ranking buttons another, so the clicked view is the only thing telling a listener which button
 * was pressed. refreshLanguage sets every label and needs the buttons that onCreate found.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseActivity;

public class Wq_RepositoryActivity extends BaseActivity {
	
	Button atpScheduleButton;
	Button atpDoubleScheduleButton;
	Button wtaScheduleButton;
	Button wtaDoubleScheduleButton;
	Button atpRankButton;
	Button wtaRankButton;
	Button atpDoubleRankButton;
	Button wtaDoubleRankButton;
	
	/**
	 * Both listeners are built during field initialisation with this activity, before onCreate
	 * runs.
	 */
	View.OnClickListener scheduleClickListener = new RepositoryScheduleClickListener(this);
	View.OnClickListener rankClickListener = new RepositoryRankClickListener(this);
	
	@Override
	public void refreshLanguage(){
		atpScheduleButton.setText(this.getResString(R.string.btn_atp_schedule));
		wtaScheduleButton.setText(this.getResString(R.string.btn_wta_schedule));
		atpDoubleScheduleButton.setText(this.getResString(R.string.btn_atp_double_schedule));
		wtaDoubleScheduleButton.setText(this.getResString(R.string.btn_wta_double_schedule));
		atpRankButton.setText(this.getResString(R.string.btn_atp_rank));
		wtaRankButton.setText(this.getResString(R.string.btn_wta_rank));
		atpDoubleRankButton.setText(this.getResString(R.string.btn_atp_double_rank));
		wtaDoubleRankButton.setText(this.getResString(R.string.btn_wta_double_rank));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wq_repository);
		atpScheduleButton = (Button) findViewById(R.id.btn_atp_schedule);
		wtaScheduleButton = (Button) findViewById(R.id.btn_wta_schedule);
		atpDoubleScheduleButton = (Button) findViewById(R.id.btn_atpdouble_schedule);
		wtaDoubleScheduleButton = (Button) findViewById(R.id.btn_wtadouble_schedule);
		atpRankButton = (Button) findViewById(R.id.btn_atp_rank);
		wtaRankButton = (Button) findViewById(R.id.btn_wta_rank);
		atpDoubleRankButton = (Button) findViewById(R.id.btn_atp_doublerank);
		wtaDoubleRankButton = (Button) findViewById(R.id.btn_wta_doublerank);
		
		// The four schedule buttons share one listener instance.
		atpScheduleButton.setOnClickListener(scheduleClickListener);
		wtaScheduleButton.setOnClickListener(scheduleClickListener);
		atpDoubleScheduleButton.setOnClickListener(scheduleClickListener);
		wtaDoubleScheduleButton.setOnClickListener(scheduleClickListener);
		
		// The four ranking buttons share the other listener instance.
		atpRankButton.setOnClickListener(rankClickListener);
		wtaRankButton.setOnClickListener(rankClickListener);
		atpDoubleRankButton.setOnClickListener(rankClickListener);
		wtaDoubleRankButton.setOnClickListener(rankClickListener);
	}
	
	
}

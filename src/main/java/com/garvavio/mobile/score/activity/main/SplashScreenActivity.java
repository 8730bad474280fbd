/*
 * Shows the launch splash screen and hands off to Score_MainActivity. A launch carrying an "ntp"
 * ExpertType skips the splash, ends any running main instance without its exit dialog and forwards
 * the extras. Otherwise a randomly picked ad bitmap may be shown with a skip control, and message
 * 1015 is posted to SplashScreenHandler after the ad's delay, or at once when no ad is shown. When
 * pendingMain is set, onResume completes the hand-off.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.constants.ViewEnums.ExpertType;
import com.garvavio.mobile.score.model.AdEntry;

import java.util.Date;
import java.util.List;
import java.util.Random;

public class SplashScreenActivity extends Activity {

    LinearLayout skipLayout;
    ImageView adImage;
    /**
     * Stays 0 when no ad is shown, so the hand-off message is posted without delay.
     */
    int delayMillis = 0;
    boolean pendingMain = false;

    Handler handler = new SplashScreenHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.log("app_start", "Splash onCreate ");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getApplication();
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        ExpertType liveType = bundle != null ? (ExpertType) bundle.getSerializable("ntp") : null;
        if (liveType != null) {
            // forceFinish ends the old main instance without triggering its exit dialog.
            if (Score_MainActivity.instance != null) {
                Score_MainActivity.instance.forceFinish();
            }
            gotoMain(bundle);
        } else {
            if (AdEntry.shouldShowAd()) {
                AdEntry ad = pickRandomAd();
                Bitmap bmp = null;
                if (ad != null)
                    bmp = ScoreApplication.loadBitmap(ad.getName());

                if (bmp != null) {
                    setContentView(R.layout.splashscreen);
                    skipLayout = (LinearLayout) findViewById(R.id.line_skip);
                    adImage = (ImageView) findViewById(R.id.img_ad);

                    // Example: an extraTag of "3000" keeps the ad up for 3000 ms before message
                    // 1015 fires; a result of 0 falls back to 4000.
                    delayMillis = CommonUtils.parseIntSafe(ad.getExtraTag());
                    if (delayMillis == 0)
                        delayMillis = 4000;
                    showAd(ad, bmp);
                }
            }

            // Prevents queuing a second 1015 message when one is already pending.
            if (!handler.hasMessages(1015)) {
                handler.sendEmptyMessageDelayed(1015, delayMillis);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingMain) {
            // go to main
            gotoMain(null);
        }
    }

    final void gotoMain(Bundle bundle) {
        Intent mainIntent = new Intent();
        // CLEAR_TOP removes any activities above an existing main instance in the task; the splash
        // then finishes itself.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.setClass(SplashScreenActivity.this, Score_MainActivity.class);
        if (bundle != null)
            mainIntent.putExtras(bundle);
        SplashScreenActivity.this.startActivity(mainIntent);
        SplashScreenActivity.this.finish();
    }

    private void showAd(final AdEntry ad, Bitmap bmp) {
        adImage.setImageBitmap(bmp);
        // The ad is made clickable only when it has a non-empty description or tag.
        if (!ad.getDesc().equals("") || !ad.getTag().equals("")) {
            adImage.setOnClickListener(new SplashAdClickListener(this, ad));
        }
        skipLayout.setVisibility(View.VISIBLE);
        skipLayout.setOnClickListener(new SplashSkipClickListener(this));
    }

    private AdEntry pickRandomAd() {
        List<AdEntry> ads = AdEntry.loadAds(33);
        if (ads.size() == 0)
            return null;
        // Seeded with the current time; nextInt returns an index from 0 to size - 1, and an empty
        // list yields null so no ad is shown.
        long seed = new Date().getTime();
        Random rand = new Random(seed);
        int index = rand.nextInt(ads.size());
        return ads.get(index);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the splash cannot be left before the hand-off.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

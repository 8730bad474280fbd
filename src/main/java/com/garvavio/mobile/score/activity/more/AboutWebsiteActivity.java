/*
 * Shows the about text as HTML, using a shared-preferences cache while it is fresh and otherwise
 * fetching it through ItemListLoader. onCreate either renders the cached body or launches a fetch;
 * the reply arrives in onUploadInfo, which stores the body, save time and version, then renders
 * it.
 */
package com.garvavio.mobile.score.activity.more;

import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.model.json.Json_Config;
import com.garvavio.mobile.score.matchdata.ItemListLoader;

import java.util.Date;

/**
 * 关于网站
 * 
 */
public class AboutWebsiteActivity extends BaseActivity
{
	TextView titleView, msgView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.more_about_website);

		titleView = (TextView) this.findViewById(R.id.tvTitleAbout);
		msgView = (TextView) this.findViewById(R.id.tv_aboutMsg);

		showVersion();

		String about;
		Date time;
		int version;
		about = ScoreApplication.getSharedString(this, tipKey, "");
		time = new Date();
		long timeLong = ScoreApplication.getSharedLong(this, timeKey, 0L);
		// Any one of three conditions forces a fetch. With nothing saved, the body is empty and
		// the time defaults to 0, so both the empty check and the two-hour check (7,200,000 ms)
		// trigger. A stored version of 0 against a config about of 3 also forces a fetch, while a
		// config value of 0 turns the version check off.
		version = ScoreApplication.getSharedInt(this, versionKey, 0);

		// 缓存为空、超过两小时或版本变化时重新获取
		if (about.equals("")
				|| time.getTime() - timeLong >= 7200000L
				|| (config.cacheConfig.about != 0 && config.cacheConfig.about != version))
			new ItemListLoader().launchFetch(this, "12");
		else
			showAbout(about);
	}

	private void showVersion()
	{
		TextView versionView = (TextView) findViewById(R.id.text_version);

		// Leaves the version view unchanged when versionName is empty.
		if (!ScoreApplication.versionName.equals(""))
			versionView.setText(
					this.getResString(R.string.fontVersion) + "：" + ScoreApplication.versionName);
	}

	@Override
	public void refreshLanguage()
	{
		titleView.setText(getResString(R.string.btnMoreAbout));
		showVersion();
	}

	/**
	 * Field initializers run at construction, before onCreate, so config and the key strings below
	 * are already set when onCreate reads them.
	 */
	Json_Config config = this.getAppConfig();

	@SuppressWarnings("deprecation")
	private void showAbout(String body)
	{
		msgView.setText(Html.fromHtml(body));
	}

	String tipKey = "key_tip_about";

	String timeKey = "key_time_about";

	String versionKey = "key_version_about";

	@Override
	public void onUploadInfo(String ret, String errcode, String errmsg,
			int itemCount, String requestTag, String Caller)
	{
		super.onUploadInfo(ret, errcode, errmsg, itemCount, requestTag, Caller);

		// Returns without caching or rendering when consumePendingResult reports true.
		if (this.consumePendingResult())
			return;

		// On "100" the errmsg argument carries the about body. It is cached with the current time
		// and the config's about version, so the next onCreate within two hours can skip the
		// fetch. Any other code goes to handleError.
		if (ret.equals("100"))
		{
			// 保存缓存
			ScoreApplication.putSharedString(this, tipKey, errmsg);
			ScoreApplication.putSharedLong(this, timeKey,
					new Date().getTime());
			ScoreApplication.putSharedInt(this, versionKey,
					config.cacheConfig.about);

			// 显示
			showAbout(errmsg);
		}
		else
		{
			handleError(ret, errcode);
		}
	}

}

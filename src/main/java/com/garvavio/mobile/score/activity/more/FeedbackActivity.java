/*
 * Feedback form screen. onCreate binds the feedback and contact fields, shows the installed
 * package's version name, and hands the submit button and the ad view's long press to listener
 * objects that take this activity. buildDeviceInfo and buildNetworkInfo assemble text describing
 * the device and any proxy setup. onMessage receives a result code, clears the form only when that
 * code is "100", and resets the submitting flag for every code.
 */
package com.garvavio.mobile.score.activity.more;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.MessageCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.DeviceId;
import com.garvavio.mobile.score.common.Logger;
import com.garvavio.mobile.score.network.NetworkInfoHelper;

import java.util.UUID;

/**
 * 意见反馈
 * 
 */
public class FeedbackActivity extends BaseActivity implements MessageCallback
{
	TextView titleView, versionView;

	EditText feedbackInput, contactInput;

	Button submitButton;

	View adView;

	/**
	 * Filled by showVersion from PackageInfo; stays empty if the package lookup fails.
	 */
	String versionName = "";// 当前应用的版本名

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.more_feedback);

		feedbackInput = (EditText) this.findViewById(R.id.tv_feedback);
		contactInput = (EditText) this.findViewById(R.id.tv_contact);

		submitButton = (Button) this.findViewById(R.id.tv_submit);

		versionView = (TextView) this.findViewById(R.id.tv_version);
		titleView = (TextView) this.findViewById(R.id.tv_title);
		adView = this.findViewById(R.id.view_ad);

		showVersion();

		// 绑定事件
		submitButton.setOnClickListener(new FeedbackSubmitListener(this));
		adView.setOnLongClickListener(new FeedbackLongClickListener(this));
	}

	/**
	 * Reads versionName from the package manager on each call, so refreshLanguage rebuilds the
	 * line with the new language's strings. A NameNotFoundException is only logged and leaves the
	 * view unchanged.
	 */
	private void showVersion()
	{
		try
		{
			PackageInfo packageInfo;
			packageInfo = this.getPackageManager().getPackageInfo(
					this.getPackageName(), 0);

			versionName = packageInfo.versionName;

			versionView.setText(this.getResString(R.string.app_name) + "（"
					+ this.getResString(R.string.fontVersion) + "："
					+ versionName + "）");
		}
		catch (PackageManager.NameNotFoundException e)
		{
			Logger.error(e.toString());
		}
	}

	@Override
	public void refreshLanguage()
	{
		titleView.setText(getResString(R.string.tvTitleFeedback));
		feedbackInput.setHint(this.getResString(R.string.tipFeedback));
		contactInput.setHint(this.getResString(R.string.tipFeedbackOther));

		showVersion();
	}

	/**
	 * Builds one comma-separated line, for example "MODEL: Pixel, SDK: 30, VERSION: 11, agent:
	 * store". The TOKEN part is inserted before agent only when DeviceId returns a non-null UUID.
	 */
	final String buildDeviceInfo()
	{
		String r = "MODEL: " + Build.MODEL;

		r += ", SDK: " + Build.VERSION.SDK;

		r += ", VERSION: " + Build.VERSION.RELEASE;

		UUID token = new DeviceId(this).getDeviceUuid();

		if (token != null)
		{
			r += ", TOKEN: " + token.toString();
		}

		r += ", agent: " + ScoreApplication.channelName;

		return r;
	}

	/**
	 * Returns an empty string when no proxy host is reported. Otherwise it returns the apn, proxy
	 * and port, with a leading space.
	 */
	final String buildNetworkInfo()
	{
		String r = "";

		NetworkInfoHelper ni = new NetworkInfoHelper(this);

		if (ni.getProxyHost() != null)
		{
			r += " apn: " + ni.getApn();
			r += ", proxy: " + ni.getProxyHost();
			r += ", port: " + ni.getProxyPort();
		}

		return r;
	}

	/**
	 * Reset to false by onMessage whatever the result code.
	 */
	boolean submitting = false;

	@Override
	public void onMessage(String errcode)
	{
		// Any code other than "100" keeps the typed text in both fields.
		if (errcode.equals("100"))
			this.clearForm();

		submitting = false;
	}

	final void clearForm()
	{
		feedbackInput.setText("");
		contactInput.setText("");

		// Making the button focusable and giving it focus moves focus off the text fields before
		// the keyboard is hidden using the focused view's window token.
		submitButton.setFocusable(true);
		submitButton.setFocusableInTouchMode(true);
		submitButton.requestFocus();

		InputMethodManager imm = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);

		imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}
}

/*
 * Runs two network requests off the UI thread: registering a user id and sending a feedback form.
 * Each public method builds a one-shot AsyncTask that holds its arguments and executes it. The
 * request runs in doInBackground, and the result is handled on the UI thread in onPostExecute.
 * Registration writes the returned id through UserIdStore. Feedback reports its outcome to the
 * caller's MessageCallback, as "100" on success or "NO_DATA" on a null or error response.
 */
package com.garvavio.mobile.score.fenxi;

import android.content.Context;
import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.MessageCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.network.NetworkErrorCodes;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;

public class FeedbackService {
	
	/**
	 * Nothing is reported back to the caller; the only effect is the id saved when the response
	 * passes the checks in onPostExecute.
	 */
	public void registerUser(Context context, String userId) {
		UserRegisterTask task = new UserRegisterTask(context, userId);
		task.execute();
	}
	
	/**
	 * The activity shows the busy page and later the success dialog, so it must still be alive
	 * when the task completes; listener gets one message when the task finishes.
	 */
	public void submitFeedback(BaseActivity activity, MessageCallback listener, 	
			String feedbackType, String title, String content, String contact,
			String appVersion, String deviceInfo) {
		FeedbackTask task = new FeedbackTask(activity, listener, feedbackType,
				title, content, contact, appVersion, deviceInfo);
		// The empty string goes to doInBackground but is unused there; all inputs travel through
		// the task's fields.
		task.execute("");
	}
	
	private class UserRegisterTask extends AsyncTask<String, Integer, String> {
		private Context context;
		private String userId;
		
		public UserRegisterTask(Context context, String userId) {
			this.context = context;
			this.userId = userId;
		}
		
		@Override
		protected String doInBackground(String... params) {
			// Runs on a worker thread; the raw response, which may be null or an error marker, is
			// checked on the UI thread in onPostExecute.
			return ApiUrls.requestRegister(2, userId);
		}
		
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Only a non-zero numeric response is stored as the user id
			if (result != null && !result.equals("NETWORK_ERROR") && 
					!result.equals("SERVER_ERROR") && CommonUtils.parseIntSafe(result) != 0) {
				// saveUserId checks for a non-zero value again, so a zero response is ignored at
				// both levels.
				UserIdStore.saveUserId(context, result);
			}
		}
	}
	
	private class FeedbackTask extends AsyncTask<String, Integer, String> {
		private BaseActivity activity;
		private MessageCallback listener;
		private String feedbackType;
		private String title;
		private String content;
		private String contact;
		private String appVersion;
		private String deviceInfo;
		
		public FeedbackTask(final BaseActivity activity, MessageCallback listener, 
				 String feedbackType, String title, String content,
				 String contact, String appVersion, String deviceInfo) {
			this.activity = activity;
			this.listener = listener;
			this.feedbackType = feedbackType;
			this.title = title;
			this.content = content;
			this.contact = contact;
			this.appVersion = appVersion;
			this.deviceInfo = deviceInfo;
		}
		
		@Override
		protected void onPreExecute() {
			// Shows a busy page whose text is the feedback button label plus a suffix;
			// onPostExecute closes it with onPageClose before it looks at the result.
			activity.onPage(ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.btnMoreFeedback) + "中...");
		}
		
		@Override
		protected String doInBackground(String... params) {
			return ApiUrls.requestZqPush(feedbackType, title, content, contact, appVersion, deviceInfo);
		}
		
		@Override
		protected void onPostExecute(String result) {
			activity.onPageClose();
			// A null response gets the timeout toast, while the two error markers get their mapped
			// message; both report NO_DATA.
			if (result == null) {
				ToastUtils.showLong(ScoreApplication.getAppContext(), 
				   ResourceUtils.getString(ScoreApplication.getAppContext(), R.string.tipNetOverTime));
				listener.onMessage("NO_DATA");
			} else if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
				ToastUtils.showLong(ScoreApplication.getAppContext(), NetworkErrorCodes.getErrorMessage(result));
				listener.onMessage("NO_DATA");
			} else {
				// Any other non-null response, including an empty string, counts as success and
				// shows the confirmation dialog.
				new SimpleDialogBuilder(activity)
				   .setMessage(activity.getResString(R.string.alertFeedbackSuccess))
				   .addButton(activity.getResString(R.string.ok), null)
				   .create()
				   .show();
				listener.onMessage("100");
			}
		}
	}
}

/*
 * Fetches a ranking payload on a background thread and turns it into a list of TextTriple entries,
 * then reports the outcome to the caller as a MessageCallback code. fetchMatches starts a
 * FetchTask, whose download runs off the UI thread and whose parsing runs on the UI thread in
 * onPostExecute, replacing the matches field that getMatches returns; read getMatches after the
 * callback reports "100".
 */
package com.garvavio.mobile.score.fenxi;

import android.os.AsyncTask;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.MessageCallback;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.model.TextTriple;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.network.NetworkErrorCodes;

import java.util.ArrayList;
import java.util.List;

public class MatchDataLoader {

	List<TextTriple> matches = new ArrayList<TextTriple>();

	public List<TextTriple> getMatches() {
		return matches;
	}

	public void setMatches(List<TextTriple> allmatches) {
		matches = allmatches;
	}

	public void fetchMatches(MessageCallback callback) {
		// A new task is made per call because an AsyncTask instance can be executed only once; the
		// "" argument is never read by download.
		FetchTask task = new FetchTask(callback);
		task.execute("");
	}

	private class FetchTask extends AsyncTask<String, String, String> {

		MessageCallback callback;

		public FetchTask(MessageCallback callback) {
			this.callback = callback;
		}

		@Override
		protected String doInBackground(String... arg0) {
			return download(arg0);
		}

		protected String download(String... params) {
			return ApiUrls.requestRank();
		}

		protected void parseResult(String result) {
			if (result == null) {
				callback.onMessage("NO_DATA");
				return;
			}
			if (result.equals("NETWORK_ERROR") || result.equals("SERVER_ERROR")) {
				ToastUtils.showLong(ScoreApplication.getAppContext(), NetworkErrorCodes.getErrorMessage(result));
				callback.onMessage("NO_DATA");
				return;
			}
			// The field gets a new list rather than being cleared, so a list taken earlier from
			// getMatches keeps the old entries.
			matches = new ArrayList<TextTriple>();
			// Records are split by '!' and fields by '^'; records with under three fields are
			// dropped and extra fields ignored, e.g. "a^b^c!d^e" yields one triple (a,b,c), and an
			// empty result yields none but still reports "100".
			String[] finMatchArray = result.split("\\!", -1);
			for (int i = 0; i < finMatchArray.length; i++) {
				String[] info = finMatchArray[i].split("\\^", -1);
				if (info.length >= 3) {
					TextTriple text = new TextTriple(info[0], info[1], info[2]);
					matches.add(text);
				}
			}
			callback.onMessage("100");
		}

		@Override
		protected void onPostExecute(String result) {
			parseResult(result);
		}
	}


}

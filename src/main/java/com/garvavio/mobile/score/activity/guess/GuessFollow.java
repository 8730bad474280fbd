/*
 * Shows a paged pull-to-refresh list of user guesses, with the title and the request chosen by
 * ScoreApplication.listMode. ʻ requests a page with the language, page number and listMode. The
 * reply is parsed into MatchListParser's entries, which the adapter displays. onUploadInfo then
 * passes the page number, page bound and more-data flag to the list view. A second kind of reply
 * updates the user's credit and one entry's bet text.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessFollowAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.matchdata.MatchListParser;
import com.garvavio.mobile.score.model.DetailItem;
import com.garvavio.mobile.score.network.ApiUrls;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.m;

import java.util.List;

@Persistable
public class GuessFollow extends BaseActivity implements View.OnClickListener, ObjectCallback, m {

	TextView titleView;
	PullToRefreshListView listView;
	GuessFollowAdapter adapter;
	MatchListParser dataStore;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_follow);

		titleView = (TextView) this.findViewById(R.id.tv_title);
		listView = (PullToRefreshListView) this.findViewById(R.id.listView);

		// A listMode other than 1, 2 or 3 leaves the title from the layout.
		if (ScoreApplication.listMode == 1)
			titleView.setText(getResString(R.string.guess_follw_yp));
		else if (ScoreApplication.listMode == 2)
			titleView.setText(getResString(R.string.guess_follw_gp));
		else if (ScoreApplication.listMode == 3)
			titleView.setText(getResString(R.string.guess_follw_lp));

		dataStore = new MatchListParser();
		// The adapter is given dataStore.entries, so the store is created first.
		adapter = new GuessFollowAdapter(dataStore.entries, this, this, this, this, ScoreApplication.listMode);
		listView.ʻ(adapter, true, this, true, ClientSettings.isExtraModeOn());
		listView.ᴵ();
	}

	@Override
	public void notifyObject(Object parcelable, String data, String language) {
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Stops paging when separator is not -15031901 and pageNum is past it. With separator 3, page
	 * 4 shows a toast and calls listView.ᐧ() without a request, while page 3 fetches. showProgress
	 * becomes task code 1 or 0.
	 */
	@Override
	public void ʻ(boolean showProgress, int pageNum, int separator) {
		if (separator != -15031901 && pageNum > separator) {
			ToastUtils.show(this, "没有更多数据");
			listView.ᐧ();
		} else {
			String url = ApiUrls.getUserGuessPageUrl(ClientSettings.getLanguage().getValue(), pageNum, ScoreApplication.listMode);
			new CachedTextNetworkTask(this, showProgress ? 1 : 0, "LoadData", "", url).setCache(dataStore, 5, false).execute();
		}
	}

	@Override
	public void onUploadInfo(String resultFlag, String message, String result, int startLoad, String type, String param1) {
		super.onUploadInfo(resultFlag, message, result, startLoad, type, param1);
		if (consumePendingResult())
			return;
		// These stay 0, 0 and false unless a later step sets them, and they are what the list view
		// receives at the end.
		int pageNum = 0;
		int separator = 0;
		boolean hasMore = false;

		if (resultFlag.equals("100")) {
			if (type.equals("LoadData")) {
				// LoadData needs at least three "$$" fields and a second field of the form
				// "separator^page": "rows$$5^2$$x" gives separator 5 and pageNum 2. A reply too
				// short for either check returns early, so the list view is not updated.
				String[] parts = result.split("\\$\\$", -1);
				if (parts.length < 3)
					return;
				String[] pageParts = parts[1].split("\\^", -1);
				if (pageParts.length < 2)
					return;
				separator = CommonUtils.parseIntSafe(pageParts[0]);
				pageNum = CommonUtils.parseIntSafe(pageParts[1]);
				dataStore.parseEntries(ScoreApplication.listMode, parts[0], pageNum);
			} else {
				// A startLoad of 2 updates credit from infoParts[1] and sets betInfo on the first
				// entry whose guessId equals parts[0].
				if (startLoad == 2) {
					String[] parts = result.split("\\$\\$", -1);
					if (parts.length < 2)
						return;
					String[] infoParts = parts[1].split("\\^", -1);
					if (infoParts.length < 2)
						return;

					if (getCurrentUser() != null)
						getCurrentUser().setScore(CommonUtils.parseDoubleSafe(infoParts[1]));

					List<DetailItem> items = dataStore.entries;
					for (int i = 0; i < items.size(); i++) {
						DetailItem item = items.get(i);
						if (item.guessId != null && item.guessId.equals(parts[0])) {
							item.betInfo = infoParts[0];
							break;
						}
					}
					adapter.notifyDataSetChanged();
				}
			}
		}
		// Only code 1 reports more data. A failure flag gets no other handling here and reaches
		// this call with zeros.
		if (startLoad == 1)
			hasMore = true;
		listView.ʻ(pageNum, separator, hasMore, true, "");
	}
}

/*
 * Shows the basketball league repository as a grid of country buttons, four per row, loaded
 * through the shared repository service. onCreate wires the views, checks whether the last load is
 * too old, and may start a fetch. fetchData shows loading and asks the service to load leagues,
 * passing this activity as the MessageCallback. The service answers through onMessage. On "100" it
 * rebuilds the grid from the data store's filtered leagues and saves the config's db version; on
 * "NO_DATA" it shows the empty message instead. refreshLanguage and onRefresh both start a new
 * fetch.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.callback.MessageCallback;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewUtils;
import com.garvavio.mobile.score.event.SessionManager.SessionListener.SessionEvent;
import com.garvavio.mobile.score.fenxi.DataParser;
import com.garvavio.mobile.score.fenxi.RepositoryService;
import com.garvavio.mobile.score.model.Country;
import com.garvavio.mobile.score.model.json.Json_Config;

import java.util.Date;
import java.util.List;

public class Lq_RepositoryActivity extends BaseActivity implements MessageCallback{
	RepositoryService repository;
	DataParser dataStore;
	Button searchButton;
	Button focusButton;
	EditText searchKeyEdit;
	Button[] buttons;
	TextView noDataView;
	TextView titleView;
	TableLayout table;
	int columnCount = 4;
	/**
	 * Two days in milliseconds: 2 × 24 × 3600 × 1000 = 172,800,000, which fits in an int before
	 * widening to long.
	 */
	long cacheTimeout = 2 * 24 * 3600 * 1000;
	/**
	 * This is a field initializer, so getAppConfig() runs when the activity is constructed, before
	 * onCreate.
	 */
	Json_Config config = getAppConfig();
	/**
	 * Preference key for the db version of the last successful load; fetchData compares against it
	 * and onMessage writes it.
	 */
	String versionKey = "key_version_db_lq";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.bb_repository);

		// Must run before any fetch, since fetchData and onMessage use repository and dataStore.
		initRepository();

		searchButton = (Button) findViewById(R.id.btn_search);
		focusButton = (Button) findViewById(R.id.btn_focus);
		searchKeyEdit = (EditText) findViewById(R.id.txt_search_key);
	
		bindSearchButton();

		noDataView = (TextView) findViewById(R.id.tv_nodata);
		noDataView.setText(getResString(R.string.tvNoData));
		noDataView.setVisibility(View.GONE);

		table = (TableLayout) findViewById(R.id.selectCountry_tableLayout);
		table.setStretchAllColumns(true);

		titleView = (TextView) findViewById(R.id.tvTitleRepository);
		long now = new Date().getTime();
		long lastLoadTime = ScoreApplication.getSharedLong(this, "ShareKey_DBLastLoad_LQ", 0L);
		// Stale when more than cacheTimeout has passed. With no stored time the default 0 makes
		// the gap the whole current epoch time, so a first run always counts as stale.
		boolean forceRefreshWhenNoCache = now - lastLoadTime > cacheTimeout;
		// onCreate only starts a load of its own when this condition holds.
		if ( lastLanguage == ScoreApplication.errorCount)
			fetchData(forceRefreshWhenNoCache);

		loadRepository();
	}
	private void loadRepository(){
		showAdLine(9, 5);
	}
	@Override
	public void onAccountChanged() {
		loadRepository();
	}

	@Override
	public void refreshLanguage() {
		noDataView.setText(getResString(R.string.tvNoData));
		titleView.setText(getResString(R.string.repository));
		long now = new Date().getTime();
		long lastLoadTime = ScoreApplication.getSharedLong(this, "ShareKey_DBLastLoad_LQ", 0L);
		boolean forceRefreshWhenNoCache = now - lastLoadTime > cacheTimeout;
		// Unlike onCreate, a language change always fetches, using the same staleness rule to
		// decide whether to force it.
		fetchData(forceRefreshWhenNoCache);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requests focus for the focus button on each resume, which takes focus away from the
		// search field.
		if (focusButton != null) {
			focusButton.setFocusable(true);
			focusButton.setFocusableInTouchMode(true);
			focusButton.requestFocus();
		}
	}

	private void initRepository() {
		repository = ((ScoreApplication) getApplication()).getFootballRepo();
		dataStore = repository.getRepository();
	}

	private void bindSearchButton() {
		searchButton.setOnClickListener(new RepositorySearchClickListener(this));
	}

	private void fetchData(boolean forceRefreshWhenNoCache) {
		showLoading();
		int savedVersion = ScoreApplication.getSharedInt(this, versionKey, 0);
		boolean forceRefresh = forceRefreshWhenNoCache;
		// Also forces a reload when the config has a nonzero db version that differs from the
		// saved one. Saved 3 with config 4 forces it; config 0 never does.
		forceRefresh = forceRefresh || config.cacheConfig.db_lq != 0 && config.cacheConfig.db_lq != savedVersion;
		repository.loadLeagueRepository(this, this, forceRefresh);
	}

	private void showLeagues(List<Country> countries) {
		// Clears earlier rows so that a repeated "100" message rebuilds the grid instead of
		// appending to it.
		table.removeAllViewsInLayout();
		if (countries != null) {
			int count = countries.size();
			// Ceiling division: 10 countries in 4 columns give 2 full rows plus 1, so 3 rows and
			// 12 buttons, with indices 10 and 11 as placeholders.
			int rowCount = count % columnCount == 0 ? count / columnCount : count / columnCount + 1;
			buttons = new Button[columnCount * rowCount];
			for (int i = 0; i < rowCount; i++) {
				TableRow row = new TableRow(this);
				// One params object is shared by every button in the row; weight 1 gives each
				// button an equal share of spare width.
				TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1);
				params.width = 1;
				params.setMargins(5, 5, 5, 5);
				table.setLayoutParams(params);

				for (int j = 0; j < columnCount; j++) {
					int index = j + i * columnCount;

					buttons[index] = new Button(this);
					if (index >= count) {
						// placeholder keeps the last row's columns aligned
						buttons[index].setLayoutParams(params);
						row.addView(buttons[index]);
						// INVISIBLE rather than GONE, so the empty cell still takes up its space.
						buttons[index].setVisibility(View.INVISIBLE);
					} else {
						Country country = countries.get(index);
						String countryId = country.getCountryId();
						buttons[index].setText(country.getCountryName());

						buttons[index].setLayoutParams(params);
						buttons[index].setSingleLine();
						buttons[index].setTextSize(12);
						CommonUtils.setTextColorByTheme(buttons[index], R.drawable.selector_color_select_league, R.drawable.selector_color_select_league_skin_yj);
						CommonUtils.setBackgroundByTheme(buttons[index], R.drawable.selector_bg_select_league, R.drawable.selector_bg_button_skin_yj);
						buttons[index].setHeight(ViewUtils.dpToPx(this, 38f));

						row.addView(buttons[index]);
						// Each listener captures its own country id and name.
						bindButton(buttons[index], countryId, country.getCountryName());
					}
				}

				table.addView(row);
			}
		}
	}

	private void bindButton(Button button, final String countryId, final String countryName) {
		button.setOnClickListener(new RepositoryCountryClickListener(this, countryId, countryName));

	}
	
	@Override
	public void onMessage(String message) {
		// "100" means the data loaded, and only then is the saved version updated. A failed load
		// therefore keeps any version mismatch, and the next fetchData is still forced.
		if (message.equals("100")) {
			noDataView.setVisibility(View.GONE);
			table.setVisibility(View.VISIBLE);
			
			List<Country> countries = dataStore.getFilteredLeagues();
		    showLeagues(countries);
			ScoreApplication.putSharedInt(Lq_RepositoryActivity.this, versionKey, config.cacheConfig.db_lq);
		} else if (message.equals("NO_DATA")) {
			noDataView.setVisibility(View.VISIBLE);
			table.setVisibility(View.GONE);
		}
		// Runs for every message, including ones that match neither branch.
		onPageClose();
	}

	@Override
	public void onRefresh() {
		fetchData(true);
	}
    @Override
	public void onSessionChanged(SessionEvent e) {
		super.onSessionChanged(e);
		loadRepository();
	}
}

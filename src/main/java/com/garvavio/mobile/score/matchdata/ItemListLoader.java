/*
 * Holds a list of LabelPair items parsed from server strings, and loads configuration text in the
 * background. parseItems and setSingleItem both clear and refill the same items list. getItems
 * hands out that list directly, so callers see later parses in the list object they already hold.
 * launchFetch runs a ConfigLoadTask, whose reply reaches the callback with int 0, the tag
 * "load_config" and the original query text.
 */
package com.garvavio.mobile.score.matchdata;

import android.os.AsyncTask;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.UploadInfoCallback;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ResourceUtils;
import com.garvavio.mobile.score.fenxi.DataCache;
import com.garvavio.mobile.score.model.LabelPair;
import com.garvavio.mobile.score.network.ApiUrls;

import java.util.ArrayList;
import java.util.List;

// loads and parses two-field item lists and runs the config query
public class ItemListLoader extends DataCache {

    List<LabelPair> items = new ArrayList<LabelPair>();

    public List<LabelPair> getItems() {
        return items;
    }

    public void parseItems(String s) {
        items.clear();
        // Records are separated by "$$" and fields by "^". For example, "a^1$$b^2$$bad" gives two
        // pairs, and the one-field record "bad" is skipped, as is any record with three or more
        // fields.
        String[] parts = s.split("\\$\\$", -1);
        for (int i = 0; i < parts.length; i++) {
            String[] parts2 = parts[i].split("\\^", -1);
            if (parts2.length == 2) {
                items.add(new LabelPair(parts2[0], parts2[1]));
            }
        }
    }

    /**
     * Keeps only the text before the first "!" as the pair's second value, with an empty first
     * value. For example, "x!y" gives ("", "x"), and an empty string gives one pair ("", "").
     */
    public void setSingleItem(String s) {
        items.clear();
        String[] parts = s.split("\\!", -1);
        LabelPair détail = new LabelPair("", parts[0]);
        items.add(détail);
    }

    // key "15" reads the client address, other keys load the config
    private class ConfigLoadTask extends AsyncTask<String, Void, String> {
        UploadInfoCallback listener;
        String queryText;

        public ConfigLoadTask(UploadInfoCallback listener, String queryText) {
            this.listener = listener;
            this.queryText = queryText;
        }

        protected void onPostExecute(String result) {
            handleResult(result);
        }

        protected void handleResult(String result) {
            String[] parts = result.split("#", -1);
            if (parts.length < 3) {
                // The int slot is always 0 here; only the "load_config" tag and the query text
                // separate these replies from others.
                listener.onUploadInfo("999", ResourceUtils.getString(R.string.tipFormatError)
                        , "", 0, "load_config", queryText);
            } else {
                // Result code, message, data
                listener.onUploadInfo(parts[0], parts[1], parts[2], 0, "load_config", queryText);
            }
        }

        protected String fetchInBackground(String... params) {
            // For "15" the reply is built locally in the "code#message#data" shape that
            // handleResult expects. "100##" plus the address splits into code "100", an empty
            // message and the address as data. A failed validity check gives "999##", which is
            // three parts with empty message and data.
            if (queryText.equals("15")) {
                String address = ApiUrls.requestAgreement();
                if (CommonUtils.isValidResponse(address)) {
                    return "100##" + address;
                } else {
                    return "999##";
                }
            } else {
                // Other keys pass the query text unchanged to requestDataConfig, and its reply is
                // split as returned.
                return ApiUrls.requestDataConfig(queryText);
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return fetchInBackground(params);
        }
    }

    public void launchFetch(UploadInfoCallback listener, String queryText) {
        new ConfigLoadTask(listener, queryText).execute();
    }

}

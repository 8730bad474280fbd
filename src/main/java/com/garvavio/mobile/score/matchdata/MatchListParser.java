/*
 * Turns a "!"-separated list of "^"-separated rows into DetailItem objects in the public entries
 * list. queryType picks one of three constructor layouts. A newQuery of 1 starts a fresh list, and
 * any other value appends to what is already there. Rows with too few fields are skipped silently,
 * and a queryType other than 1, 2 or 3 adds nothing.
 */
package com.garvavio.mobile.score.matchdata;

import com.garvavio.mobile.score.fenxi.DataCache;
import com.garvavio.mobile.score.model.DetailItem;

import java.util.ArrayList;
import java.util.List;

// parses rows of three layouts (queryType 1, 2, 3) into DetailItem entries
public class MatchListParser extends DataCache {

    public List<DetailItem> entries = new ArrayList<DetailItem>();

    public MatchListParser() {
    }

    public void parseEntries(int queryType, String data, int newQuery) {
        if (newQuery == 1) {
            entries.clear();
        }

        // Limit -1 keeps empty rows. An empty row splits into one field and fails every length
        // check, so a trailing "!" adds no entry.
        String[] rows = data.split("\\!", -1);

        for (int i = 0; i < rows.length; i++) {
            String row = rows[i];
            String[] arr = row.split("\\^", -1);

            if (queryType == 1) {
                // Layout 1 needs 22 fields. Fields 19 and 20 become true only when they are
                // exactly "1", so "0", "" or "true" all give false. Fields beyond index 21 are
                // ignored.
                if (arr.length >= 22) {
                    DetailItem entry = new DetailItem(arr[0], arr[1], arr[2], arr[3], arr[4]
                            , arr[5], arr[6], arr[7], arr[8], arr[9]
                            , arr[10], arr[11], arr[12], arr[13], arr[14]
                            , arr[15], arr[16], arr[17], arr[18], arr[19].equals("1")
                            , arr[20].equals("1"), arr[21]);
                    entries.add(entry);
                }
            } else if (queryType == 2) {
                // Layout 2 needs 25 fields, passed through unchanged; layout 3 below needs 20,
                // also unchanged.
                if (arr.length >= 25) {
                    DetailItem entry = new DetailItem(arr[0], arr[1], arr[2], arr[3], arr[4]
                            , arr[5], arr[6], arr[7], arr[8], arr[9]
                            , arr[10], arr[11], arr[12], arr[13], arr[14]
                            , arr[15], arr[16], arr[17], arr[18], arr[19]
                            , arr[20], arr[21], arr[22], arr[23], arr[24]);
                    entries.add(entry);
                }
            } else if (queryType == 3) {
                if (arr.length >= 20) {
                    DetailItem entry = new DetailItem(arr[0], arr[1], arr[2], arr[3], arr[4]
                            , arr[5], arr[6], arr[7], arr[8], arr[9]
                            , arr[10], arr[11], arr[12], arr[13], arr[14]
                            , arr[15], arr[16], arr[17], arr[18], arr[19]);
                    entries.add(entry);
                }
            }

        }

    }

}

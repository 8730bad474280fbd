/*
 * Parses '!'-separated, '^'-delimited text into WideRow objects in a public list. Page 1 replaces
 * the list and any other page appends to it.
 */
package com.garvavio.mobile.score.h.match;

import com.garvavio.mobile.score.fenxi.DataCache;
import com.garvavio.mobile.score.model.row.WideRow;

import java.util.ArrayList;
import java.util.List;

public class MatchListParser
        extends DataCache
{
    /**
     * Public, so callers read and may change the list directly.
     */
    public List<WideRow> matches = new ArrayList();

    public void parseMatches(String data, int page)
    {
        if (page == 1) {
            this.matches.clear();
        }
        String[] rows = data.split("\\!", -1);
        for (int i = 0; i < rows.length; i++)
        {
            String[] fields = rows[i].split("\\^", -1);
            // Rows with fewer than 26 fields are skipped, and fields past index 25 are ignored.
            if (fields.length >= 26)
            {
                WideRow widerow = new WideRow(fields[0], fields[1], fields[2],
                        fields[3], fields[4], fields[5], fields[6],fields[7], 
                fields[8],fields[9], 
               fields[10], fields[11], fields[12],  fields[13], fields[14], 
                 fields[15], fields[16], fields[17], fields[18], fields[19],
                fields[20],fields[21],  fields[22],  fields[23],  fields[24],
                        fields[25]);
                this.matches.add(widerow);
            }
        }
    }
}

/*
 * Parses '!'-separated, '^'-delimited text into two independent public lists: CompactRow schedule
 * entries and WideRow matches. Each list is cleared only by its own parse method, and only when
 * that method gets page 1. Other pages append, so loading one list never touches the other.
 */
package com.garvavio.mobile.score.h.match;

import com.garvavio.mobile.score.fenxi.DataCache;
import com.garvavio.mobile.score.model.row.CompactRow;
import com.garvavio.mobile.score.model.row.WideRow;

import java.util.ArrayList;
import java.util.List;

public class ScheduleParser
        extends DataCache
{
    public List<CompactRow> scheduleItems = new ArrayList();
    public List<WideRow> matchList = new ArrayList();

    /**
     * type is copied into every CompactRow built from this call. Rows need at least 12 fields, and
     * any fields after index 11 are ignored.
     */
    public void parseSchedule(int type, String data, int page)
    {
        if (page == 1) {
            this.scheduleItems.clear();
        }
        // The limit of -1 keeps trailing empty fields. An empty string gives one empty row, which
        // is skipped.
        String[] rows = data.split("\\!", -1);
        for (int i = 0; i < rows.length; i++)
        {
            String[] fields = rows[i].split("\\^", -1);
            if (fields.length >= 12)
            {
                CompactRow compactRow = new CompactRow(type, fields[0], fields[1], 
                        fields[2], fields[3],fields[4],fields[5], 
                        fields[6],fields[7],fields[8],fields[9],
                        fields[10],fields[11]);
                this.scheduleItems.add(compactRow);
            }
        }
    }

    public void parseMatchList(String data, int page)
    {
        if (page == 1) {
            this.matchList.clear();
        }
        String[] rows = data.split("\\!", -1);
        for (int i = 0; i < rows.length; i++)
        {
            String[] fields = rows[i].split("\\^", -1);
            // Uses the same 26-field WideRow layout as MatchListParser.parseMatches, but stores
            // the rows in matchList.
            if (fields.length >= 26)
            {
                WideRow widerow = new WideRow(fields[0], fields[1], fields[2], 
                       fields[3], fields[4], fields[5], 
                        fields[6],fields[7], fields[8],fields[9], 
                       fields[10], fields[11], fields[12], 
                        fields[13], fields[14], fields[15], 
                        fields[16], fields[17], fields[18], 
                        fields[19], fields[20],fields[21],  fields[22],  
                        fields[23],  fields[24],  fields[25]);
                this.matchList.add(widerow);
            }
        }
    }
}

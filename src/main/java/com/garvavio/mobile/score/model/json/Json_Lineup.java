/*
 * JSON target whose four public lists are filled by field name. The lists have no initializer, so
 * any list the parser does not fill stays null.
 */
package com.garvavio.mobile.score.model.json;

import java.util.List;

/**
 * Injured (_S) and suspended (_T) players of both teams.
 */
public class Json_Lineup {
    public List<Json_LineupInfo> Home_S;
    public List<Json_LineupInfo> Guest_S;
    public List<Json_LineupInfo> Home_T;
    public List<Json_LineupInfo> Guest_T;
}

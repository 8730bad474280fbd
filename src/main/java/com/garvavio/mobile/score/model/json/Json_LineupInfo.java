/*
 * JSON target for one player. Every field starts as "", so a name or number missing from the input
 * reads as empty, not null.
 */
package com.garvavio.mobile.score.model.json;

/**
 * One player of a lineup: name in simplified (J), traditional (F) and Cantonese (SB) text, and
 * the shirt number.
 */
public class Json_LineupInfo {
    public String NameJ = "";
    public String NameF = "";
    public String NameSB = "";
    public String Num = "";
}

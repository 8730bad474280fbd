package com.garvavio.mobile.score.analysislanguage;

/**
 * Read access to one schedule entry: IDs, match state, full-time and half-time scores, red and
 * yellow cards, match time, the homeWin, draw and awayWin strings, explain, isTV and isN. In
 * proto3, unset int fields read as 0, strings as empty and booleans as false. A score of 0
 * therefore cannot be told apart from a missing one. Each string getter has a ByteString twin that
 * returns the raw UTF-8 bytes without decoding them. leagueID links an entry to a
 * MatchDateLeagueList with the same leagueID.
 */
public interface MatchDateScheduleListOrBuilder extends
        // @@protoc_insertion_point(interface_extends:MatchDateScheduleList)
        com.google.protobuf.MessageOrBuilder {

    /**
     * <pre>
     *
     * Schedule ID
     * </pre>
     *
     * <code>int32 scheduleID = 1;</code>
     */
    int getScheduleID();

    /**
     * <pre>
     *
     * 联赛ID LeagueID
     * </pre>
     *
     * <code>int32 leagueID = 2;</code>
     */
    int getLeagueID();

    /**
     * <pre>
     *
     * 赛事状态
     * </pre>
     *
     * <code>int32 matchState = 3;</code>
     */
    int getMatchState();

    /**
     * <pre>
     *
     * 主队ID
     * </pre>
     *
     * <code>int32 homeTeamID = 4;</code>
     */
    int getHomeTeamID();

    /**
     * <pre>
     *
     * 客队ID
     * </pre>
     *
     * <code>int32 awayTeamID = 5;</code>
     */
    int getAwayTeamID();

    /**
     * <pre>
     *
     * 主队得分
     * </pre>
     *
     * <code>int32 homeScore = 6;</code>
     */
    int getHomeScore();

    /**
     * <pre>
     *
     * 客队得分
     * </pre>
     *
     * <code>int32 awayScore = 7;</code>
     */
    int getAwayScore();

    /**
     * <pre>
     *
     * 比赛时间
     * </pre>
     *
     * <code>string matchTime = 8;</code>
     */
    String getMatchTime();

    /**
     * <pre>
     *
     * 比赛时间
     * </pre>
     *
     * <code>string matchTime = 8;</code>
     */
    com.google.protobuf.ByteString
    getMatchTimeBytes();

    /**
     * <pre>
     *
     * 主队上半场
     * </pre>
     *
     * <code>int32 homeHalfScore = 9;</code>
     */
    int getHomeHalfScore();

    /**
     * <pre>
     *
     * 客队上半场得分
     * </pre>
     *
     * <code>int32 awayHalfScore = 10;</code>
     */
    int getAwayHalfScore();

    /**
     * <pre>
     *
     * 主队红卡
     * </pre>
     *
     * <code>int32 homeRed = 11;</code>
     */
    int getHomeRed();

    /**
     * <pre>
     *
     * 客队红卡
     * </pre>
     *
     * <code>int32 awayRed = 12;</code>
     */
    int getAwayRed();

    /**
     * <pre>
     *
     * 主队黄牌
     * </pre>
     *
     * <code>int32 homeYellow = 13;</code>
     */
    int getHomeYellow();

    /**
     * <pre>
     *
     * 客队黄牌
     * </pre>
     *
     * <code>int32 awayYellow = 14;</code>
     */
    int getAwayYellow();

    /**
     * <pre>
     *
     * 主胜
     * </pre>
     *
     * <code>string homeWin = 15;</code>
     */
    String getHomeWin();

    /**
     * <pre>
     *
     * 主胜
     * </pre>
     *
     * <code>string homeWin = 15;</code>
     */
    com.google.protobuf.ByteString
    getHomeWinBytes();

    /**
     * <pre>
     *
     * 和局
     * </pre>
     *
     * <code>string draw = 16;</code>
     */
    String getDraw();

    /**
     * <pre>
     *
     * 和局
     * </pre>
     *
     * <code>string draw = 16;</code>
     */
    com.google.protobuf.ByteString
    getDrawBytes();

    /**
     * <pre>
     *
     * 客胜
     * </pre>
     *
     * <code>string awayWin = 17;</code>
     */
    String getAwayWin();

    /**
     * <pre>
     *
     * 客胜
     * </pre>
     *
     * <code>string awayWin = 17;</code>
     */
    com.google.protobuf.ByteString
    getAwayWinBytes();

    /**
     * <pre>
     *
     * 注释
     * </pre>
     *
     * <code>string explain = 18;</code>
     */
    String getExplain();

    /**
     * <pre>
     *
     * 注释
     * </pre>
     *
     * <code>string explain = 18;</code>
     */
    com.google.protobuf.ByteString
    getExplainBytes();

    /**
     * <pre>
     *
     * 是否有TV直播
     * </pre>
     *
     * <code>bool isTV = 19;</code>
     */
    boolean isTV();

    /**
     * <code>bool isN = 20;</code>
     */
    boolean isN();
}

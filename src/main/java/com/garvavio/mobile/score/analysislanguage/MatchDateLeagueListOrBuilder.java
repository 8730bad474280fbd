package com.garvavio.mobile.score.analysislanguage;

/**
 * Read access shared by MatchDateLeagueList and its Builder, so code can read either one without
 * building.
 */
public interface MatchDateLeagueListOrBuilder extends
        // @@protoc_insertion_point(interface_extends:MatchDateLeagueList)
        com.google.protobuf.MessageOrBuilder {

    /**
     * <pre>
     *
     * 联赛ID leagueID
     * </pre>
     *
     * <code>int32 leagueID = 1;</code>
     */
    int getLeagueID();

    /**
     * <code>bool isLevel1 = 2;</code>
     */
    boolean getIsLevel1();

    /**
     * <pre>
     *
     * 数量 count
     * </pre>
     *
     * <code>int32 count = 3;</code>
     */
    int getCount();
}

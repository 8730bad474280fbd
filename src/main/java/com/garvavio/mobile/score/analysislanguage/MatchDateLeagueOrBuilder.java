package com.garvavio.mobile.score.analysislanguage;

/**
 * Read side of MatchDateLeague: a status code, an error message and a data payload. hasData tells
 * an absent payload apart from a default one. String fields also come as raw ByteString.
 */
public interface MatchDateLeagueOrBuilder extends
        // @@protoc_insertion_point(interface_extends:MatchDateLeague)
        com.google.protobuf.MessageOrBuilder {

    /**
     * <code>int32 status = 1;</code>
     */
    int getStatus();

    /**
     * <pre>
     *
     * 错误信息
     * </pre>
     *
     * <code>string errMessage = 2;</code>
     */
    String getErrMessage();

    /**
     * <pre>
     *
     * 错误信息
     * </pre>
     *
     * <code>string errMessage = 2;</code>
     */
    com.google.protobuf.ByteString
    getErrMessageBytes();

    /**
     * <pre>
     *
     * 数据
     * </pre>
     *
     * <code>.google.protobuf.MatchDateLeagueData data = 3;</code>
     */
    boolean hasData();

    /**
     * <pre>
     *
     * 数据
     * </pre>
     *
     * <code>.google.protobuf.MatchDateLeagueData data = 3;</code>
     */
    LeagueGroup getData();

    /**
     * <pre>
     *
     * 数据
     * </pre>
     *
     * <code>.google.protobuf.MatchDateLeagueData data = 3;</code>
     */
    LeagueGroupOrBuilder getDataOrBuilder();
}

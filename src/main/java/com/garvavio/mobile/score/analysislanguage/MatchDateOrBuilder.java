package com.garvavio.mobile.score.analysislanguage;

/**
 * Read side of MatchDate: a status code, an error message and a MatchDateData payload. hasData
 * tells an absent payload apart from a default one. The error message is also available as raw
 * bytes.
 */
public interface MatchDateOrBuilder extends
        // @@protoc_insertion_point(interface_extends:MatchDate)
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
     * <code>.google.protobuf.MatchDateData data = 3;</code>
     */
    boolean hasData();

    /**
     * <pre>
     *
     * 数据
     * </pre>
     *
     * <code>.google.protobuf.MatchDateData data = 3;</code>
     */
    MatchDateData getData();

    /**
     * <pre>
     *
     * 数据
     * </pre>
     *
     * <code>.google.protobuf.MatchDateData data = 3;</code>
     */
    MatchDateDataOrBuilder getDataOrBuilder();
}

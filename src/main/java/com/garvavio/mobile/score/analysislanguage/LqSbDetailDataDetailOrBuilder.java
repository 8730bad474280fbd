package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read-only view shared by LqSbDetailDataDetail and its Builder, so read code can accept either
 * one. Strings are available decoded or as raw UTF-8 bytes.
 */
public interface LqSbDetailDataDetailOrBuilder extends
        MessageOrBuilder {

    /**
     * <code>string happenTime = 1;</code>
     */
    String getHappenTime();

    /**
     * <code>string happenTime = 1;</code>
     */
    ByteString
    getHappenTimeBytes();

    /**
     * <code>string score = 2;</code>
     */
    String getScore();

    /**
     * <code>string score = 2;</code>
     */
    ByteString
    getScoreBytes();

    /**
     * <code>float homeOdds = 3;</code>
     */
    float getHomeOdds();

    /**
     * <code>float drawOdds = 4;</code>
     */
    float getDrawOdds();

    /**
     * <code>float awayOdds = 5;</code>
     */
    float getAwayOdds();

    /**
     * <code>int64 matchTime = 6;</code>
     */
    long getMatchTime();

    /**
     * <code>bool isClosed = 7;</code>
     */
    boolean getIsClosed();
}

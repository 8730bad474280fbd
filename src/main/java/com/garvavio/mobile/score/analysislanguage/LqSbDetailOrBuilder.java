package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read-only view shared by the outer message and its builder. Field 1 is a single int32, and the
 * remaining accessors all expose the repeated field 2.
 */
public interface LqSbDetailOrBuilder extends
        MessageOrBuilder {

    /**
     * <code>int32 ScheduleID = 1;</code>
     */
    int getScheduleID();

    /**
     * <code>repeated .protobuf.LqSbDetailDataDetail detailList = 2;</code>
     */
    List<LqSbDetailDataDetail>
    getDetailList();

    /**
     * <code>repeated .protobuf.LqSbDetailDataDetail detailList = 2;</code>
     */
    LqSbDetailDataDetail getDetail(int index);

    /**
     * <code>repeated .protobuf.LqSbDetailDataDetail detailList = 2;</code>
     */
    int getDetailCount();

    /**
     * <code>repeated .protobuf.LqSbDetailDataDetail detailList = 2;</code>
     */
    List<? extends LqSbDetailDataDetailOrBuilder>
    getDetailOrBuilderList();

    /**
     * <code>repeated .protobuf.LqSbDetailDataDetail detailList = 2;</code>
     */
    LqSbDetailDataDetailOrBuilder getDetailOrBuilder(
            int index);
}

/*
 * Read-only view of an answer: its status, its error text along with that text's raw bytes, and
 * its data payload, whose presence hasData reports.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

public interface InfoCupPointOrBuilder extends
        MessageOrBuilder {

    int getStatus();

    String getErrMessage();

    ByteString getErrMessageBytes();

    boolean hasData();

    InfoCupPointData getData();

    InfoCupPointDataOrBuilder getDataOrBuilder();
}

/*
 * Read access to the eleven ScoreStats values. Both the message and its builder implement it, so
 * callers can read either one.
 */
package com.garvavio.mobile.score.analysislanguage;

public interface ScoreStatsOrBuilder extends
        com.google.protobuf.MessageOrBuilder {

    int getField1();

    int getField2();

    int getField3();

    int getField4();

    double getField5();

    float getField6();

    int getField7();

    int getField8();

    int getField9();

    int getField10();

    int getField11();
}

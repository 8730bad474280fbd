package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its Builder. In both, an unset field reads as an empty
 * ByteString, never null.
 */
public interface AnalysisLanguageAllOrBuilder extends
        MessageOrBuilder {

    /**
     * <code>bytes cn = 1;</code>
     */
    ByteString getCn();

    /**
     * <code>bytes hk = 2;</code>
     */
    ByteString getHk();

    /**
     * <code>bytes en = 3;</code>
     */
    ByteString getEn();

    /**
     * <code>bytes sb = 4;</code>
     */
    ByteString getSb();

    /**
     * <code>bytes th = 5;</code>
     */
    ByteString getTh();

    /**
     * <code>bytes vn = 6;</code>
     */
    ByteString getVn();
}

/*
 * Builds each InfoCupPoint by passing the stream and registry straight to its wire-reading
 * constructor. Parse errors therefore surface as InvalidProtocolBufferException thrown from that
 * constructor.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * The PARSER of InfoCupPoint: reads one message with its wire-reading constructor.
 */
final class InfoCupPointParser extends AbstractParser<InfoCupPoint> {
    @Override
    public InfoCupPoint parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new InfoCupPoint(input, extensionRegistry);
    }
}

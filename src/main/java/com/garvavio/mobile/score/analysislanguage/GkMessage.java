/*
 * Decodes a status answer whose payload is an AnalysisResult, filling fields through readNested as
 * the inherited loop passes tags in.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.IOException;

/**
 * Wire format (no descriptor came with it): status = 1, errMessage = 2, data = 3 (AnalysisResult),
 * as the other answers.
 */
public class GkMessage extends PlainMessage {
    private static final long serialVersionUID = 1L;

    private int status = 0;
    private String errMessage = "";
    /**
     * Starts as an empty AnalysisResult, so getData never returns null when field 3 is missing.
     */
    private AnalysisResult data = new AnalysisResult();

    public static GkMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return parseFrom(data, new GkMessage());
    }

    @Override
    boolean readField(int tag, CodedInputStream input) throws IOException {
        // Tag 8 is field 1 as a varint, and tags 18 and 26 are fields 2 and 3 as length-delimited
        // values.
        switch (tag) {
            case 8:
                status = input.readInt32();
                return true;
            case 18:
                errMessage = input.readStringRequireUtf8();
                return true;
            case 26:
                // Each field 3 occurrence reads into a new AnalysisResult, so a later occurrence
                // replaces an earlier one rather than merging into it.
                data = readNested(input, new AnalysisResult());
                return true;
            default:
                return false;
        }
    }

    public int getStatus() {
        return status;
    }

    public String getErrMessage() {
        return errMessage;
    }

    public AnalysisResult getData() {
        return data;
    }
}

/*
 * Builds the ScoreStats descriptor and accessor table once, in the static initializer. It
 * assembles a DescriptorProto, wraps it in a proto3 file with no dependencies and validates it
 * with FileDescriptor.buildFrom. Both results are package-private constants for the message class
 * to return.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.DescriptorProtos;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Descriptor of the ScoreStats message (ScoreStats.proto, package google.protobuf): eleven
 * numbered fields, int32 but for field 5 (double) and field 6 (float). No serialized descriptor
 * came with the message, so it is built from its field list.
 */
public final class ScoreStatsProto {
    static final Descriptors.Descriptor descriptor;
    static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static {
        DescriptorProtos.DescriptorProto.Builder message = DescriptorProtos.DescriptorProto.newBuilder()
                .setName("ScoreStats");
        String[] names = new String[11];
        // The loop index is also the field number: i = 5 gives TYPE_DOUBLE, i = 6 gives
        // TYPE_FLOAT, and any other i, such as 7, gives TYPE_INT32. The wire names run from field1
        // to field11.
        for (int i = 1; i <= 11; i++) {
            DescriptorProtos.FieldDescriptorProto.Type type = i == 5 ? DescriptorProtos.FieldDescriptorProto.Type.TYPE_DOUBLE
                    : i == 6 ? DescriptorProtos.FieldDescriptorProto.Type.TYPE_FLOAT
                    : DescriptorProtos.FieldDescriptorProto.Type.TYPE_INT32;
            message.addField(DescriptorProtos.FieldDescriptorProto.newBuilder()
                    .setName("field" + i).setNumber(i).setType(type)
                    .setLabel(DescriptorProtos.FieldDescriptorProto.Label.LABEL_OPTIONAL));
            // Accessor names are capitalized, Field1 to Field11, because FieldAccessorTable finds
            // accessor methods by prefixing these names, as in getField1. The array order must
            // follow field order.
            names[i - 1] = "Field" + i;
        }
        DescriptorProtos.FileDescriptorProto file = DescriptorProtos.FileDescriptorProto.newBuilder()
                .setName("ScoreStats.proto").setPackage("google.protobuf").setSyntax("proto3")
                .addMessageType(message).build();
        try {
            // get(0) is ScoreStats because it is the only message type added to the file.
            descriptor = Descriptors.FileDescriptor.buildFrom(file, new Descriptors.FileDescriptor[0])
                    .getMessageTypes().get(0);
        } catch (Descriptors.DescriptorValidationException e) {
            // An invalid definition fails class initialization, so the first use of this class
            // throws ExceptionInInitializerError.
            throw new IllegalStateException(e);
        }
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, names);
    }

    private ScoreStatsProto() {
    }
}

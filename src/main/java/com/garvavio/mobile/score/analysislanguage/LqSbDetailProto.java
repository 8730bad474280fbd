/*
 * Builds the protobuf file descriptor for two message types once, in the static initializer. It
 * then exposes that descriptor along with per-type descriptors and reflective field accessor
 * tables that the message classes read. Order matters: the file descriptor is built first,
 * DescriptorAssigner2 stores it, and only then can getDescriptor() serve the index lookups.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class LqSbDetailProto {
    private LqSbDetailProto() {
    }

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Delegates to the Lite overload, which registers nothing.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    static final Descriptors.Descriptor
            lqSbDetailDescriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            lqSbDetailFieldAccessorTable;
    static final Descriptors.Descriptor
            lqSbDetailDataDetailDescriptor;
    static final
    GeneratedMessageV3.FieldAccessorTable
            lqSbDetailDataDetailFieldAccessorTable;
    // Set by DescriptorAssigner2 while the file descriptor is built
    static Descriptors.FileDescriptor descriptor;

    static {
        // Holds a serialized file descriptor split into string pieces. It must stay byte-for-byte
        // intact, or building the descriptor fails.
        String[] descriptorData = {
                "\n\020LqSbDetail.proto\022\010protobuf\"T\n\nLqSbDeta"
                        + "il\022\022\n\nScheduleID\030\001 \001(\005\0222\n\ndetailList\030\002 \003"
                        + "(\0132\036.protobuf.LqSbDetailDataDetail\"\224\001\n\024Lq"
                        + "SbDetailDataDetail\022\022\n\nhappenTime\030\001 \001(\t\022\r"
                        + "\n\005score\030\002 \001(\t\022\020\n\010homeOdds\030\003 \001(\002\022\020\n\010drawOd"
                        + "ds\030\004 \001(\002\022\020\n\010awayOdds\030\005 \001(\002\022\021\n\tmatchTime\030"
                        + "\006 \001(\003\022\020\n\010isClosed\030\007 \001(\010B&\n\"com.garvavio.mob"
                        + "ile.score.protobufP\001b\006proto3"
        };
        // The assigner runs during this call and sets descriptor; the getDescriptor() calls below
        // depend on that.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{}, new DescriptorAssigner2());
        // Index 0 and index 1 follow message order in the serialized descriptor. Each accessor
        // table lists camel-case names that reflection resolves to get and set methods, so a
        // mismatched index or name fails on first use.
        lqSbDetailDescriptor =
                getDescriptor().getMessageTypes().get(0);
        lqSbDetailFieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                lqSbDetailDescriptor,
                new String[]{"ScheduleID", "DetailList",});
        lqSbDetailDataDetailDescriptor =
                getDescriptor().getMessageTypes().get(1);
        lqSbDetailDataDetailFieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                lqSbDetailDataDetailDescriptor,
                new String[]{"HappenTime", "Score", "HomeOdds", "DrawOdds", "AwayOdds", "MatchTime", "IsClosed",});
    }

    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
}

/*
 * Holds the file descriptor for three message types and the accessor tables that
 * MatchDateLeagueList and its sibling types use for reflection. The static initializer builds the
 * descriptor from the serialized descriptorData, with AnalysisLanguageProto's descriptor as the
 * one dependency. The assigner stores the result in descriptor during that build, and only then
 * does getDescriptor return it. For that reason each message-type lookup below runs after the
 * build call.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.Descriptors;

public final class MatchDateLeagueProto {
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_MatchDateLeague_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_MatchDateLeague_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_MatchDateLeagueData_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_MatchDateLeagueData_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_MatchDateLeagueList_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_MatchDateLeagueList_fieldAccessorTable;
    /**
     * Not final because MatchDateLeagueDescriptorAssigner sets it from inside the build call,
     * before the lines that read it run.
     */
    static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized form of this file's descriptor, passed unchanged to the build. Its fields
        // must agree in number and order with the accessor name arrays below.
        String[] descriptorData = {
                "\n\025MatchDateLeague.proto\022\017google.protobuf" +
                        "\032\026AnalysisLanguage.proto\"i\n\017MatchDateLea" +
                        "gue\022\016\n\006status\030\001 \001(\005\022\022\n\nerrMessage\030\002 \001(\t\022" +
                        "2\n\004data\030\003 \001(\0132$.google.protobuf.MatchDate" +
                        "LeagueData\"\241\002\n\023MatchDateLeagueData\0221\n\003al" +
                        "l\030\001 \003(\0132$.google.protobuf.MatchDateLeagu" +
                        "eList\0223\n\005zucai\030\002 \003(\0132$.google.protobuf.Ma" +
                        "tchDateLeagueList\0225\n\007jingcai\030\003 \003(\0132$.goo" +
                        "gle.protobuf.MatchDateLeagueList\0226\n\010danc" +
                        "hang\030\004 \003(\0132$.google.protobuf.MatchDateLea" +
                        "gueList\0223\n\010language\030\005 \001(\0132!.google.proto" +
                        "buf.AnalysisLanguage\"H\n\023MatchDateLeagueL" +
                        "ist\022\020\n\010leagueID\030\001 \001(\005\022\020\n\010isLevel1\030\002 \001(\010\022" +
                        "\r\n\005count\030\003 \001(\005B&\n\"com.garvavio.mobile.scor" +
                        "e.protobufP\001b\006proto3"
        };
        MatchDateLeagueDescriptorAssigner assigner = new MatchDateLeagueDescriptorAssigner();
        // Calling AnalysisLanguageProto.getDescriptor here runs that class's static initializer
        // first, so the dependency is ready before this file is resolved against it.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        com.garvavio.mobile.score.analysislanguage.AnalysisLanguageProto.getDescriptor(),
                }, assigner);
        // Message types are indexed in declaration order. Index 2 is the one that
        // MatchDateLeagueList.getDescriptor returns.
        internal_static_MatchDateLeague_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_MatchDateLeague_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_MatchDateLeague_descriptor,
                new String[]{"Status", "ErrMessage", "Data",});
        internal_static_MatchDateLeagueData_descriptor =
                getDescriptor().getMessageTypes().get(1);
        internal_static_MatchDateLeagueData_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_MatchDateLeagueData_descriptor,
                new String[]{"All", "Zucai", "Jingcai", "Danchang", "Language",});
        internal_static_MatchDateLeagueList_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // Names are paired with the type's fields by position. When
        // ensureFieldAccessorsInitialized first runs, LeagueID, IsLevel1 and Count are matched to
        // getLeagueID, setLeagueID and their counterparts on MatchDateLeagueList and its Builder.
        internal_static_MatchDateLeagueList_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_MatchDateLeagueList_descriptor,
                new String[]{"LeagueID", "IsLevel1", "Count",});
        com.garvavio.mobile.score.analysislanguage.AnalysisLanguageProto.getDescriptor();
    }

    /**
     * Not instantiable; the class only holds statics.
     */
    private MatchDateLeagueProto() {
    }

    /**
     * No extensions are declared, so there is nothing to register. The full-registry overload
     * narrows its argument and delegates here.
     */
    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(
            com.google.protobuf.ExtensionRegistry registry) {
        registerAllExtensions(
                (com.google.protobuf.ExtensionRegistryLite) registry);
    }

    public static com.google.protobuf.Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
}

/*
 * Builds and holds the file descriptor for three message types and exposes it through
 * getDescriptor. The static initializer resolves the serialized descriptorData against
 * AnalysisLanguageProto and MatchDateLeagueProto. It then picks each message type by index and
 * pairs it with an accessor table of field-name suffixes. MatchDateDescriptorAssigner writes the
 * built descriptor into the descriptor field during the build call, which is why the index lookups
 * come after it.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.Descriptors;

public final class MatchDateProto {
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_MatchDate_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_MatchDate_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_MatchDateData_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_MatchDateData_fieldAccessorTable;
    static final com.google.protobuf.Descriptors.Descriptor
            internal_static_MatchDateScheduleList_descriptor;
    static final com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
            internal_static_MatchDateScheduleList_fieldAccessorTable;
    /**
     * Not final because MatchDateDescriptorAssigner assigns it from inside the build call.
     * getDescriptor returns this field, so it is read only after that call.
     */
    static com.google.protobuf.Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized form of this file's descriptor, passed unchanged to the build. The field
        // order it declares fixes the positions the name arrays below must follow.
        String[] descriptorData = {
                "\n\017MatchDate.proto\022\017google.protobuf\032\026Anal" +
                        "ysisLanguage.proto\032\025MatchDateLeague.prot" +
                        "o\"]\n\tMatchDate\022\016\n\006status\030\001 \001(\005\022\022\n\nerrMes" +
                        "sage\030\002 \001(\t\022,\n\004data\030\003 \001(\0132\036.google.protob" +
                        "uf.MatchDateData\"\274\001\n\rMatchDateData\0228\n\nle" +
                        "agueList\030\001 \003(\0132$.google.protobuf.MatchDa" +
                        "teLeagueList\022<\n\014scheduleList\030\002 \003(\0132&.goo" +
                        "gle.protobuf.MatchDateScheduleList\0223\n\010la" +
                        "nguage\030\003 \001(\0132!.google.protobuf.AnalysisL" +
                        "anguage\"\206\003\n\025MatchDateScheduleList\022\022\n\nsch" +
                        "eduleID\030\001 \001(\005\022\020\n\010leagueID\030\002 \001(\005\022\022\n\nmatch" +
                        "State\030\003 \001(\005\022\022\n\nhomeTeamID\030\004 \001(\005\022\022\n\nawayT" +
                        "eamID\030\005 \001(\005\022\021\n\thomeScore\030\006 \001(\005\022\021\n\tawaySc" +
                        "ore\030\007 \001(\005\022\021\n\tmatchTime\030\010 \001(\t\022\025\n\rhomeHalf" +
                        "Score\030\t \001(\005\022\025\n\rawayHalfScore\030\n \001(\005\022\017\n\007ho" +
                        "meRed\030\013 \001(\005\022\017\n\007awayRed\030\014 \001(\005\022\022\n\nhomeYell" +
                        "ow\030\r \001(\005\022\022\n\nawayYellow\030\016 \001(\005\022\017\n\007homeWin\030" +
                        "\017 \001(\t\022\014\n\004draw\030\020 \001(\t\022\017\n\007awayWin\030\021 \001(\t\022\017\n\007" +
                        "explain\030\022 \001(\t\022\014\n\004isTV\030\023 \001(\010\022\013\n\003isN\030\024 \001(\010B" +
                        "&\n\"com.garvavio.mobile.score.protobufP\001b\006" +
                        "proto3"
        };
        MatchDateDescriptorAssigner assigner = new MatchDateDescriptorAssigner();
        // Both dependency getters trigger class initialization. MatchDateLeagueProto's own
        // initializer already loads AnalysisLanguageProto, so both array entries hold built
        // descriptors before this file is resolved. If either initializer fails, the error
        // propagates out of this one.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        com.garvavio.mobile.score.analysislanguage.AnalysisLanguageProto.getDescriptor(),
                        com.garvavio.mobile.score.analysislanguage.MatchDateLeagueProto.getDescriptor(),
                }, assigner);
        // Indices follow declaration order in the descriptor: 0, 1 and 2 for the three message
        // types.
        internal_static_MatchDate_descriptor =
                getDescriptor().getMessageTypes().get(0);
        internal_static_MatchDate_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_MatchDate_descriptor,
                new String[]{"Status", "ErrMessage", "Data",});
        internal_static_MatchDateData_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // The three names pair by position with the second message type's fields.
        internal_static_MatchDateData_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_MatchDateData_descriptor,
                new String[]{"LeagueList", "ScheduleList", "Language",});
        internal_static_MatchDateScheduleList_descriptor =
                getDescriptor().getMessageTypes().get(2);
        // Twenty names, paired by position with the third message type's fields when
        // ensureFieldAccessorsInitialized first binds the table. Adding a field means adding its
        // name here at the matching position.
        internal_static_MatchDateScheduleList_fieldAccessorTable = new
                com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
                internal_static_MatchDateScheduleList_descriptor,
                new String[]{"ScheduleID", "LeagueID", "MatchState", "HomeTeamID", "AwayTeamID", "HomeScore", "AwayScore", "MatchTime", "HomeHalfScore", "AwayHalfScore", "HomeRed", "AwayRed", "HomeYellow", "AwayYellow", "HomeWin", "Draw", "AwayWin", "Explain", "IsTV", "IsN",});
        // Both classes are already initialized by the build call above, so these calls just return
        // their descriptors.
        com.garvavio.mobile.score.analysislanguage.AnalysisLanguageProto.getDescriptor();
        com.garvavio.mobile.score.analysislanguage.MatchDateLeagueProto.getDescriptor();
    }

    /**
     * Not instantiable; the class only holds statics.
     */
    private MatchDateProto() {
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

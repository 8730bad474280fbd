package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class InfoCupOuterClass {
    private InfoCupOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    static final Descriptors.Descriptor infoCupPointDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable infoCupPointFieldAccessorTable;
    static final Descriptors.Descriptor infoCupPointDataDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable infoCupPointDataFieldAccessorTable;
    static final Descriptors.Descriptor infoCupPointGroupDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable infoCupPointGroupFieldAccessorTable;
    static final Descriptors.Descriptor infoCupPointGroupNameDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable infoCupPointGroupNameFieldAccessorTable;
    static final Descriptors.Descriptor infoCupPointSeasonDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable infoCupPointSeasonFieldAccessorTable;
    static final Descriptors.Descriptor infoCupPointHashDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable infoCupPointHashFieldAccessorTable;
    static final Descriptors.Descriptor infoCupPointDetailDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable infoCupPointDetailFieldAccessorTable;
    static final Descriptors.Descriptor infoCupScheduleDetailDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable infoCupScheduleDetailFieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    // Assigned by DescriptorAssigner while the file descriptor is built
    static Descriptors.FileDescriptor fileDescriptor;

    static {
        String[] descriptorData = {"\n\rInfoCup.proto\u0012\u000fgoogle.protobuf\u001a\u0016AnalysisLanguage.proto\"c\n\fInfoCupPoi" +
                "nt\u0012\u000e\n\u0006status\u0018\u0001 \u0001(\u0005\u0012\u0012\n\nerrMessage\u0018\u0002 \u0001" +
                "(\t\u0012/\n\u0004data\u0018\u0003 \u0001(\u000b2!.google.protobuf.InfoCupPo" +
                "intData\"\u0081\u0002\n\u0010InfoCupPointData\u00128\n\u000bpointSeason\u0018\u0001 \u0001" +
                "(\u000b2#.google.protobuf.InfoCupPointSeason\u00126\n\npointGroup\u0018\u0002 \u0001(\u000b2" +
                "\".google.protobuf.InfoCupPointGroup\u00124\n\tpointHash\u0018\u0003 \u0003(\u000b2!.goog" +
                "le.protobuf.InfoCupPointHash\u00123\n\blanguage\u0018\u0004 \u0001(\u000b2!.go" +
                "ogle.protobuf.AnalysisLanguage\u0012\u0010\n\bleagueID\u0018\u0005 \u0001(\u0005\"e\n" +
                "\u0011InfoCupPointGroup\u0012\u0015\n\rselectedIndex\u0018\u0001 \u0001(\u0005\u00129\n\tgr" +
                "oupName\u0018\u0002 \u0003(\u000b2&.google.protobuf.InfoCupPointGroupName\"" +
                "]\n\u0015InfoCupPointGroupName\u0012\u0014\n\fcupQualifyID\u0018\u0001 \u0001(\u0005\u0012\u000e\n\u0006n" +
                "ameCn\u0018\u0002 \u0001(\t\u0012\u000e\n\u0006nameHk\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006nameEn\u0018\u0004 \u0001" +
                "(\t\";\n\u0012InfoCupPointSeason\u0012\u0015\n\rselectedIndex\u0018\u0001 \u0001(\u0005\u0012\u000e" +
                "\n\u0006season\u0018\u0002 \u0003(\t\"\u00a4\u0001\n\u0010InfoCupPointHash\u0012\u0016\n\u000epointGro" +
                "upName\u0018\u0001 \u0001(\t\u00128\n\u000bpointDetail\u0018\u0002 \u0003(\u000b2#.go" +
                "ogle.protobuf.InfoCupPointDetail\u0012>\n\u000escheduleDetail\u0018\u0003 \u0003(\u000b2" +
                "&.google.protobuf.InfoCupScheduleDetail\"\u009f\u0001\n\u0012InfoCupPoin" +
                "tDetail\u0012\u000e\n\u0006teamID\u0018\u0001 \u0001(\u0005\u0012\f\n\u0004rank\u0018\u0002 \u0001(\u0005\u0012" +
                "\r\n\u0005total\u0018\u0003 \u0001(\u0005\u0012\u000b\n\u0003win\u0018\u0004 \u0001(\u0005\u0012\f\n\u0004loss\u0018" +
                "\u0005 \u0001(\u0005\u0012\u0010\n\bwinScale\u0018\u0006 \u0001(\u0001\u0012\u000e\n\u0006avgGet\u0018\u0007 \u0001(\u0001\u0012" +
                "\u000f\n\u0007avgLoss\u0018\b \u0001(\u0001\u0012\u000e\n\u0006streak\u0018\t \u0001(\u0005\"\u00a0\u0001\n\u0015Info" +
                "CupScheduleDetail\u0012\u0012\n\nscheduleID\u0018\u0001 \u0001(\u0005\u0012\u0012\n\nmatchStat" +
                "e\u0018\u0002 \u0001(\u0005\u0012\u0011\n\thomeScore\u0018\u0003 \u0001(\u0005\u0012\u0011\n\tawayScore\u0018\u0004 \u0001" +
                "(\u0005\u0012\u0011\n\tmatchTime\u0018\u0005 \u0001(\t\u0012\u0012\n\nhomeTeamID\u0018\u0006 \u0001(\u0005\u0012" +
                "\u0012\n\nawayTeamID\u0018\u0007 \u0001(\u0005B$\n com.bet007.mobile.score.prot" +
                "obufP\u0001b\u0006proto3",
        };
        DescriptorAssigner assigner = new DescriptorAssigner();
        com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{
                        AnalysisLanguageProto.getDescriptor(),
                }, assigner);
        infoCupPointDescriptor = getDescriptor().getMessageTypes().get(0);
        infoCupPointFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                infoCupPointDescriptor,
                new String[]{"Status", "ErrMessage", "Data",});
        infoCupPointDataDescriptor = getDescriptor().getMessageTypes().get(1);
        infoCupPointDataFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                infoCupPointDataDescriptor,
                new String[]{"PointSeason", "PointGroup", "PointHash", "Language", "LeagueID",});
        infoCupPointGroupDescriptor = getDescriptor().getMessageTypes().get(2);
        infoCupPointGroupFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                infoCupPointGroupDescriptor,
                new String[]{"SelectedIndex", "GroupName",});
        infoCupPointGroupNameDescriptor = getDescriptor().getMessageTypes().get(3);
        infoCupPointGroupNameFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                infoCupPointGroupNameDescriptor,
                new String[]{"CupQualifyID", "NameCn", "NameHk", "NameEn",});
        infoCupPointSeasonDescriptor = getDescriptor().getMessageTypes().get(4);
        infoCupPointSeasonFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                infoCupPointSeasonDescriptor,
                new String[]{"SelectedIndex", "Season",});
        infoCupPointHashDescriptor = getDescriptor().getMessageTypes().get(5);
        infoCupPointHashFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                infoCupPointHashDescriptor,
                new String[]{"PointGroupName", "PointDetail", "ScheduleDetail",});
        infoCupPointDetailDescriptor = getDescriptor().getMessageTypes().get(6);
        infoCupPointDetailFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                infoCupPointDetailDescriptor,
                new String[]{"TeamID", "Rank", "Total", "Win", "Loss", "WinScale", "AvgGet", "AvgLoss", "Streak",});
        infoCupScheduleDetailDescriptor = getDescriptor().getMessageTypes().get(7);
        infoCupScheduleDetailFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                infoCupScheduleDetailDescriptor,
                new String[]{"ScheduleID", "MatchState", "HomeScore", "AwayScore", "MatchTime", "HomeTeamID", "AwayTeamID",});
        AnalysisLanguageProto.getDescriptor();
    }
}

/*
 * Builds the protobuf file descriptor for the analysis-language messages once, when the class
 * loads, from a serialized descriptor held as string pieces. It then caches the descriptor and
 * reflection accessor table of each message type. The static block hands the pieces to the
 * protobuf library, which calls AnalysisLanguageDescriptorAssigner to store the result in
 * descriptor. Only after that store can getDescriptor feed the lookups that follow.
 * AnalysisLanguageAll and its Builder read their descriptor and accessor table from here, so using
 * them triggers this initialization first.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class AnalysisLanguageProto {
    static final Descriptors.Descriptor
            analysisLanguageDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable
            analysisLanguageFieldAccessorTable;
    static final Descriptors.Descriptor
            sclassEntryDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable
            sclassEntryFieldAccessorTable;
    static final Descriptors.Descriptor
            teamEntryDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable
            teamEntryFieldAccessorTable;
    static final Descriptors.Descriptor
            analysisLanguageShortDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable
            analysisLanguageShortFieldAccessorTable;
    static final Descriptors.Descriptor
            analysisLanguageAllDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable
            analysisLanguageAllFieldAccessorTable;
    static final Descriptors.Descriptor
            analysisLanguageWebsiteDescriptor;
    static final GeneratedMessageV3.FieldAccessorTable
            analysisLanguageWebsiteFieldAccessorTable;
    /**
     * Not final because the assigner callback fills it during the static block rather than a
     * direct assignment here.
     */
    static Descriptors.FileDescriptor descriptor;
    static {
        // The pieces are joined and parsed as one serialized file descriptor, so they must stay
        // byte for byte as they are; any edit changes or breaks the schema.
        String[] descriptorData = {
                "\n\026AnalysisLanguage.proto\022\017google.protobuf\"" ,
                "\266\002\n\020AnalysisLanguage\022=\n\006sclass\030\001 \003(\0132" ,
                "-.google.protobuf.AnalysisLanguage.Sclas" ,
                "sEntry\0229\n\004team\030\002 \003(\0132+.google.protobuf" ,
                ".AnalysisLanguage.TeamEntry\032U\n\013SclassEn" ,
                "try\022\013\n\003key\030\001 \001(\005\0225\n\005value\030\002 \001(\0132&.googl" ,
                "e.protobuf.AnalysisLanguageShort:\0028\001\032Q\n" ,
                "\tTeamEntry\022\013\n\003key\030\001 \001(\005\0223\n\005value\030\002 \001(\0132$" ,
                ".google.protobuf.AnalysisLanguageAll:\0028" ,
                "\001\";\n\025AnalysisLanguageShort\022\n\n\002cn\030\001 \001(\014\022\n" ,
                "\n\002hk\030\002 \001(\014\022\n\n\002en\030\003 \001(\014\"]\n\023AnalysisLangu" ,
                "ageAll\022\n\n\002cn\030\001 \001(\014\022\n\n\002hk\030\002 \001(\014\022\n\n\002en\030\003 " ,
                "\001(\014\022\n\n\002sb\030\004 \001(\014\022\n\n\002th\030\005 \001(\014\022\n\n\002vn\030\006 \001(\014\"" ,
                "m\n\027AnalysisLanguageWebsite\022\016\n\006win007\030\001 \001" ,
                "(\014\022\017\n\007nowgoal\030\002 \001(\014\022\016\n\006goaloo\030\003 \001(\014\022\017\n\007t" ,
                "hscore\030\004 \001(\014\022\020\n\010bongdalu\030\005 \001(\014B$\n com.be" ,
                "t007.mobile.score.protobufP\001b\006proto3"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new AnalysisLanguageDescriptorAssigner();
        // The empty array means the file depends on no other descriptors. The library calls the
        // assigner during this call, so descriptor is already set when the next statement runs.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[] {
                        }, assigner);
        // Top-level message types are taken by their position, 0 to 3, in the serialized file;
        // reordering them in the data would bind these fields to the wrong types.
        analysisLanguageDescriptor =
                getDescriptor().getMessageTypes().get(0);
        // Names are camel-cased field names in field-number order; the table uses them to find
        // methods such as getSclassMap on the message and Builder classes.
        analysisLanguageFieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                analysisLanguageDescriptor,
                new String[] {"Sclass", "Team",});
        // The two map fields' entry types are nested types 0 and 1 of the first message, each
        // exposed through Key and Value accessors.
        sclassEntryDescriptor =
                analysisLanguageDescriptor.getNestedTypes().get(0);
        sclassEntryFieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                sclassEntryDescriptor,
                new String[] {"Key", "Value",});
        teamEntryDescriptor =
                analysisLanguageDescriptor.getNestedTypes().get(1);
        teamEntryFieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                teamEntryDescriptor,
                new String[] {"Key", "Value",});
        analysisLanguageShortDescriptor =
                getDescriptor().getMessageTypes().get(1);
        analysisLanguageShortFieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                analysisLanguageShortDescriptor,
                new String[] {"Cn", "Hk", "En",});
        analysisLanguageAllDescriptor =
                getDescriptor().getMessageTypes().get(2);
        // Six names for fields 1 to 6, matching getCn through getVn and their setters on
        // AnalysisLanguageAll and its Builder.
        analysisLanguageAllFieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                analysisLanguageAllDescriptor,
                new String[] {"Cn", "Hk", "En", "Sb", "Th", "Vn",});
        analysisLanguageWebsiteDescriptor =
                getDescriptor().getMessageTypes().get(3);
        // Five names, one for each field of the last message type, in field-number order.
        analysisLanguageWebsiteFieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                analysisLanguageWebsiteDescriptor,
                new String[] {"Win007", "Nowgoal", "Goaloo", "Thscore", "Bongdalu",});
    }
    /**
     * Private constructor, so no instance is ever created; all members are static.
     */
    private AnalysisLanguageProto() {}

    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * The cast selects the ExtensionRegistryLite overload instead of calling this method again;
     * that overload is empty, so neither adds anything.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * Calling it from outside this class first triggers the static block, so such callers receive
     * the built descriptor.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }
}

package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

/**
 * Read access for two maps keyed by int32. sclass values are AnalysisLanguageShort with three byte
 * fields, and team values are AnalysisLanguageAll with six. getSclass(int) and getTeam(int) look
 * up a single entry, while the deprecated no-argument forms return the whole map.
 */
public interface AnalysisLanguageOrBuilder extends
        MessageOrBuilder {

    /**
     * <code>map&lt;int32, .google.protobuf.AnalysisLanguageShort&gt; sclass = 1;</code>
     */
    int getSclassCount();

    /**
     * <code>map&lt;int32, .google.protobuf.AnalysisLanguageShort&gt; sclass = 1;</code>
     */
    boolean containsSclass(
            int key);

    /**
     * Use {@link #getSclassMap()} instead.
     */
    @Deprecated
    Map<Integer, AnalysisLanguageShort>
    getSclass();

    /**
     * <code>map&lt;int32, .google.protobuf.AnalysisLanguageShort&gt; sclass = 1;</code>
     */
    Map<Integer, AnalysisLanguageShort>
    getSclassMap();

    /**
     * <code>map&lt;int32, .google.protobuf.AnalysisLanguageShort&gt; sclass = 1;</code>
     */

    AnalysisLanguageShort getSclassOrDefault(
            int key,
            AnalysisLanguageShort defaultValue);

    /**
     * <code>map&lt;int32, .google.protobuf.AnalysisLanguageShort&gt; sclass = 1;</code>
     */

    AnalysisLanguageShort getSclass(
            int key);

    /**
     * <code>map&lt;int32, .google.protobuf.AnalysisLanguageAll&gt; team = 2;</code>
     */
    int getTeamCount();

    /**
     * <code>map&lt;int32, .google.protobuf.AnalysisLanguageAll&gt; team = 2;</code>
     */
    boolean containsTeam(
            int key);

    /**
     * Use {@link #getTeamMap()} instead.
     */
    @Deprecated
    Map<Integer, AnalysisLanguageAll>
    getTeam();

    /**
     * <code>map&lt;int32, .google.protobuf.AnalysisLanguageAll&gt; team = 2;</code>
     */
    Map<Integer, AnalysisLanguageAll>
    getTeamMap();

    /**
     * <code>map&lt;int32, .google.protobuf.AnalysisLanguageAll&gt; team = 2;</code>
     */

    AnalysisLanguageAll getTeamOrDefault(
            int key,
            AnalysisLanguageAll defaultValue);

    /**
     * <code>map&lt;int32, .google.protobuf.AnalysisLanguageAll&gt; team = 2;</code>
     */

    AnalysisLanguageAll getTeam(
            int key);
}

/*
 * Read-only view shared by InfoCupPointData and its builder, so code can read either one. The has*
 * methods report whether a sub-message was set.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface InfoCupPointDataOrBuilder extends
        MessageOrBuilder {

    boolean hasSeasonInfo();

    CupSeasonInfo getSeasonInfo();

    boolean hasGroupInfo();

    CupGroupInfo getGroupInfo();

    List<MatchGroup> getMatchGroups();

    boolean hasCompanyMap();

    CompanyMap getCompanyMap();

    int getNameKey();
}

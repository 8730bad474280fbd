/*
 * Declares the read accessors of MatchDateData: the league list, the match records and the
 * optional company map.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface MatchDateDataOrBuilder extends
        MessageOrBuilder {

    List<MatchDateLeagueList> getLeagueList();

    List<MatchDateScheduleList> getMatchRecords();

    boolean hasCompanyMap();

    CompanyMap getCompanyMap();
}

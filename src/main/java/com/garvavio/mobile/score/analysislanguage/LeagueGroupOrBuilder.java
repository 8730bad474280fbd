/*
 * Declares the read-only view of the four league lists and the optional company map, which
 * LeagueGroup implements.
 */
package com.garvavio.mobile.score.analysislanguage;

import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public interface LeagueGroupOrBuilder extends
        MessageOrBuilder {

    List<MatchDateLeagueList> getList();

    List<MatchDateLeagueList> getZucaiList();

    List<MatchDateLeagueList> getJingcaiList();

    List<MatchDateLeagueList> getDanchangeList();

    boolean hasCompanyMap();

    CompanyMap getCompanyMap();
}

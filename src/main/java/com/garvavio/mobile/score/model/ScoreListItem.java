/*
 * Holds one row of a score list. Overloaded constructors each fill a different subset of fields
 * and set the inherited itemType: 1 for a row wrapping one Lq_Match or Zq_Match, 2 for a scored
 * row with colour keys and flags, 4 for a detail row. The itemKind, key and selected constructors
 * leave itemType untouched. Fields are read back through getters or directly where public. For
 * itemType 2 rows, applyScoreColors turns teamColorKey, statusColorKey, flagA and flagE into four
 * colour pairs taken from CommonUtils.getBetButtonStyle, so the stored colours reflect the
 * extra-mode setting as it was at the last call.
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.handmark.pulltorefresh.library.e_2;

public class ScoreListItem extends e_2 {
   public String title;
   /**
    * Starts empty rather than null; only the three itemType 4 constructors replace it.
    */
   public String detailText = "";
   public int subType;
   /**
    * Set only by the two itemType 2 constructors.
    */
   public String rowKey;
   String key;
   /**
    * Set only by the two itemKind constructors and read through getItemKind; kept apart from
    * itemType.
    */
   int itemKind;
   public Lq_Match matchInfo;
   public Zq_Match liveMatchInfo;
   public boolean pinned;
   /**
    * flagA to flagH come from the two itemType 2 constructors, and applyScoreColors reads only
    * flagA and flagE; flagI and flagJ come from one itemType 4 constructor.
    */
   public boolean flagA;

   public boolean flagB;
   public boolean flagC;
   public boolean flagD;

   public boolean flagE;
   public boolean flagF;
   public boolean flagG;
   public boolean flagH;

   public boolean flagI;
   public boolean flagJ;
   /**
    * A top-user row that is new since the last load; cleared once its highlight has run.
    */
   public boolean highlighted;



   String country;
   String city;
   String venue;
   String referee;
   String weather;
   String coach;
   String player;
   String avatar;
   String imageUrl;
   String thumbUrl;
   String badgeUrl;
   String subtitle;
   String date;
   String detail;
   String leagueName;
   String teamName;
   String score;
   String time;
   String status;
   String round;
   public String stadium;
   String homeLogo;
   String awayLogo;
   public String lineupText;
   String matchId;
   public String oddsText;

   public String homeTeam;
   public String awayTeam;
   public String homeScore;
   public String awayScore;
   public String homeHalf;
   public String awayHalf;
   public String homeRank;
   public String awayRank;
   public String homeOdds;

   public String leagueLabel;
   public String teamColorKey;
   /**
    * Both keys are compared with "1" to "8" in applyScoreColors and must be non-null there.
    */
   public String statusColorKey;

   /**
    * Each pair holds elements 0 and 1 of a style array from CommonUtils.getBetButtonStyle; only
    * applyScoreColors writes them, so they stay 0 until it runs.
    */
   public int homeColorR;
   public int awayColorR;
   public int statusColorR;
   public int extraColorR;
   public int homeColorG;
   public int awayColorG;
   public int statusColorG;
   public int extraColorG;
   /**
    * Set by the Lq_Match constructor and the first itemType 2 constructor, and 0 otherwise.
    */
   public int index;

   boolean selected;
   boolean expanded;
   boolean favorite;
   boolean live;
   boolean marked;
   String note;

   /**
    * Every other field keeps its default, apart from detailText, which is empty.
    */
   public ScoreListItem(int itemType) {
      this.itemType = itemType;
   }

   public ScoreListItem(int itemType, String title, int subType) {
      this.itemType = itemType;
      this.title = title;
      this.subType = subType;
   }

   /**
    * itemType is left untouched here, and this is the only constructor that sets extraInfo,
    * imageUrl, coach, player and avatar.
    */
   public ScoreListItem(int itemKind, String country, String city, String venue, String referee, String weather, String coach, String player, String avatar, String imageUrl, String thumbUrl, String detail, String subtitle, String badgeUrl, boolean favorite, String matchId, String date, String homeLogo, String awayLogo, boolean live, String extraInfo, boolean marked) {
      this.itemKind = itemKind;
      this.country = country;
      this.city = city;
      this.venue = venue;
      this.referee = referee;
      this.weather = weather;
      this.coach = coach;
      this.player = player;
      this.avatar = avatar;
      this.imageUrl = imageUrl;
      this.thumbUrl = thumbUrl;
      this.detail = detail;
      this.subtitle = subtitle;
      this.badgeUrl = badgeUrl;
      this.favorite = favorite;
      this.matchId = matchId;
      this.date = date;
      this.homeLogo = homeLogo;
      this.awayLogo = awayLogo;
      this.live = live;
      this.extraInfo = extraInfo;
      this.marked = marked;
   }

   /**
    * Second itemKind form: it adds expanded and the league, team, score, time, status and round
    * fields, but leaves the image, person and date fields null.
    */
   public ScoreListItem(int itemKind, boolean expanded, String country, String city, String venue, boolean live, String referee, String thumbUrl, String weather, String homeLogo, String detail, String subtitle, String badgeUrl, boolean favorite, String leagueName, String teamName, String score, String time, String status, String round) {
      this.itemKind = itemKind;
      this.expanded = expanded;
      this.country = country;
      this.city = city;
      this.venue = venue;
      this.live = live;
      this.referee = referee;
      this.thumbUrl = thumbUrl;
      this.weather = weather;
      this.homeLogo = homeLogo;
      this.detail = detail;
      this.subtitle = subtitle;
      this.badgeUrl = badgeUrl;
      this.favorite = favorite;
      this.leagueName = leagueName;
      this.teamName = teamName;
      this.score = score;
      this.time = time;
      this.status = status;
      this.round = round;
   }

   /**
    * itemType 1 row for an Lq_Match at position index.
    */
   public ScoreListItem(Lq_Match matchInfo, int index) {
      this.itemType = 1;
      this.matchInfo = matchInfo;
      this.index = index;
   }

   /**
    * itemType 1 row for a Zq_Match; index stays 0.
    */
   public ScoreListItem(Zq_Match liveMatchInfo) {
      this.itemType = 1;
      this.liveMatchInfo = liveMatchInfo;
   }

   /**
    * Only key is set; itemType is untouched.
    */
   public ScoreListItem(String key) {
      this.key = key;
   }

   /**
    * One teamFlags string drives flagA, flagB and flagC together, and one statusFlags string
    * drives flagE, flagF and flagG: "1" sets all three and any other value clears them, while
    * flagD and flagH stay false. Both strings must be non-null.
    */
   public ScoreListItem(String rowKey, Zq_Match liveMatchInfo, Lq_Match matchInfo, String homeTeam, String awayTeam, String leagueLabel, String homeScore, String awayScore, String homeHalf, String awayHalf, String homeRank, String awayRank, String homeOdds, String teamColorKey, String teamFlags, String statusColorKey, String statusFlags, int index) {
      this.itemType = 2;
      this.index = index;
      this.rowKey = rowKey;
      this.liveMatchInfo = liveMatchInfo;
      this.matchInfo = matchInfo;
      this.homeTeam = homeTeam;
      this.awayTeam = awayTeam;
      this.leagueLabel = leagueLabel;
      this.homeScore = homeScore;
      this.awayScore = awayScore;
      this.homeHalf = homeHalf;
      this.awayHalf = awayHalf;
      this.homeRank = homeRank;
      this.awayRank = awayRank;
      this.homeOdds = homeOdds;
      this.teamColorKey = teamColorKey;
      this.flagA = teamFlags.equals("1");
      this.flagB = teamFlags.equals("1");
      this.flagC = teamFlags.equals("1");
      this.statusColorKey = statusColorKey;
      this.flagE = statusFlags.equals("1");
      this.flagF = statusFlags.equals("1");
      this.flagG = statusFlags.equals("1");
   }

   /**
    * Each flag text is true only when it equals "1" and must be non-null. The parameter order is
    * D, A, B, C, H, E, F, G, so check positions when calling; matchInfo and index stay unset.
    */
   public ScoreListItem(String rowKey, Zq_Match liveMatchInfo, String homeTeam, String awayTeam, String leagueLabel, String homeScore, String awayScore, String homeHalf, String awayHalf, String homeRank, String awayRank, String homeOdds, String flagDText, String flagAText, String flagBText, String flagCText, String flagHText, String flagEText, String flagFText, String flagGText, String teamColorKey, String statusColorKey) {
      this.itemType = 2;
      this.rowKey = rowKey;
      this.liveMatchInfo = liveMatchInfo;
      this.homeTeam = homeTeam;
      this.awayTeam = awayTeam;
      this.leagueLabel = leagueLabel;
      this.homeScore = homeScore;
      this.awayScore = awayScore;
      this.homeHalf = homeHalf;
      this.awayHalf = awayHalf;
      this.homeRank = homeRank;
      this.awayRank = awayRank;
      this.homeOdds = homeOdds;
      this.teamColorKey = teamColorKey;
      this.statusColorKey = statusColorKey;
      this.flagD = flagDText.equals("1");
      this.flagA = flagAText.equals("1");
      this.flagB = flagBText.equals("1");
      this.flagC = flagCText.equals("1");
      this.flagH = flagHText.equals("1");
      this.flagE = flagEText.equals("1");
      this.flagF = flagFText.equals("1");
      this.flagG = flagGText.equals("1");
   }

   /**
    * In this form oddsText comes right after subtitle, whereas in the next form it follows round.
    */
   public ScoreListItem(String country, String city, String venue, String referee, String thumbUrl, String weather, String homeLogo, String matchId, String awayLogo, String date, String lineupText, String subtitle, String oddsText, String detail, String badgeUrl, String time, String status, String round, boolean favorite, String detailText) {
      this.itemType = 4;
      this.country = country;
      this.city = city;
      this.venue = venue;
      this.referee = referee;
      this.thumbUrl = thumbUrl;
      this.weather = weather;
      this.homeLogo = homeLogo;
      this.matchId = matchId;
      this.awayLogo = awayLogo;
      this.date = date;
      this.lineupText = lineupText;
      this.subtitle = subtitle;
      this.detail = detail;
      this.badgeUrl = badgeUrl;
      this.time = time;
      this.status = status;
      this.round = round;
      this.oddsText = oddsText;
      this.favorite = favorite;
      this.detailText = detailText;
   }

   /**
    * itemType 4 row that also carries flagI, flagJ and marked.
    */
   public ScoreListItem(String country, String city, String venue, boolean flagI, String referee, String thumbUrl, String weather, String homeLogo, String matchId, String awayLogo, String date, String lineupText, String subtitle, String detail, String badgeUrl, String time, String status, String round, String oddsText, boolean favorite, boolean flagJ, boolean marked, String detailText) {
      this.itemType = 4;
      this.country = country;
      this.city = city;
      this.venue = venue;
      this.flagI = flagI;
      this.referee = referee;
      this.thumbUrl = thumbUrl;
      this.weather = weather;
      this.homeLogo = homeLogo;
      this.matchId = matchId;
      this.awayLogo = awayLogo;
      this.date = date;
      this.lineupText = lineupText;
      this.subtitle = subtitle;
      this.detail = detail;
      this.badgeUrl = badgeUrl;
      this.time = time;
      this.status = status;
      this.round = round;
      this.oddsText = oddsText;
      this.favorite = favorite;
      this.flagJ = flagJ;
      this.marked = marked;
      this.detailText = detailText;
   }

   /**
    * The fullest itemType 4 form, adding live, league, team, score and stadium; its 25 parameters
    * set it apart from the 23-parameter form above.
    */
   public ScoreListItem(String country, String city, String venue, boolean live, String referee, String thumbUrl, String weather, String homeLogo, String detail, String subtitle, String badgeUrl, boolean favorite, String leagueName, String teamName, String score, String time, String status, String round, String stadium, String lineupText, String date, String oddsText, String detailText, String matchId, String awayLogo) {
      this.itemType = 4;
      this.country = country;
      this.city = city;
      this.venue = venue;
      this.live = live;
      this.referee = referee;
      this.thumbUrl = thumbUrl;
      this.weather = weather;
      this.homeLogo = homeLogo;
      this.detail = detail;
      this.subtitle = subtitle;
      this.badgeUrl = badgeUrl;
      this.favorite = favorite;
      this.leagueName = leagueName;
      this.teamName = teamName;
      this.score = score;
      this.time = time;
      this.status = status;
      this.round = round;
      this.stadium = stadium;
      this.lineupText = lineupText;
      this.date = date;
      this.oddsText = oddsText;
      this.detailText = detailText;
      this.matchId = matchId;
      this.awayLogo = awayLogo;
   }

   /**
    * Only selected is set, read back through isSelected.
    */
   public ScoreListItem(boolean selected) {
      this.selected = selected;
   }

   public String getLeagueName() {
      return this.leagueName;
   }

   public String getTeamName() {
      return this.teamName;
   }

   public String getScore() {
      return this.score;
   }

   public String getTime() {
      return this.time;
   }

   public String getStatus() {
      return this.status;
   }

   public String getRound() {
      return this.round;
   }

   public String getHomeLogo() {
      return this.homeLogo;
   }

   public String getAwayLogo() {
      return this.awayLogo;
   }

   public boolean isLive() {
      return this.live;
   }

   public String getMatchId() {
      return this.matchId;
   }

   public String getDate() {
      return this.date;
   }

   public void setNote(String note) {
      this.note = note;
   }

   public String getNote() {
      return this.note;
   }

   public boolean isFavorite() {
      return this.favorite;
   }

   public String getDetail() {
      return this.detail;
   }

   public void setDetail(String detail) {
      this.detail = detail;
   }

   public boolean isSelected() {
      return this.selected;
   }

   public String getKey() {
      return this.key;
   }

   public int getItemKind() {
      return this.itemKind;
   }

   public String getCountry() {
      return this.country;
   }

   public String getCity() {
      return this.city;
   }

   public String getVenue() {
      return this.venue;
   }

   public String getReferee() {
      return this.referee;
   }

   public String getWeather() {
      return this.weather;
   }

   public String getCoach() {
      return this.coach;
   }

   public String getPlayer() {
      return this.player;
   }

   public String getAvatar() {
      return this.avatar;
   }

   public String getImageUrl() {
      return this.imageUrl;
   }

   public String getThumbUrl() {
      return this.thumbUrl;
   }

   public String getBadgeUrl() {
      return this.badgeUrl;
   }

   public String getSubtitle() {
      return this.subtitle;
   }

   public boolean isExpanded() {
      return this.expanded;
   }

   public boolean isMarked() {
      return this.marked;
   }

   /**
    * Only the first itemKind constructor fills this; other rows return null.
    */
   public String getExtraInfo() {
      return this.extraInfo;
   }

   // Resolves the colour pairs of the four cells from the colour keys and flags
   public void applyScoreColors() {
      // Fetches the four styles once with the current extra mode, then picks a pair for the home,
      // away, status and extra cells.
      boolean extraMode = ClientSettings.isExtraModeOn();
      int[] red = CommonUtils.getBetButtonStyle("red", extraMode);
      int[] blue = CommonUtils.getBetButtonStyle("blue", extraMode);
      int[] white = CommonUtils.getBetButtonStyle("white", extraMode);
      int[] gray = CommonUtils.getBetButtonStyle("gray", extraMode);
      int[] homeColors;
      // Home cell: teamColorKey "1" or "5" gives red, "2" or "6" gives gray, and any other key
      // gives white when flagA is set and gray otherwise.
      if(!this.teamColorKey.equals("1") && !this.teamColorKey.equals("5")) {
         if(!this.teamColorKey.equals("2") && !this.teamColorKey.equals("6")) {
            if(this.flagA) {
               homeColors = white;
            } else {
               homeColors = gray;
            }
         } else {
            homeColors = gray;
         }
      } else {
         homeColors = red;
      }

      this.homeColorR = homeColors[0];
      this.homeColorG = homeColors[1];
      int[] awayColors;
      // The away cell mirrors the home cell: "1" or "5" gives gray, "2" or "6" gives blue, and
      // other keys follow flagA, so red appears only on home and blue only on away.
      if(!this.teamColorKey.equals("1") && !this.teamColorKey.equals("5")) {
         if(!this.teamColorKey.equals("2") && !this.teamColorKey.equals("6")) {
            if(this.flagA) {
               awayColors = white;
            } else {
               awayColors = gray;
            }
         } else {
            awayColors = blue;
         }
      } else {
         awayColors = gray;
      }

      this.awayColorR = awayColors[0];
      this.awayColorG = awayColors[1];
      // Red stays for statusColorKey "3" or "7"; "4" or "8" gives gray, and other keys give white
      // or gray by flagE.
      int[] statusColors = red;
      if(!this.statusColorKey.equals("3") && !this.statusColorKey.equals("7")) {
         if(!this.statusColorKey.equals("4") && !this.statusColorKey.equals("8")) {
            if(this.flagE) {
               statusColors = white;
            } else {
               statusColors = gray;
            }
         } else {
            statusColors = gray;
         }
      }

      this.statusColorR = statusColors[0];
      this.statusColorG = statusColors[1];
      // Gray stays for "3" or "7"; "4" or "8" gives blue, and other keys give white when flagE is
      // set. Example: teamColorKey "6", statusColorKey "9" and flagE true give home gray, away
      // blue, status white and extra white.
      int[] extraColors = gray;
      if(!this.statusColorKey.equals("3") && !this.statusColorKey.equals("7")) {
         if(!this.statusColorKey.equals("4") && !this.statusColorKey.equals("8")) {
            if(this.flagE) {
               extraColors = white;
            }
         } else {
            extraColors = blue;
         }
      }

      this.extraColorR = extraColors[0];
      this.extraColorG = extraColors[1];
   }

   /**
    * Declared after the methods but used like the other fields.
    */
   String extraInfo;
}

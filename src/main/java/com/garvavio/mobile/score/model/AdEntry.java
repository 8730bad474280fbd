/*
 * Turns entries of the shared config string array in ScoreApplication into ad records and decides
 * whether ads may be shown. loadAds splits one config slot on "!" into entries and each entry on
 * "^" into fields, using the four-argument constructor for slot 33 and the full one otherwise.
 * shouldShowAd weighs the login flag, server status, device check, current session and the
 * version/channel list in slot 11 read by hasAdMark. markShown and isNotShown share the static
 * shownKeys list, keyed "type_index".
 */
package com.garvavio.mobile.score.model;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.constants.DeviceVerifier;
import com.garvavio.mobile.score.event.SessionManager;
import com.garvavio.mobile.score.model.json.Json_ADConfig;

import java.util.ArrayList;
import java.util.List;

public class AdEntry {
    int type;
    int index;
    boolean custom;

    String extra = "";

    String url = "";
    String name = "";
    String imageUrl = "";
    String linkUrl = "";
    String desc = "";
    String tag = "";
    String extraTag = "";

    /**
     * The four-argument constructor never sets this, so slot-33 entries keep the 广告 code.
     */
    public int adType = DiscoveryItemType.广告.getCode();

    boolean hidden;
    public Json_ADConfig config;

    public AdEntry(int typeIn, int indexIn, boolean _customIn, int adTypeIn, String nameIn, String urlIn, String descIn, String imageUrlIn, String linkUrlIn, String tagIn) {
        type = typeIn;
        index = indexIn;
        custom = _customIn;

        adType = adTypeIn;
        url = urlIn;
        name = nameIn;
        imageUrl = imageUrlIn;
        linkUrl = linkUrlIn;
        desc = descIn;
        tag = tagIn;
    }

    /**
     * Leaves type and index at 0, custom false and the URL fields as empty strings; loadAds uses
     * it only for slot 33.
     */
    public AdEntry(String nameIn, String descIn, String tagIn, String tag2In) {
        name = nameIn;
        desc = descIn;
        tag = tagIn;
        extraTag = tag2In;
    }

    public void setConfig(Json_ADConfig configIn) {
        config = configIn;
    }

    public int getType() { return type; }
    public int getIndex() { return index; }
    public boolean isCustom() { return custom; }

    public String getUrl() { return url; }
    public String getName() { return name; }
    public String getImageUrl() { return imageUrl; }
    public String getLinkUrl() { return linkUrl; }
    public String getDesc() { return desc; }
    public String getTag() { return tag; }
    public String getExtraTag() { return extraTag; }
    public boolean isHidden() { return hidden; }

    public void setExtra(String extraIn) { extra = extraIn; }
    public String getExtra() { return extra; }

    public static List<String> shownKeys = new ArrayList<>();

    public static void markShown(int type, int index) {
        // For type 15 and index 2 the key is "15_2"; the contains check keeps each key stored
        // once.
        String key = type + "_" + index;
        if (!shownKeys.contains(key)) shownKeys.add(key);
    }

    static public List<AdEntry> loadAds(int typeIn) {
        List<AdEntry> adList = new ArrayList<AdEntry>();
        // Returns an empty list when the config is absent or has no slot typeIn; typeIn must also
        // be non-negative, or the array access throws.
        if (ScoreApplication.configParts != null && ScoreApplication.configParts.length > typeIn) {
            // The -1 limit keeps trailing empty strings, so "a^b^c^d^e^f!" yields two parts; the
            // empty second part splits to a single field and is skipped by the length check below
            // without any error.
            String[] adParts = ScoreApplication.configParts[typeIn].split("!", -1);
            for (int i = 0; i < adParts.length; i++) {
                String[] adData = adParts[i].split("\\^", -1);
                // Slot 33 needs four fields, every other slot six.
                int minCount = typeIn == 33 ? 4 : 6;
                if (adData.length >= minCount) {
                    AdEntry adEntry;
                    if (typeIn == 33) {
                        adEntry = new AdEntry(adData[0], adData[1], adData[2], adData[3]);
                    } else {
                        int dtype = DiscoveryItemType.广告.getCode();
                        // Slots 15, 29 and 31 map to their own discovery types; any other slot
                        // keeps the 广告 code.
                        if (typeIn == 15) dtype = DiscoveryItemType.旧发现_图片.getCode();
                        else if (typeIn == 29) dtype = DiscoveryItemType.发现_图片.getCode();
                        else if (typeIn == 31) dtype = DiscoveryItemType.发现_H5推荐.getCode();
                        // i counts every "!" part, skipped ones included, so indices in the result
                        // can have gaps and always equal the part's position in the config string.
                        adEntry = new AdEntry(typeIn, i, false, dtype, adData[0], adData[1], adData[2], adData[3], adData[4], adData[5]);
                        if (adData.length > 6) adEntry.setExtra(adData[6]);
                        // Parse ADConfig from adData[7] if present
                        if (adData.length > 7) {
                            Json_ADConfig adConfig = Json_ADConfig.GetConfigFromStr(adData[7]);
                            adEntry.setConfig(adConfig);
                        }
                    }
                    adList.add(adEntry);
                }
            }
        }
        return adList;
    }

    // Check if a discovery item type is an ad slot
    static public boolean isAdSlot(int discoveryType) {
        return discoveryType < DiscoveryItemType.非广告.getCode();
    }

    // Decides from the login flag, the server config and the current session whether ads are shown
    static public boolean shouldShowAd() {
        if (ScoreApplication.isLoginDone) {
            return true;
        }

        String serverStatus = ScoreApplication.serverConfig;
        // Only an empty or "ad" status with at least 34 config slots goes on; any other status
        // returns false, and serverConfig must not be null since equals is called on it.
        if ((serverStatus.equals("") || serverStatus.equals("ad")) && ScoreApplication.configParts != null
                && ScoreApplication.configParts.length >= 34) {
            if (DeviceVerifier.isDeviceValid()) {
                return false;
            }
            MatchInfo currentUser = SessionManager.getCurrentUser();
            if (currentUser != null && currentUser.getMinute() > 0) {
                return false;
            }
            // Reached only for an invalid device with no user minutes; ads then show when verified
            // is set or slot 11 does not list this version or channel, e.g. version "2.1" with
            // slot 11 "2.1^" gives true only if verified.
            return DeviceVerifier.verified || !hasAdMark(11);
        }

        return false;
    }

    // Check if the config entry at the given index lists this version, this channel, or both ("ver^", "^ch", "ver^ch")
    public static boolean hasAdMark(int type) {
        if (ScoreApplication.configParts == null || ScoreApplication.configParts.length <= type) return false;
        String[] marks = ScoreApplication.configParts[type].split("\\!", -1);
        String ver = ScoreApplication.versionName;
        String ch = ScoreApplication.channelName;
        for (int i = 0; i < marks.length; i++) {
            // Matches are exact: with version "2.1" and channel "abc", the entries "2.1^", "^abc"
            // and "2.1^abc" match but "2.1" or "2.1^xyz" do not.
            if (marks[i].equals(ver + "^") || marks[i].equals("^" + ch)
                    || marks[i].equals(ver + "^" + ch)) return true;
        }
        return false;
    }

    static public boolean isNotShown(int type, int index) {
        // Returns true until markShown has been called for the same type and index.
        String key = type + "_" + index;
        return !shownKeys.contains(key);
    }
}

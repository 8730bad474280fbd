/*
 * Holds the selected odds type and three company lists, one per odds type, filled by
 * parseCompanies from server rows. Selection is kept as a flag on each GroupedItem. parseCompanies
 * sets the flags from saved id lists, and the save methods set them from a chosen list. The
 * getters return the live lists, so changes a caller makes to them show up here.
 */
package com.garvavio.mobile.score.fenxi;

import android.content.Context;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.constants.OddsType;
import com.garvavio.mobile.score.model.GroupedItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 指数公司：当前盘口类型，亚盘/欧赔/大小各自的公司及选中的公司
 */
public class CompanyManager {

    /**
     * 篮球指数公司
     */
    public enum CompanyType {
        /**
         * Fixed company ids 1 to 5.
         */
        澳门(1), 易胜博(2), 皇冠(3), 韦德(4), 利记(5);

        private final int id;

        CompanyType(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    private OddsType oddsType = OddsType.YAPEI;
    private final List<GroupedItem> yapeiCompanies = new ArrayList<>();
    private final List<GroupedItem> oupeiCompanies = new ArrayList<>();
    private final List<GroupedItem> daxiaoCompanies = new ArrayList<>();

    public OddsType getOddsType() {
        return oddsType;
    }

    public void setOddsType(OddsType oddsType) {
        this.oddsType = oddsType;
    }

    /**
     * Sets the type by its code; an unknown code, such as 0 when none was passed, keeps the type.
     */
    public void setOddsType(int code) {
        for (OddsType type : OddsType.values()) {
            // There is no break, so with codes that repeat the last match would win. No match
            // leaves the type unchanged.
            if (type.getValue() == code) this.oddsType = type;
        }
    }

    /**
     * Rows are "id^name^yapei^daxiao^oupei", a flag "1" listing the company under that odds type.
     * The companies saved for a type (comma-joined ids) start selected; with none saved, all are.
     */
    public void parseCompanies(Context context, String[] rows) {
        yapeiCompanies.clear();
        oupeiCompanies.clear();
        daxiaoCompanies.clear();
        for (String row : rows) {
            // The -1 limit keeps trailing empty fields, so "7^name^1^^" still has five fields and
            // is not dropped.
            String[] fields = row.split("\\^", -1);
            if (fields.length < 5) {
                continue;
            }
            if (fields[2].equals("1")) {
                yapeiCompanies.add(new GroupedItem(fields[0], fields[1]));
            }
            // Field 3 is the total-goals flag and field 4 the European flag, the reverse of the
            // list order above.
            if (fields[3].equals("1")) {
                daxiaoCompanies.add(new GroupedItem(fields[0], fields[1]));
            }
            if (fields[4].equals("1")) {
                oupeiCompanies.add(new GroupedItem(fields[0], fields[1]));
            }
        }
        markSaved(yapeiCompanies, ScoreApplication.getSharedString(context, "ShareKey_ClientSet_Zq_Index_YP_Company", ""));
        markSaved(oupeiCompanies, ScoreApplication.getSharedString(context, "ShareKey_ClientSet_Zq_Index_OP_Company", ""));
        markSaved(daxiaoCompanies, ScoreApplication.getSharedString(context, "ShareKey_ClientSet_Zq_Index_DX_Company", ""));
    }

    private static void markSaved(List<GroupedItem> companies, String savedIds) {
        List<String> ids = Arrays.asList(savedIds.split(","));
        for (GroupedItem company : companies) {
            // An empty saved string selects every company. "3,8" selects only the companies with
            // codes 3 and 8.
            company.setSelected(savedIds.equals("") || ids.contains(company.getCode()));
        }
    }

    private static List<GroupedItem> selected(List<GroupedItem> companies) {
        List<GroupedItem> result = new ArrayList<>();
        for (GroupedItem company : companies) {
            if (company.isSelected()) {
                result.add(company);
            }
        }
        return result;
    }

    /**
     * Matches by code, not by identity, so items from another list with the same codes also work.
     * Companies not in chosen are deselected, and codes in chosen that are not listed are ignored.
     * Only the in-memory flags change.
     */
    private static void save(List<GroupedItem> companies, List<GroupedItem> chosen) {
        for (GroupedItem company : companies) {
            boolean isChosen = false;
            for (GroupedItem item : chosen) {
                isChosen |= item.getCode().equals(company.getCode());
            }
            company.setSelected(isChosen);
        }
    }

    public List<GroupedItem> getYapeiCompanies() {
        return yapeiCompanies;
    }

    public List<GroupedItem> getOupeiCompanies() {
        return oupeiCompanies;
    }

    public List<GroupedItem> getDaxiaoCompanies() {
        return daxiaoCompanies;
    }

    public List<GroupedItem> getYapeiSelected() {
        return selected(yapeiCompanies);
    }

    public List<GroupedItem> getOupeiSelected() {
        return selected(oupeiCompanies);
    }

    public List<GroupedItem> getDaxiaoSelected() {
        return selected(daxiaoCompanies);
    }

    public void saveYapeiCompanies(List<GroupedItem> chosen) {
        save(yapeiCompanies, chosen);
    }

    public void saveOupeiCompanies(List<GroupedItem> chosen) {
        save(oupeiCompanies, chosen);
    }

    public void saveDaxiaoCompanies(List<GroupedItem> chosen) {
        save(daxiaoCompanies, chosen);
    }

    /**
     * Name of a company of any odds type, or the id itself when it is unknown.
     */
    public String getCompanyName(String companyId) {
        // The lists are searched in the order yapei, oupei, daxiao, and the first match wins.
        for (List<GroupedItem> companies : Arrays.asList(yapeiCompanies, oupeiCompanies, daxiaoCompanies)) {
            for (GroupedItem company : companies) {
                if (company.getCode().equals(companyId)) {
                    return company.getName();
                }
            }
        }
        return companyId;
    }
}

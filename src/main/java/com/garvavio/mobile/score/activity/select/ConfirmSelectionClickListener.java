/*
 * Commits a multi-company odds selection. It refuses an empty selection, then picks a preference
 * key, a numeric odds type and an OddsType from the activity's selectedOddsType. It saves the
 * company list to the matching settings slot and writes both preferences. It also sets the
 * settings' odds type and closes the activity with result code 1006, carrying the joined company
 * ids.
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.constants.OddsType;

class ConfirmSelectionClickListener implements View.OnClickListener {
    final SelectCompanyActivity activity;

    ConfirmSelectionClickListener(SelectCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Both a null list and an empty list stop here with a toast that asks for at least one
        // company. Nothing is saved and the activity stays open.
        if ((activity.selectedCompanies == null) || (activity.selectedCompanies.size() == 0)) {
            ToastUtils.show(activity, "至少选择一间赔率公司");
            return;
        }
        String companyIds = activity.joinSelectedCompanyIds();
        // Asian handicap (YP, type 1, YAPEI) is the default. Any selectedOddsType that is neither
        // the oupei nor the daxiao button id falls through to it.
        String selectedCompanyIdKey = "ShareKey_ClientSet_Zq_Index_YP_Company";
        int indexOddsType = 1;
        OddsType oddsType = OddsType.YAPEI;
        if (activity.selectedOddsType == R.id.button_oupei) {
            selectedCompanyIdKey = "ShareKey_ClientSet_Zq_Index_OP_Company";
            indexOddsType = 3;
            oddsType = OddsType.OUPEI;
            activity.settings.saveOupeiCompanies(activity.selectedCompanies);
        } else if (activity.selectedOddsType == R.id.button_daxiao) {
            selectedCompanyIdKey = "ShareKey_ClientSet_Zq_Index_DX_Company";
            indexOddsType = 2;
            oddsType = OddsType.DAXIAO;
            activity.settings.saveDaxiaoCompanies(activity.selectedCompanies);
        } else {
            activity.settings.saveYapeiCompanies(activity.selectedCompanies);
        }

        //- ShareKey_ClientSet_Zq_Index_Odds 1:亚盘 2:大小 3:欧赔
        ScoreApplication.putSharedInt(activity, "ShareKey_ClientSet_Zq_Index_Odds", indexOddsType);

        // The same joined id string goes both to the preference chosen above and into the result
        // bundle under "selectedCompanyId".
        ScoreApplication.putSharedString(activity, selectedCompanyIdKey, companyIds);
        activity.settings.setOddsType(oddsType);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("selectedCompanyId", companyIds);
        intent.putExtras(bundle);
        // The caller tells this result apart by code 1006 and reads the ids from the extras.
        activity.setResult(1006, intent);
        activity.finish();
    }
}

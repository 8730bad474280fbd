/*
 * Lets the user choose which companies to show for one of three odds types. onCreate reads the
 * odds type and per-type company lists from the CompanyManager held by the application's match
 * repository. It highlights the matching type button and renders that type's companies as a grid
 * of toggle buttons. The three type buttons share one SelectTypeClickListener, and every company
 * button shares one CompanyToggleClickListener. The current type is kept as a button view id in
 * selectedOddsType, and the working selection in selectedCompanies. That list is rebuilt from the
 * saved selection each time the grid is rendered.
 */
package com.garvavio.mobile.score.activity.select;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.constants.OddsType;
import com.garvavio.mobile.score.fenxi.CompanyManager;
import com.garvavio.mobile.score.model.GroupedItem;

import java.util.ArrayList;
import java.util.List;

public class SelectCompanyActivity extends BaseActivity {

    public final static int REQUEST_CODE = 1006;
    public final static String ACTIVITY_TAG = "CompanySelectActivity";
    /**
     * Constant keys for passing the chosen odds and company ids between activities.
     */
    public final static String SELECTED_ODDS = "selectedOdds";
    public final static String SELECTED_COMPANY_ID = "selectedCompanyId";
    TextView titleText, oddsTypeText, companyText;
    CompanyManager settings;
    private static int columnCount = 3;
    private Button yapeiButton;
    private Button oupeiButton;
    private Button daxiaoButton;
    private Button okButton;

    private TableLayout companyTable;
    private Button[] companyButtons;

    /**
     * Stores a button view id (button_yapei, button_oupei or button_daxiao), not an OddsType
     * value; loadCompaniesForOdds and highlightSelectedOdds switch on it.
     */
    int selectedOddsType;
    /**
     * Working copy of the selected companies for the type shown; renderCompanyButtons replaces its
     * contents.
     */
    List<GroupedItem> selectedCompanies = new ArrayList<GroupedItem>();

    /**
     * Both listeners are created once with this activity and shared by every button they are
     * attached to.
     */
    View.OnClickListener oddsClickListener = new SelectTypeClickListener(this);
    View.OnClickListener companyClickListener = new CompanyToggleClickListener(
            this);

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.realindex_select_company);

        // settings initalized.
        settings = ((ScoreApplication) getApplication()).getMatchRepo()
                .getOddsCache();

        // init event handlers.
        // for odds buttons.
        yapeiButton = (Button) findViewById(R.id.button_yapei);
        oupeiButton = (Button) findViewById(R.id.button_oupei);
        daxiaoButton = (Button) findViewById(R.id.button_daxiao);

        yapeiButton.setOnClickListener(oddsClickListener);
        oupeiButton.setOnClickListener(oddsClickListener);
        daxiaoButton.setOnClickListener(oddsClickListener);

        // init text views
        titleText = (TextView) findViewById(R.id.tvTitleSelectContent);
        oddsTypeText = (TextView) findViewById(R.id.realindex_odds_select);
        companyText = (TextView) findViewById(R.id.realindex_company_select);

        // init ok button
        okButton = (Button) findViewById(R.id.button_ok);
        setupOkButton();

        companyTable = (TableLayout) findViewById(R.id.selectCompany_tableLayout);
        companyTable.setStretchAllColumns(true);

        // The OddsType is mapped to a button id before highlighting and loading, because both of
        // those compare against button ids.
        selectedOddsType = oddsTypeToButtonId(settings.getOddsType());

        highlightSelectedOdds();

        loadCompaniesForOdds();
    }

    /**
     * Re-reads labels from string resources through getResString, so the visible text follows the
     * current language.
     */
    @Override
    public void refreshLanguage() {
        // 设置textView的字符
        titleText.setText(getResString(R.string.tvFontSelect));
        oddsTypeText.setText(getResString(R.string.tvSelectOddsType));
        companyText.setText(getResString(R.string.tvSelectCompany));
        yapeiButton.setText(getResString(R.string.btnYP));
        oupeiButton.setText(getResString(R.string.btnOP));
        okButton.setText(getResString(R.string.ok));

    }

    /**
     * Picks the company list and saved selection for the current type; an id matching no odds
     * button leaves the grid untouched.
     */
    final void loadCompaniesForOdds() {
        switch (selectedOddsType) {
            case R.id.button_yapei:
                renderCompanyButtons(settings.getYapeiCompanies(), settings.getYapeiSelected(), columnCount);
                break;
            case R.id.button_oupei:
                renderCompanyButtons(settings.getOupeiCompanies(), settings.getOupeiSelected(), columnCount);
                break;
            case R.id.button_daxiao:
                renderCompanyButtons(settings.getDaxiaoCompanies(), settings.getDaxiaoSelected(), columnCount);
                break;
            default:
                break;
        }
    }

    /**
     * Marks exactly the button whose id equals selectedOddsType and clears the others, so at most
     * one type appears selected.
     */
    final void highlightSelectedOdds() {
        Button button;
        int[] btnIds = {R.id.button_yapei, R.id.button_oupei, R.id.button_daxiao};
        for (int i = 0; i < btnIds.length; i++) {
            button = (Button) findViewById(btnIds[i]);
            if (btnIds[i] == selectedOddsType) {
                button.setSelected(true);
            } else {
                button.setSelected(false);
            }
        }
    }

    private void setupOkButton() {
        ConfirmSelectionClickListener listener = new ConfirmSelectionClickListener(
                this);
        okButton.setOnClickListener(listener);
    }

    /**
     * Joins the codes of the working selection with commas in list order, e.g. codes "3" and "8"
     * give "3,8"; an empty selection gives "".
     */
    final String joinSelectedCompanyIds() {
        Object[] selCompanies = selectedCompanies.toArray();
        String id = "";
        for (int i = 0; i < selCompanies.length; i++) {
            if (id.equals("")) {
                id = ((GroupedItem) selCompanies[i]).getCode();
            } else {
                id = id + "," + ((GroupedItem) selCompanies[i]).getCode();
            }
        }
        return id;
    }

    /**
     * 构建指定列数的公司选择按钮队列
     *
     * @param columnCount 要构建的列数
     */
    private void renderCompanyButtons(List<GroupedItem> companyList,
                                      List<GroupedItem> selectedCompanyList, int columnCount) {
        // Old rows are removed and the working selection reset before building, so switching types
        // never mixes companies from two types.
        companyTable.removeAllViewsInLayout();
        selectedCompanies.clear();
        // selectedCompanyList must not be null, as addAll throws on null; a null companyList only
        // leaves the table empty.
        selectedCompanies.addAll(selectedCompanyList);
        if (companyList != null) {
            int count = companyList.size();

            int rowCount = (count % this.columnCount == 0) ? (count / this.columnCount)
                    : (count / this.columnCount + 1);
            // One extra row is always added. For 5 companies, 5 / 3 + 1 = 2 rows plus 1 gives 3
            // rows and 9 slots, 4 of them invisible. For 6 companies the last row is all
            // placeholders.
            rowCount += 1;

            companyButtons = new Button[rowCount * this.columnCount];

            GroupedItem company;
            for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {

                TableRow row = new TableRow(this);
                TableRow.LayoutParams tlp = new TableRow.LayoutParams(
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
                        android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                tlp.width = 1;

                tlp.setMargins(6, 6, 6, 6);

                companyTable.setLayoutParams(tlp);

                for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {

                    int index = rowIndex * this.columnCount + columnIndex;
                    companyButtons[index] = new Button(this);

                    if (index >= count) {

                        companyButtons[index].setLayoutParams(tlp);

                        row.addView(companyButtons[index]);

                        // INVISIBLE keeps the placeholder's space, so the columns keep equal
                        // widths.
                        companyButtons[index].setVisibility(Button.INVISIBLE);

                    } else {
                        company = companyList.get(index);
                        companyButtons[index].setText(company.getName());
                        companyButtons[index].setLayoutParams(tlp);
                        companyButtons[index].setSingleLine();
                        companyButtons[index].setTextSize(13);
                        CommonUtils.setTextColorByTheme(
                                ((TextView) companyButtons[index]),
                                R.drawable.selector_color_select_league,
                                R.drawable.selector_color_select_league_skin_yj);
                        CommonUtils
                                .setBackgroundByTheme(
                                        companyButtons[index],
                                        R.drawable.selector_bg_select_league,
                                        R.drawable.selector_bg_button_skin_yj);
                        companyButtons[index].setHeight(CommonUtils.dpToPx(
                                this, 38.0f));
                        // The company rides on the button as its tag, because every button shares
                        // one click listener.
                        companyButtons[index].setTag(company);
                        row.addView(companyButtons[index]);
                        companyButtons[index]
                                .setSelected(selectedCompanies.contains(company));
                        companyButtons[index]
                                .setOnClickListener(companyClickListener);
                    }

                }

                companyTable.addView(row);
            }
        }
    }

    /**
     * OUPEI and DAXIAO map to their buttons; any other value, null included, falls back to the
     * yapei button.
     */
    private int oddsTypeToButtonId(OddsType type) {
        return type == OddsType.OUPEI ? R.id.button_oupei
                : type == OddsType.DAXIAO ? R.id.button_daxiao
                : R.id.button_yapei;
    }
}// end of class SelectCompanyActivity

/*
 * Shows the handicap types (pankou) as a two-column grid of buttons, each labelled with its name
 * and match count. The button state comes from the selected list passed in the intent. onCreate
 * reads the intent and repository, builds the grid and then shows either the grid or a no-data
 * message. The button and confirm, select-all and clear actions go to separate listener objects
 * created with the activity. Those listeners reach its fields, such as panKouButtons,
 * selectedPanKouSet and the count setter.
 */
package com.garvavio.mobile.score.activity.select;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ViewUtils;
import com.garvavio.mobile.score.fenxi.LeagueManager;
import com.garvavio.mobile.score.fenxi.MatchListManager;
import com.garvavio.mobile.score.fenxi.MatchListStore;
import com.garvavio.mobile.score.fenxi.MatchStore;
import com.garvavio.mobile.score.model.OddsItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectPanKouActivity extends BaseActivity {
    TextView loadingText;
    ScrollView scrollView;
    Button selectAllButton;
    Button okButton;
    Button clearButton;
    TableLayout tableLayout;
    TextView hiddenText;
    TextView hiddenCountText;
    TextView titleText;
    int margin = 3;
    /**
     * These key strings match the literals that loadIntentData reads for kind and source.
     */
    public static final String PANKOU_KIND_KEY = "KEY_PANKOU_KIND";
    public static final String PANKOU_FROM_KEY = "KEY_PANKOU_FROM";
    public static  String SELECTED_PANKOU_KEY = "KEY_SELECTED_PANKOU";
    Button[] panKouButtons;
    /**
     * selectedPanKou is the list exactly as it came from the intent and may be null.
     * selectedPanKouSet is a separate list that is never null, and it is the one populateTable
     * checks.
     */
    ArrayList<String> selectedPanKou = new ArrayList();
    ArrayList<String> selectedPanKouSet = new ArrayList();
    /**
     * The sum of getCount over all items, set by computeTotal. With counts 5, 3 and 2 it is 10.
     */
    int totalCount=0;
    /**
     * The sum of counts for items that are not in selectedPanKouSet, and the number shown in
     * hiddenCountText.
     */
    int selectedCount=0;
    /**
     * Taken from the intent, with a default of 1: 1 reads handicap types from the live repository,
     * 2 reads groups from the odds repository.
     */
    int fromSource=0;
    /**
     * Used only when fromSource is 1: 2 picks the basketball (Lq) list and anything else picks the
     * football (Zq) list.
     */
    int kind=1;
    List<OddsItem> panKouItems; //盘口列表

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.select_pankou);
        this.loadingText = (TextView) findViewById(R.id.tv_loading);
        this.scrollView = (ScrollView) findViewById(R.id.pankou_scrollview);
        this.selectAllButton = (Button) findViewById(R.id.btn_select_all);
        this.okButton = (Button) findViewById(R.id.btn_select_ok);
        this.clearButton = (Button) findViewById(R.id.btn_select_null);
        this.tableLayout = (TableLayout) findViewById(R.id.tableLayout);
        this.tableLayout.setStretchAllColumns(true);
        this.hiddenCountText = (TextView) findViewById(R.id.tv_hidden_count);
        this.titleText = (TextView) findViewById(R.id.tv_title);
        this.hiddenText = (TextView) findViewById(R.id.tv_hidden);
        // The intent must be read first, because populateTable and the size check below both need
        // panKouItems and selectedPanKouSet.
        loadIntentData();
        populateTable();
        // An empty list shows the no-data text and hides the scroll view. Any other size shows the
        // grid.
        if (panKouItems.size() > 0) {
            showData();
        } else {
            showNoData();
        }
        this.okButton.setOnClickListener(okClickListener);
        this.selectAllButton.setOnClickListener(selectAllClickListener);
        this.clearButton.setOnClickListener(clearClickListener);
    }

    @Override
    public void refreshLanguage(){
        this.selectAllButton.setText(getResString(R.string.btnSelectAll));
        this.clearButton.setText(getResString(R.string.btnSelectNothing));
        this.okButton.setText(getResString(R.string.ok));
        this.hiddenText.setText(getResString(R.string.tvHidden));
    }
    /**
     * Rebuilds the grid with two buttons per row after sorting the items in place by OddsItem's
     * natural order. An odd count leaves one invisible placeholder in the last cell so the columns
     * stay aligned.
     */
    private void populateTable() {
        this.tableLayout.removeAllViews();
        this.selectedCount = 0;
        int i = 2;
        int listSize = this.panKouItems.size();
        Collections.sort(this.panKouItems);
        // The row count is the item count divided by two, rounded up. Five items give 3 rows and 6
        // buttons, and button index 5 becomes the invisible placeholder.
        int intValue = listSize % 2 == 0 ? listSize / 2 : (listSize / 2) + 1;
        this.panKouButtons = new Button[(i * intValue)];
        int i3 = 0;
        while (i3 < intValue) {
            TableRow tableRow = new TableRow(this);
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(-2, -2, 1.0f);
            layoutParams.width = 1;
            layoutParams.setMargins(this.margin, this.margin, this.margin, this.margin);
            this.tableLayout.setLayoutParams(layoutParams);
            int i4 = 0;
            while (i4 < i) {
                int i5 = (i3 * i) + i4;
                this.panKouButtons[i5] = new Button(this);
                if (i5 >= listSize) {
                    this.panKouButtons[i5].setLayoutParams(layoutParams);
                    tableRow.addView(this.panKouButtons[i5]);
                    this.panKouButtons[i5].setVisibility(View.INVISIBLE);
                } else {
                    OddsItem pankouType = this.panKouItems.get(i5);
                    this.panKouButtons[i5].setText(pankouType.getName() + "(" + pankouType.getCount() + ")");
                    this.panKouButtons[i5].setLayoutParams(layoutParams);
                    this.panKouButtons[i5].setSingleLine();
                    this.panKouButtons[i5].setTextSize(13.0f);
                    CommonUtils.setTextColorByTheme((TextView) this.panKouButtons[i5], R.drawable.selector_color_select_league, R.drawable.selector_color_select_league_skin_yj);
                    CommonUtils.setBackgroundByTheme((View) this.panKouButtons[i5], R.drawable.selector_bg_select_league, R.drawable.selector_bg_button_skin_yj);
                    this.panKouButtons[i5].setHeight(ViewUtils.dpToPx(this, 38.0f));
                    // The click listener reads the OddsItem back from the tag.
                    this.panKouButtons[i5].setTag(pankouType);
                    this.panKouButtons[i5].setOnClickListener(this.itemClickListener);
                    // 盘口在已选列表中时按钮显示为选中状态，否则计入数量
                    if (this.selectedPanKouSet.contains(pankouType.getOdds())) {
                        this.panKouButtons[i5].setSelected(true);
                    } else {
                        this.selectedCount+=pankouType.getCount();
                    }
                    tableRow.addView(this.panKouButtons[i5]);
                }
                i4++;
                i = 2;
            }
            this.tableLayout.addView(tableRow);
            i3++;
            i = 2;
        }
        // Shows the count gathered in the loop. With counts 5, 3 and 2 and the second item already
        // selected, it shows 7.
        setSelectedCount(this.selectedCount);
    }

    /**
     * Reads kind, source and the preselected odds from the extras, which must not be null. It then
     * binds the repositories for the chosen source and fills panKouItems. The total is recomputed
     * at the end.
     */
    private void loadIntentData() {
        Bundle extras = getIntent().getExtras();
        this.kind = extras.getInt("KEY_PANKOU_KIND", 1);
        this.fromSource = extras.getInt("KEY_PANKOU_FROM", 1);
        // The list is copied into selectedPanKouSet below, so the set is emptied and refilled on
        // each call rather than growing.
        this.selectedPanKou = extras.getStringArrayList(SELECTED_PANKOU_KEY);
        selectedPanKouSet.clear();
        if(selectedPanKou!=null) {
            selectedPanKouSet.addAll(selectedPanKou );
        }
        ScoreApplication scoreApplication = (ScoreApplication) getApplication();
        if(this.fromSource==1){
            MatchListManager scoreRepo=  scoreApplication.getLiveRepo();
            dataStore = scoreRepo;
            leagueRepository=dataStore.getMainList();
            panKouRepository=dataStore.getSelection();
            if(this.kind==2)
                panKouItems = panKouRepository.getLqPankouTypes();
            else
                panKouItems = panKouRepository.getZqPankouTypes();

        }else if(this.fromSource==2){
            configRepository= scoreApplication.getOddsRepo();
            panKouItems = configRepository.getGroups();
        }
        // This runs after panKouItems is assigned, because it iterates over that list.
        computeTotal();
    }
    /**
     * Resets and resums the counts, so calling it again never double counts.
     */
    private void computeTotal(){
        totalCount=0;
        for(int i=0,t=panKouItems.size();i<t;i++){
            totalCount+=panKouItems.get(i).getCount();
        }
    }
    /**
     * Stores the number and shows it as text in hiddenCountText.
     */
    void setSelectedCount(int num){
        this.selectedCount=num;
        hiddenCountText.setText(selectedCount+"");
    }

    private void showNoData() {
        this.loadingText.setText(getResString(R.string.tvNoData));
        this.scrollView.setVisibility(View.GONE);
        this.loadingText.setVisibility(View.VISIBLE);
    }

    private void showData() {
        this.loadingText.setText("");
        this.loadingText.setVisibility(View.GONE);
        this.scrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Filled by loadIntentData: the first three only when fromSource is 1, and configRepository
     * only when it is 2.
     */
    MatchListManager dataStore;
    LeagueManager leagueRepository;
    MatchStore panKouRepository;
    MatchListStore configRepository;

    /**
     * Field initializers run when the activity is constructed, so these listeners already exist
     * when onCreate attaches them.
     */
    View.OnClickListener itemClickListener = new PanKouButtonClickListener(this);

    View.OnClickListener okClickListener = new PanKouConfirmListener(this);

    View.OnClickListener selectAllClickListener = new PanKouSelectAllListener(this);

    View.OnClickListener clearClickListener = new PanKouClearListener(this);
}

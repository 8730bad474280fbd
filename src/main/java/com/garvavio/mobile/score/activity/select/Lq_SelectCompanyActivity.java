/*
 * Shows a grid of buttons, one per CompanyType enum value, and marks the one whose id matches the
 * saved company index. onCreate inflates the layout, finds the OK and Cancel buttons, builds the
 * grid, then wires the buttons. Each company button gets a CompanyButtonClickListener carrying the
 * button and its type id. OK uses ConfirmCompanyClickListener and Cancel uses FinishClickListener,
 * each built with this activity. The shared REQUEST_CODE and ACTIVITY_TAG constants identify this
 * screen to other code.
 */
package com.garvavio.mobile.score.activity.select;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ClientSettings;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.fenxi.CompanyManager;

public class Lq_SelectCompanyActivity extends BaseActivity {

	public final static int REQUEST_CODE = 1004;
	public final static String ACTIVITY_TAG = "CompanySelectActivity2";

	/**
	 * Grid width in buttons; buildCompanyButtons indexes its button array by this field.
	 */
	static int columnCount = 3;

	CompanyManager settings;

	TableLayout companyTable;
	Button[] companyButtons;
	Button okButton, cancelButton;

	/**
	 * Holds a CompanyType id read from preferences, not a position in the enum.
	 */
	int selectedCompanyIndex;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.realindex_select_company2);

		settings = ((ScoreApplication) getApplication()).getMatchRepo()
				.getOddsCache();

		okButton = (Button) findViewById(R.id.button_ok);
		cancelButton = (Button) findViewById(R.id.button_cancel);

		companyTable = (TableLayout) findViewById(R.id.selectCompany_tableLayout);
		companyTable.setStretchAllColumns(true);

		buildCompanyButtons(columnCount);

		setupOkButton();

		setupCancelButton();

	}

	private void setupCancelButton() {
		// Outside extra mode the bottom-button drawable replaces the layout's own background; in
		// extra mode the layout background is kept.
		if (!ClientSettings.isExtraModeOn()) {
			cancelButton.setBackgroundResource(R.drawable.league_bottom_button);
		}
		cancelButton.setOnClickListener(new FinishClickListener(this));

	}

	/**
	 * 绑定确定点击事件
	 */
	private void setupOkButton() {
		if (!ClientSettings.isExtraModeOn()) {
			okButton.setBackgroundResource(R.drawable.league_bottom_button);
		}
		ConfirmCompanyClickListener listener = new ConfirmCompanyClickListener(
				this);
		okButton.setOnClickListener(listener);
	}

	/**
	 * 构建指定列数的公司选择按钮队列
	 * 
	 * 该队列数量取决与类型公司列队数量
	 * 
	 * @param columnCount
	 *            要构建的列数
	 */
	private void buildCompanyButtons(int columnCount) {

		// The enum's declaration order sets the button order, filled row by row.
		CompanyManager.CompanyType[] types = CompanyManager.CompanyType.values();
		int count = types.length;

		// Ceiling division: 7 types with 3 columns gives 7 / 3 + 1 = 3 rows, so 9 slots.
		int rowCount = (count % this.columnCount == 0) ? (count / this.columnCount)
				: (count / this.columnCount + 1);

		companyButtons = new Button[rowCount * this.columnCount];

		// 选公司
		String index_Company = ScoreApplication.getSharedString(this,
				"ShareKey_ClientSet_Lq_Index_Company", "3");
		// When the preference is absent, the default "3" is parsed and used as the selected id.
		selectedCompanyIndex = CommonUtils.parseIntSafe(index_Company);

		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {

			TableRow row = new TableRow(this);
			TableRow.LayoutParams tlp = new TableRow.LayoutParams(
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
					android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
			// With weight 1.0 and a nominal width of 1, stretched columns share the row width
			// equally, whatever the label lengths.
			tlp.width = 1;
			tlp.setMargins(15, 15, 15, 15);

			companyTable.setLayoutParams(tlp);

			// The inner loop uses the parameter while the index uses the static field; onCreate
			// passes the field, so both agree.
			for (int columnIndex = 0; columnIndex < columnCount; columnIndex++) {

				int index = rowIndex * this.columnCount + columnIndex;
				companyButtons[index] = new Button(this);

				// Slots past the last type get an invisible button, which still takes space, so
				// the last row's columns line up with the rows above.
				if (index >= count) {

					companyButtons[index].setLayoutParams(tlp);

					row.addView(companyButtons[index]);

					companyButtons[index].setVisibility(Button.INVISIBLE);

				} else {

					companyButtons[index].setText(types[index].toString());
					companyButtons[index].setLayoutParams(tlp);
					companyButtons[index].setSingleLine();
					companyButtons[index].setTextSize(12);
					CommonUtils
							.setTextColorByTheme(
									((TextView) companyButtons[index]),
									R.drawable.selector_color_select_league,
									R.drawable.selector_color_select_league_skin_yj);
					CommonUtils
							.setBackgroundByTheme(
									companyButtons[index],
									R.drawable.selector_bg_select_league,
									R.drawable.selector_bg_button_skin_yj);
					companyButtons[index].setHeight(CommonUtils.dpToPx(this,
							38.0f));

					// Selection is matched by type id, so a saved id that no type has leaves every
					// button unselected.
					if (types[index].getId() == selectedCompanyIndex) {

						companyButtons[index].setSelected(true);

					}

					row.addView(companyButtons[index]);

					// The listener receives the type id, not the array index.
					bindCompanyClick(companyButtons[index], types[index].getId());
				}

			}

			companyTable.addView(row);
		}

	}

	private void bindCompanyClick(Button button, int id) {

		button.setOnClickListener(new CompanyButtonClickListener(this, button,
				id));

	}
}

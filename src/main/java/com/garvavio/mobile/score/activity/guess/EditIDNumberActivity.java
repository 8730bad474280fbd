/*
 * Shows the signed-in user's real name, ID number, bank and bank account number, taken from the
 * current user's profile, and locks fields that are already filled. onCreate fills the four inputs
 * from getCurrentUser() and gives the submit button a SaveInfoClickListener built with this
 * activity. onResume closes the screen when no user is signed in. onUploadInfo handles the server
 * reply and, on success, may write a name and ID number back into the profile.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.model.MatchInfo;
import com.garvavio.mobile.score.widget.LabelEditText;

import java.util.regex.Pattern;

@Persistable
public class EditIDNumberActivity extends BaseActivity {

    LabelEditText realNameInput, idNumberInput, bankNumberInput,
            mobileCodeInput, bankInput;
    Button getCodeButton, submitButton;
    /**
     * Captured once in onCreate; onUploadInfo writes through getCurrentUser() instead of this
     * field.
     */
    MatchInfo userProfile;
    TextView bankSelectText;
    LinearLayout mobileCodeLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_edit_idnumber);

        initViews();
        userProfile = getCurrentUser();
        realNameInput.setText(userProfile.getAwayName());
        idNumberInput.setText(userProfile.getVenue());
        bankInput.setText(userProfile.getWeather());
        bankNumberInput.setText(userProfile.getRound());
        // 已填写信息者禁用
        if (!userProfile.getVenue().equals("")
                && !userProfile.getAwayName().equals("")) {
            realNameInput.setEnabled(false);
            idNumberInput.setEnabled(false);
        }
        // The bank fields lock only when both bank and account number are non-empty; the bank
        // picker text and the mobile code row are then hidden too.
        if (!userProfile.getWeather().equals("")
                && !userProfile.getRound().equals("")) {
            bankInput.setEnabled(false);
            bankNumberInput.setEnabled(false);
            bankSelectText.setVisibility(View.GONE);
            mobileCodeLayout.setVisibility(View.GONE);
        }
        // isNotEmpty and isIdNumberValid are not private, so other code in the package can reach
        // them through this activity.
        submitButton.setOnClickListener(new SaveInfoClickListener(this));
    }

    @Override
    protected void onResume() {

        super.onResume();
        // Runs on every resume, so the screen also closes if the user is gone when it comes back
        // to the front.
        if (getCurrentUser() == null) {
            finish();
        }
    }

    boolean isNotEmpty(TextView inputText) {

        String text = inputText.getText().toString();
        return !text.equals("");
    }

    /**
     * Matches one or more digits with an optional single trailing character from [x|X]; for
     * example "1234X" passes and "12X4" fails.
     */
    final boolean isIdNumberValid() {

        String text = idNumberInput.getText().toString();
        return Pattern.compile("^\\d+[x|X]?$").matcher(text).matches();
    }

    private void initViews() {

        realNameInput = (LabelEditText) findViewById(R.id.tv_realname);
        idNumberInput = (LabelEditText) findViewById(R.id.tv_idnumber);
        bankNumberInput = (LabelEditText) findViewById(R.id.tv_banknumber);
        mobileCodeInput = (LabelEditText) findViewById(R.id.tv_mobilecode);
        bankInput = (LabelEditText) findViewById(R.id.tv_bank);
        getCodeButton = (Button) findViewById(R.id.btn_getcode);
        submitButton = (Button) findViewById(R.id.btn_submit);
        bankSelectText = (TextView) findViewById(R.id.tv_bank_select);
        mobileCodeLayout = (LinearLayout) findViewById(R.id.line_mobilecode);
    }

    @Override
    public void onUploadInfo(String result, String errMsg, String value,
                             int sequenceId, String extValue, String extValueTwo) {

        super.onUploadInfo(result, errMsg, value, sequenceId, extValue,
                extValueTwo);
        // Returns before anything is shown when consumePendingResult() is true.
        if (consumePendingResult() == true) {
            return;
        }
        String[] resultParts;
        if (result.equals("100")) {
            showMessage(errMsg);
            // 请求资料成功
            resultParts = value.split("\\^", -1);
            if (resultParts.length == 2) {
                getCurrentUser().setAwayName(resultParts[0]);
                getCurrentUser().setVenue(resultParts[1]);
            }

        } else {
            handleError(result, errMsg);
        }

    }

}

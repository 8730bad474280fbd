/*
 * Password change form for the signed-in user, with fields for the old password, the new password,
 * its confirmation and, when the user has a security question, the answer to it. onCreate binds
 * the views, then loadQuestion reads the user's question to fill in or hide the question and
 * answer rows, and then one focus listener is registered on all four inputs. Each field is checked
 * when it loses focus: a message is shown and an error icon is set, or the icon is cleared when
 * the field passes. Submission is handled by a PwdSaveClickListener built with this activity, and
 * server replies arrive in onUploadInfo.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.matchdata.ApiClient;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Persistable
public class EditPwdActivity extends BaseActivity implements View.OnFocusChangeListener {

    // 提交按钮
    Button submitButton;

    // 旧密码，新密码，确认密码，密保答案
    EditText oldPwdInput, newPwdInput, confirmInput, answerInput;
    TextView questionText;
    LinearLayout questionLine, answerLine;

    ApiClient guessApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_edit_pwd);

        guessApi = new ApiClient();

        // Must run before loadQuestion, which dereferences questionText, questionLine and
        // answerLine that are assigned here.
        bindViews();

        // 加载旧密保
        loadQuestion();

        oldPwdInput.setOnFocusChangeListener(this);
        newPwdInput.setOnFocusChangeListener(this);
        confirmInput.setOnFocusChangeListener(this);
        answerInput.setOnFocusChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getCurrentUser() == null) {
            finish();
        }
    }

    /**
     * 加载旧密保
     */
    private void loadQuestion() {
		// A null or empty question hides both the question row and the answer row, so the answer
		// field is not shown.
		String question = getCurrentUser().getProtectQuestion();
        if (question != null && !question.equals("")) {
            questionText.setText(question);
        } else {
            questionLine.setVisibility(View.GONE);
            answerLine.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定所有视图
     */
    private void bindViews() {
        questionLine = (LinearLayout) findViewById(R.id.line_question);
        answerLine = (LinearLayout) findViewById(R.id.line_answer);
        answerInput = (EditText) findViewById(R.id.tv_answer);
        questionText = (TextView) findViewById(R.id.tv_question);
        newPwdInput = (EditText) findViewById(R.id.tv_pwd);
        oldPwdInput = (EditText) findViewById(R.id.tv_oldpwd);
        confirmInput = (EditText) findViewById(R.id.tv_confirm);
        // The submit button gets its listener here rather than in onCreate, so no click can arrive
        // before the views are bound.
        submitButton = (Button) findViewById(R.id.btn_submit);

        // 绑定提交按钮
        submitButton.setOnClickListener(new PwdSaveClickListener(this));
    }

    @Override
    public void onUploadInfo(String errorCode, String errorText, String upInfo,
                                int fromFiles, String feedBack, String fromUser) {

        super.onUploadInfo(errorCode, errorText, upInfo, fromFiles, feedBack,
                fromUser);

        if (consumePendingResult()) {
            // When the base class reports a pending result, that reply is consumed there and no
            // message is shown here.
            return;
        }

        // A code of "100" shows the server text as is; any other code goes to handleError.
        if (errorCode.equals("100")) {
            showMessage(errorText);
        } else {
            handleError(errorCode, errorText);
        }
    }

    /**
     * 是否填满了文本框
     *
     * @param editText 文本框
     * @return 是否填满了
     */
    boolean isFilled(TextView editText) {
        String text = editText.getText().toString();
        // Any non-empty text counts as filled, including whitespace only: "   " passes.
        return !text.equals("");
    }

    /**
     * 新密码是否符合格式要求
     *
     * @return 是否合法
     */
    final boolean isNewPwdValid() {
        String pwd = newPwdInput.getText().toString();
        // \w covers ASCII letters, digits and underscore, from 6 to 16 characters: "abc12" (5)
        // fails, "abc_1234" passes, and Chinese characters always fail.
        Pattern pattern = Pattern.compile("^(\\w{6,16})$");
        Matcher matcher = pattern.matcher(pwd);
        return matcher.matches();
    }

    /**
     * 新密码是否与旧密码不同
     *
     * @return 是否合法
     */
    final boolean isNewDifferentFromOld() {
        String oldPwd = oldPwdInput.getText().toString();
        String pwd = newPwdInput.getText().toString();
        // Case-sensitive comparison: "Abc123" and "abc123" count as different.
        return !oldPwd.equals(pwd);
    }

    /**
     * 确认密码的输入是否正确
     *
     * @return 是否合法
     */
    final boolean isConfirmMatching() {
        String pwd = newPwdInput.getText().toString();
        String confirm = confirmInput.getText().toString();
        // An empty new password and an empty confirmation count as matching; the new-password
        // format check rejects the empty case separately.
        return pwd.equals(confirm);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The icon starts as the error drawable and each case clears it only when its check
        // passes; confirmText is reassigned in every case before use.
        int icon = R.drawable.icon_error;
        EditText confirmText = newPwdInput;
        switch (v.getId()) {
            case R.id.tv_oldpwd:
                if (!hasFocus) {
                    confirmText = oldPwdInput;
                    if (!isFilled(confirmText)) {
                        showMessage("请输入旧密码");
                    } else {
                        icon = 0;
                    }
                    CommonUtils.setCompoundDrawables(this, confirmText, 0, 0, icon, 0);
                }
                break;
            case R.id.tv_pwd:
                if (!hasFocus) {
                    confirmText = newPwdInput;
                    // The format check runs first, so a too-short new password equal to the old
                    // one shows the format message, not the same-password message.
                    if (!isNewPwdValid()) {
                        showMessage("密码格式不正确");
                    } else if (!isNewDifferentFromOld()) {
                        showMessage("新旧密码不能相同");
                    } else {
                        icon = 0;
                    }
                    CommonUtils.setCompoundDrawables(this, confirmText, 0, 0, icon, 0);
                }
                break;
            case R.id.tv_confirm:
                if (!hasFocus) {
                    confirmText = confirmInput;
                    // This runs only when the confirm field loses focus, so editing the new
                    // password afterwards does not re-mark the confirmation.
                    if (!isConfirmMatching()) {
                        showMessage("输入的密码不一致");
                    } else {
                        icon = 0;
                    }
                    CommonUtils.setCompoundDrawables(this, confirmText, 0, 0, icon, 0);
                }
                break;
            case R.id.tv_answer:
                if (!hasFocus) {
                    confirmText = answerInput;
                    if (!isFilled(confirmText)) {
                        showMessage("请输入问题答案");
                    } else {
                        icon = 0;
                    }
                    CommonUtils.setCompoundDrawables(this, confirmText, 0, 0, icon, 0);
                }
                break;
        }
    }
}

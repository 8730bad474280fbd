/*
 * Lets the signed-in user set a new security question and answer, showing the current question
 * when one exists. Tapping the new-question text opens a chooser through
 * ShowDropdownClickListener; the picked position arrives in onItemClick, which stores it in
 * selectedIndex and shows the matching entry from getQuestionList. The old and new answer fields
 * are checked when they lose focus, and submission is handled by ProtectSaveClickListener. Server
 * replies come back through onUploadInfo, which shows the message or passes the error to
 * handleError.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.matchdata.ApiClient;
import com.garvavio.mobile.score.widget.LabelEditText;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Persistable
public class EditPwdProtectActivity extends BaseActivity implements
		View.OnFocusChangeListener, SimpleDialogBuilder.DialogItemClickListener {

	// 旧密保问题、新密保问题、旧密保标题
	TextView oldQuestionText, newQuestionText, oldTitleText;
	LabelEditText oldAnswerInput, newAnswerInput;
	LinearLayout oldLine;
	
	// 提交按钮
	Button submitButton;

	ApiClient guessApi;

    /**
     * Index into getQuestionList; it stays 0, the first question, until the user picks one in the
     * chooser.
     */
    int selectedIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.guess_edit_pwdprotect);

		guessApi = new ApiClient();

		bindViews();

		// 加载旧密保问题
		if (getCurrentUser().getProtectQuestion() != null
				&& !getCurrentUser().getProtectQuestion().equals("")) {
			oldQuestionText.setText(getCurrentUser().getProtectQuestion());
		} else {
			oldTitleText.setVisibility(View.GONE);
			oldLine.setVisibility(View.GONE);
		}

		// 选择密保问题对话框
		newQuestionText.setOnClickListener(new ShowDropdownClickListener(this));

		oldAnswerInput.setOnFocusChangeListener(this);
		newAnswerInput.setOnFocusChangeListener(this);
		
		// 绑定提交按钮
		submitButton.setOnClickListener(new ProtectSaveClickListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (getCurrentUser() == null) {
			finish();
		}
	}

	private void bindViews() {
		submitButton = (Button) findViewById(R.id.btn_submit);
		oldTitleText = (TextView) findViewById(R.id.tv_old_title);
		oldLine = (LinearLayout) findViewById(R.id.line_old);
		oldQuestionText = (TextView) findViewById(R.id.tv_old_question);
		newQuestionText = (TextView) findViewById(R.id.tv_new_question);
		oldAnswerInput = (LabelEditText) findViewById(R.id.tv_old_answer);
		newAnswerInput = (LabelEditText) findViewById(R.id.tv_new_answer);
	}

	/**
	 * 获取问题列表
	 * 
	 * @return 问题列表
	 */
	final List<String> getQuestionList() {
		// A new list is built on each call in a fixed order of eight entries; positions from
		// onItemClick index this order, so reordering changes which question a stored
		// selectedIndex means.
		List<String> list = new ArrayList<String>();
		list.add("我最大的爱好？");
		list.add("您母亲的姓名是？");
		list.add("您父亲的姓名是？");
		list.add("您配偶的姓名是？");
		list.add("您母亲的生日是？");
		list.add("您父亲的生日是？");
		list.add("您配偶的生日是？");
		list.add("您的出生地是？");
		return list;
	}

	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> parent,
			View view, int position, long id) {
		// The dialog is dismissed first, then the choice is recorded.
		dialog.dismiss();
		selectedIndex = position;
		List<String> questions = getQuestionList();
		// The list has eight entries, so only positions 0 to 7 are valid; any other value makes
		// get throw.
		newQuestionText.setText("密保问题：" + questions.get(position));
	}

	@Override
	public void onUploadInfo(String errorCode, String errorText,
			String upInfo, int fromFiles, String feedBack, String fromUser) {

		super.onUploadInfo(errorCode, errorText, upInfo, fromFiles, feedBack,
				fromUser);

		// When the base class reports a pending result, that reply is consumed there and nothing
		// more happens here.
		if (consumePendingResult()) {
			return;
		}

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
		return !text.equals("");
	}

	/**
	 * 新密保答案是否符合格式要求
	 * 只允许2-15位数字或字母或下划线，不允许中文
	 * @return 是否合法
	 */
	final boolean isNewAnswerValid() {
		String answer = newAnswerInput.getText().toString();
		// Matches 2 to 15 ASCII letters, digits or underscores: "a" fails, "ab_1" passes.
		Pattern pattern = Pattern.compile("^(\\w{2,15})$");
		Matcher matcher = pattern.matcher(answer);
		return matcher.matches();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The icon starts as the error drawable and is cleared only when the field's check passes.
		int icon = R.drawable.icon_error;
		LabelEditText confirmText = newAnswerInput;
		switch (v.getId()) {
		case R.id.tv_old_answer:
			if (!hasFocus) {
				confirmText = oldAnswerInput;
				// The old answer only has to be non-empty; its content is not checked here.
				if (!isFilled(confirmText)) {
					showMessage("请输入旧问题答案");
				} else {
					icon = 0;
				}
				CommonUtils.setCompoundDrawables(this, confirmText, 0, 0,
						icon, 0);
			}
			break;
		case R.id.tv_new_answer:
			if (!hasFocus) {
				confirmText = newAnswerInput;
				if (!isNewAnswerValid()) {
					showMessage("新问题答案格式不正确");
				} else {
					icon = 0;
				}
				CommonUtils.setCompoundDrawables(this, confirmText, 0, 0,
						icon, 0);
			}
			break;
		}
	}
}

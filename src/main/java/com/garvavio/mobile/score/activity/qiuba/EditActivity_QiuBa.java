/*
 * Runs the screen for writing or editing a topic post that has a title, an open content section
 * (section 1) and a hidden content section (section 2), each with up to four attached images.
 * onCreate restores the unsent draft from the application-wide caches, keyed by the post type, and
 * onPause writes it back until a submit succeeds. A resize listener on the page layout feeds
 * height changes to KeyboardHandler, which tracks whether the soft keyboard is open. That state,
 * together with the face-panel flag and the focused field, drives which sections
 * updateViewVisibility shows. Server replies arrive in onUploadInfo: one sets the allowed price
 * range, and a successful submit clears the draft.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.FaceAdapter;
import com.garvavio.mobile.score.adapter.PostImageAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CachedTextNetworkTask;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.RichTextRenderer;
import com.garvavio.mobile.score.matchdata.ItemListLoader;
import com.garvavio.mobile.score.matchdata.MatchDataStore;
import com.garvavio.mobile.score.callback.CancelCallback;
import com.garvavio.mobile.score.callback.ObjectCallback;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.model.FaceParser;
import com.garvavio.mobile.score.model.ImagePicker;
import com.garvavio.mobile.score.network.ApiUrls;
import com.garvavio.mobile.score.widget.ClipEditText;
import com.garvavio.mobile.score.widget.ResizeLayout;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder;
import com.garvavio.mobile.score.widget.SimpleDialogBuilder.DialogItemClickListener;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Combines the click, focus, cancel, object-notify and dialog-item callbacks, so every widget and
 * adapter on this page reports back to this one instance.
 */
@Persistable
public class EditActivity_QiuBa extends BaseActivity implements OnClickListener, OnFocusChangeListener, CancelCallback, ObjectCallback, DialogItemClickListener {

	// 系统服务
	InputMethodManager inputMethodManager;

	// 基础数据存储
	MatchDataStore serverConfig;
	/**
	 * Cache handed to the config request in onCreate, so a recent config reply can be reused
	 * instead of fetched again.
	 */
	ItemListLoader cacheConfig;

	// 页面控件
	TextView titleView;
	Button postButton;
	ResizeLayout pageLayout;
	EditText titleEdit;
	ClipEditText contentEdit1, contentEdit2;
	CheckedTextView payCheckBox, openCheckBox;
	RelativeLayout imageButtons1Layout, imageButtons2Layout;
	ImageView album1Button, face1Button, album2Button, face2Button;
	GridView imageGrid1, imageGrid2, faceGrid;

	// 表情、图片
	PostImageAdapter imageAdapter1, imageAdapter2;
	/**
	 * Images for section 1 and section 2. Each list can end with a "new_image" placeholder entry
	 * that opens the picker, and onCancel keeps that placeholder in step with the real images.
	 */
	List<ImagePicker> imageList1, imageList2;
	/**
	 * Entry already added to a list while the gallery or camera is open. onActivityResult removes
	 * it again if the pick did not return RESULT_OK.
	 */
	ImagePicker pendingImage;
	FaceAdapter faceAdapter;
	boolean facePanelShown;

	// 职位、价格范围
	String roleValue = "3", roleName;
	/**
	 * Price range taken from the LoadConfig reply. Until that reply arrives both bounds are 0, and
	 * the pay dialog then clamps any amount to 0.
	 */
	int priceMin, priceMax, priceExtra;
	int priceLevel;

	// 传入参数
	String qiubaId, topicId, topicUserId, commentType, toCommentId, toUserId;
	String postType;
	String keyboardHint;
	String draftText;

	// 临时状态
	boolean submitted = false;
	long lastSubmitTime = 0L;
	int payAmount = 0;
	/**
	 * Set and cleared only by KeyboardHandler, from changes in the page height.
	 */
	boolean keyboardOpen;
	/**
	 * Id of the view that last reported a focus change, whether it gained or lost focus. Face
	 * insertion, showKeyboard and updateViewVisibility all act on it.
	 */
	int focusedViewId = 0;
	int tempIndex;

	// 键盘与表情面板事件处理
	KeyboardHandler keyboardHandler = new KeyboardHandler();
	/**
	 * Used as the face button's listener while its content field does not have focus. Same
	 * three-way switch as toggleFacePanel: swap keyboard for panel, swap panel for keyboard, or
	 * open the panel alone.
	 */
	OnClickListener faceClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {
			if (keyboardOpen) {
				showFacePanel();
				hideKeyboard();
			} else {
				if (facePanelShown) {
					hideFacePanel();
					showKeyboard();
				} else {
					showFacePanel();
					updateViewVisibility();
				}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 初始化界面
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The steps below must keep this order. The views must be bound before the intent extras
		// are read, and the extras must be read before the pay-check visibility test and the draft
		// keys, which both use postType.
		setContentView(R.layout.qiuba_edit_page_qiuba);

		// 验证存储
		if (!CommonUtils.ensureDirectory(CommonUtils.imageDir))
			showToast("SD卡无效或没有插入");

		// 获取系统服务
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		// 引用应用内共享数据存储容器
		serverConfig = ((ScoreApplication) getApplication()).getRankRepo();
		cacheConfig = new ItemListLoader();

		// 绑定页面元素
		bindViews();

		// 读取传入参数
		readIntentExtras();

		// 事件绑定
		bindListeners();

		// 标题初始化
		titleView.setText("话题编辑");

		// 收费按钮显示判断
		payCheckBox.setVisibility((postType.equals("1")) && (roleValue.equals("1") || roleValue.equals("2") || roleValue.equals("5")) ? View.VISIBLE : View.GONE);

		// 从缓存中重新载入编辑的数据
		String title = ScoreApplication.cachedStrings.get(postType);
		titleEdit.setVisibility(View.VISIBLE);
		titleEdit.setText(title);

		String contentOpen = ScoreApplication.stringCache.get(postType + "_1");
		if (contentOpen == null)
			contentOpen = "";
		String contentHidden = ScoreApplication.stringCache.get(postType + "_2");
		if (contentHidden == null)
			contentHidden = "";
		// Drafts are saved as plain text with real newlines, so each newline is turned into a line
		// break tag before the text is rendered as rich text.
		new RichTextRenderer().appendText(this, contentEdit1, contentOpen.replaceAll("\n", "<br />"), 20);
		new RichTextRenderer().appendText(this, contentEdit2, contentHidden.replaceAll("\n", "<br />"), 20);
		imageList1 = ScoreApplication.matchListCache.get(postType + "_1");
		if (imageList1 == null)
			imageList1 = new ArrayList<ImagePicker>();
		imageList2 = ScoreApplication.matchListCache.get(postType + "_2");
		if (imageList2 == null)
			imageList2 = new ArrayList<ImagePicker>();
		imageAdapter1 = new PostImageAdapter(imageList1, this, this);
		imageGrid1.setAdapter(imageAdapter1);
		imageAdapter2 = new PostImageAdapter(imageList2, this, this);
		imageGrid2.setAdapter(imageAdapter2);
		// Runs only after both adapters exist, because onCancel refreshes them. It drops cached
		// entries with no bitmap, adds the placeholder and sets the grid visibility.
		onCancel();

		// 表情初始化
		faceAdapter = new FaceAdapter(this, this);
		faceGrid.setAdapter(faceAdapter);

		// 注册监听键盘打开/关闭的事件
		pageLayout.setOnResizeListener(new ResizeLayout.ResizeListener() {

			@Override
			public void onResize(int w, int h, int oldw, int oldh) {
				// arg1 is the change in height. For example, if the layout shrinks from 1200 to
				// 700, arg1 is -500, which the handler reads as the keyboard opening.
				Message m = keyboardHandler.obtainMessage();
				m.arg1 = h - oldh;
				keyboardHandler.sendMessage(m);
			}
		});

		// 加载配置
		String loadConfigUrl = ApiUrls.getDataConfigUrl("27");
		// Asks for config "27" with the given cache settings. The reply comes back through
		// onUploadInfo with action type "LoadConfig" and fills the price range.
		new CachedTextNetworkTask(this, 0, "LoadConfig", "", loadConfigUrl).setCache(cacheConfig, 30 * 60, true).execute();
	}

	private void readIntentExtras() {
		qiubaId = CommonUtils.getStringExtra(getIntent(), "qiubaid");
		topicId = CommonUtils.getStringExtra(getIntent(), "topicid");
		topicUserId = CommonUtils.getStringExtra(getIntent(), "topicUserid");
		commentType = CommonUtils.getStringExtra(getIntent(), "commenttype");
		toCommentId = CommonUtils.getStringExtra(getIntent(), "toCommentid");
		toUserId = CommonUtils.getStringExtra(getIntent(), "toUserid");

		// Defaults used when an extra is missing: role value "3", role "1" and post type "1". With
		// role value "3" the pay option stays hidden.
		roleValue = CommonUtils.getStringExtraOr(getIntent(), "rolevalue", "3");
		roleName = CommonUtils.getStringExtraOr(getIntent(), "role", "1");
		postType = CommonUtils.getStringExtraOr(getIntent(), "posttype", "1");
	}

	private void bindListeners() {
		postButton.setOnClickListener(this);
		payCheckBox.setOnClickListener(this);
		openCheckBox.setOnClickListener(this);
		contentEdit2.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
		});
		titleEdit.setOnFocusChangeListener(this);
		contentEdit1.setOnFocusChangeListener(this);
		contentEdit2.setOnFocusChangeListener(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// After a successful submit the draft must not be written back, or the post would reappear
		// the next time this screen opens.
		if (!submitted) {
			// 编辑的内容不能丢失
			// 标题
			if (ScoreApplication.cachedStrings.containsKey(postType))
				ScoreApplication.cachedStrings.remove(postType);
			// The lists are stored by reference, so later changes to imageList1 and imageList2
			// also show up in the cache.
			ScoreApplication.cachedStrings.put(postType, titleEdit.getText().toString());
			// 内容
			if (ScoreApplication.stringCache.containsKey(postType + "_1"))
				ScoreApplication.stringCache.remove(postType + "_1");
			ScoreApplication.stringCache.put(postType + "_1", contentEdit1.getText().toString());
			if (ScoreApplication.stringCache.containsKey(postType + "_2"))
				ScoreApplication.stringCache.remove(postType + "_2");
			ScoreApplication.stringCache.put(postType + "_2", contentEdit2.getText().toString());
			// 图片
			if (ScoreApplication.matchListCache.containsKey(postType + "_1"))
				ScoreApplication.matchListCache.remove(postType + "_1");
			ScoreApplication.matchListCache.put(postType + "_1", imageList1);
			if (ScoreApplication.matchListCache.containsKey(postType + "_2"))
				ScoreApplication.matchListCache.remove(postType + "_2");
			ScoreApplication.matchListCache.put(postType + "_2", imageList2);
		}
	}

	/**
	 * Sizes the face grid, not an image area. KeyboardHandler passes in the keyboard height so
	 * that the face panel takes the same space as the keyboard.
	 */
	private void setImageAreaHeight(int height) {
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) faceGrid.getLayoutParams();
		layoutParams.height = height;
		faceGrid.setLayoutParams(layoutParams);
	}

	private void bindViews() {
		titleView = (TextView) findViewById(R.id.tv_title);
		postButton = (Button) findViewById(R.id.btn_post);
		titleEdit = (EditText) findViewById(R.id.tb_title);
		contentEdit1 = (ClipEditText) findViewById(R.id.tb_content_1);
		contentEdit2 = (ClipEditText) findViewById(R.id.tb_content_2);
		payCheckBox = (CheckedTextView) findViewById(R.id.cb_paymoney);
		openCheckBox = (CheckedTextView) findViewById(R.id.cb_open);
		album1Button = (ImageView) findViewById(R.id.img_album_1);
		face1Button = (ImageView) findViewById(R.id.img_face_1);
		album2Button = (ImageView) findViewById(R.id.img_album_2);
		face2Button = (ImageView) findViewById(R.id.img_face_2);
		imageGrid1 = (GridView) findViewById(R.id.gv_images_1);
		imageGrid2 = (GridView) findViewById(R.id.gv_images_2);
		faceGrid = (GridView) findViewById(R.id.gv_faces);
		pageLayout = (ResizeLayout) findViewById(R.id.line_page);
		imageButtons1Layout = (RelativeLayout) findViewById(R.id.line_image_button_1);
		imageButtons2Layout = (RelativeLayout) findViewById(R.id.line_image_button_2);
		CommonUtils.requestFocusEx(titleView);
	}

	@Override
	public void onUploadInfo(String catalogName, String msg, String suppInfo, int supportNum, String actionType, String actionParam) {
		super.onUploadInfo(catalogName, msg, suppInfo, supportNum, actionType, actionParam);
		// Returns early when consumePendingResult reports true, so the branches below are skipped
		// for that reply.
		if (consumePendingResult())
			return;
		if (catalogName.equals("113")) {
			// Catalog "113" asks the user to confirm before the charge request is made. Confirming
			// passes the dialog click to ApplyChargesQiuBaListener.
			CommonUtils.showConfirmDialog(this, msg, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					new ApplyChargesQiuBaListener(EditActivity_QiuBa.this).onClick(dialog, which);
				}
			});
		} else if (catalogName.equals("100")) {
			if ("DoApplyCharges".equals(actionType)) {
				showAlert(msg);
			} else if (actionType.equals("LoadConfig")) {
				// suppInfo holds segments separated by "!", and each segment holds values
				// separated by "^". Post type "4" reads the second segment and every other type
				// reads the first. For example, "10^200^5!20^300" with post type "1" gives min 10,
				// max 200 and extra 5.
				String[] supports = suppInfo.split("!", -1);
				if (supports.length > 1) {
					String[] supports1;
					if (postType.equals("4"))
						supports1 = supports[1].split("\\^", -1);
					else
						supports1 = supports[0].split("\\^", -1);
					// A segment with fewer than two values leaves the current range as it is. The
					// third value is optional.
					if (supports1.length > 1) {
						priceMin = CommonUtils.parseIntSafe(supports1[0]);
						priceMax = CommonUtils.parseIntSafe(supports1[1]);
						if (supports1.length > 2)
							priceExtra = CommonUtils.parseIntSafe(supports1[2]);
					}
				}
			} else if (actionType.startsWith("DoSubmit")) {
				// Every action type that starts with "DoSubmit" counts as success. The flag stops
				// onPause from saving the draft, and the caches are cleared so the next editor
				// opens empty.
				submitted = true;
				if (ScoreApplication.cachedStrings.containsKey(postType))
					ScoreApplication.cachedStrings.remove(postType);
				if (ScoreApplication.stringCache.containsKey(postType + "_1"))
					ScoreApplication.stringCache.remove(postType + "_1");
				if (ScoreApplication.stringCache.containsKey(postType + "_2"))
					ScoreApplication.stringCache.remove(postType + "_2");
				if (ScoreApplication.matchListCache.containsKey(postType + "_1"))
					ScoreApplication.matchListCache.remove(postType + "_1");
				if (ScoreApplication.matchListCache.containsKey(postType + "_2"))
					ScoreApplication.matchListCache.remove(postType + "_2");
				setResult(Activity.RESULT_OK);
				showMessageDialog(msg, true);
			}
		} else {
			showToast(msg);
		}
	}

	@Override
	public void notifyObject(Object object1, String action, String parameter) {
		if (action.equals("image_click")) {
			ImagePicker image = (ImagePicker) object1;
			// The placeholder opens the picker for its own section. A real image opens the viewer
			// for that section, which is named by postType joined to the image orientation.
			if (image.key.equals("new_image")) {
				openAlbum(image.orientation);
			} else {
				Intent intent = new Intent(this, ImageViewActivity.class);
				intent.putExtra("posttype", postType + "_" + image.orientation);
				startActivity(intent);
			}
		} else if (action.equals("face_click")) {
			// The span is inserted at the cursor of whichever content field last reported focus.
			// If the title was focused last, nothing is inserted.
			SpannableString span = FaceParser.getFaceSpan(this, CommonUtils.parseIntSafe(parameter), 22);
			if (focusedViewId == R.id.tb_content_1) {
				contentEdit1.getText().insert(contentEdit1.getSelectionStart(), span);
			} else if (focusedViewId == R.id.tb_content_2) {
				contentEdit2.getText().insert(contentEdit2.getSelectionStart(), span);
			}
		} else if (action.equals("image_close")) {
			ImagePicker image = (ImagePicker) object1;
			if (image.orientation == 1)
				imageList1.remove(image);
			else if (image.orientation == 2)
				imageList2.remove(image);
			// Runs onCancel again so the placeholder and the album buttons match the list size
			// after the removal.
			onCancel();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_post:
			// 防抖动，两次保存时间间隔在2秒以内，直接过滤掉
			if (lastSubmitTime != 0 && (new Date().getTime() - lastSubmitTime) < 2 * 1000)
				break;
			lastSubmitTime = new Date().getTime();

			Map params = new HashMap<>();

			// File keys use the list position plus one, and placeholders are skipped. For example,
			// [img, img, new_image] gives keys ending in _1 and _2.
			for (int i = 0; i < imageList1.size(); i++) {
				ImagePicker image = imageList1.get(i);
				if (image != null && !image.key.equals("new_image"))
					params.put("2_file_" + (i + 1), image.file);
			}

			for (int i = 0; i < imageList2.size(); i++) {
				ImagePicker image = imageList2.get(i);
				if (image != null && !image.key.equals("new_image"))
					params.put("1_file_" + (i + 1), image.file);
			}

			String strTitle = titleEdit.getText().toString().trim();
			// Newlines are sent as two line break tags. Content is trimmed first, so leading and
			// trailing blank lines are dropped.
			String contentOpen = contentEdit1.getText().toString().trim().replace("\n", "<br /><br />");
			String contentHidden = contentEdit2.getText().toString().trim().replace("\n", "<br /><br />");

			// The three checks run only for post type "1". Open content is required only when the
			// post is paid.
			if (postType.equals("1")) {
				// 标题非空判断
				if (strTitle.equals("")) {
					showToast("标题不能为空！");
					break;
				}

				// 收费帖子的公开部分内容非空判断
				if (payCheckBox.isChecked() && contentOpen.equals("")) {
					showToast("公开内容不能为空！");
					break;
				}

				// 隐藏部分内容非空判断
				if (contentHidden.equals("")) {
					showToast((payCheckBox.isChecked() ? "隐藏" : "") + "内容不能为空！");
					break;
				}
			}
			showLoading();
			// Text fields are UTF-8 encoded. Hidden content comes before the pay amount and
			// images, then open content and the open option while it is offered.
			ApiUrls.submitTopic(this, qiubaId, CommonUtils.encodeUtf8(strTitle), CommonUtils.encodeUtf8(contentHidden), payAmount, params, CommonUtils.encodeUtf8(contentOpen),
					openCheckBox.getVisibility() == View.VISIBLE && openCheckBox.isChecked());
			break;
		case R.id.cb_paymoney:
			// This listener flips the checked state itself, and the new state decides which branch
			// runs below.
			payCheckBox.setChecked(!payCheckBox.isChecked());
			if (payCheckBox.isChecked()) {
				View view = LayoutInflater.from(this).inflate(R.layout.simple_dialog_search, null);
				final EditText searchText = (EditText) view.findViewById(R.id.tb_content);
				searchText.setInputType(InputType.TYPE_CLASS_NUMBER);
				String dialogTitle = "设置收费金额：";
				// The range appears in the title only when both bounds are non-zero, that is,
				// after the config reply has set them.
				if (priceMin != 0 && priceMax != 0)
					dialogTitle = "可设置收费金额" + priceMin + "-" + priceMax + "：";
				new SimpleDialogBuilder(this).setCustomView(view).setTitle(dialogTitle).setCancelableOnTouchOutside(false).addButton(getResString(R.string.ok), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						payAmount = CommonUtils.parseIntSafe(searchText.getText().toString());
						// The minimum is applied first and the maximum last. With a range of 10 to
						// 200, entering 500 gives 200 and entering 3 gives 10. If both bounds are
						// still 0, the amount ends up as 0 and the label goes back to the default
						// text.
						if (payAmount < priceMin) {
							payAmount = priceMin;
						}
						if (payAmount > priceMax) {
							payAmount = priceMax;
						}
						if (payAmount == 0)
							payCheckBox.setText("设置收费");
						else
							payCheckBox.setText(payAmount + "分币");
						// The open option is offered only when the amount equals the lowest
						// allowed price. Any other amount clears and hides it.
						if (payAmount == priceMin) {
							openCheckBox.setVisibility(View.VISIBLE);
						} else {
							openCheckBox.setChecked(false);
							openCheckBox.setVisibility(View.GONE);
						}
						setSideViewsVisible(true);
					}
				}).addButton(getResString(R.string.cancl), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						new ResetChargeQiuBaListener(EditActivity_QiuBa.this).onClick(dialog, which);
					}
				}).create().show();
			} else {
				// Unchecking resets the amount and hides the open section and the open option.
				payAmount = 0;
				payCheckBox.setText("设置收费");
				openCheckBox.setVisibility(View.GONE);
				setSideViewsVisible(false);
			}
			break;
		case R.id.cb_open:
			openCheckBox.setChecked(!openCheckBox.isChecked());
			break;
		case R.id.img_album_1:
			openAlbum(1);// 1：公开
			break;
		case R.id.img_face_1:
		case R.id.img_face_2:
			toggleFacePanel();
			break;
		case R.id.img_album_2:
			openAlbum(2);// 2：隐藏
			break;
		}
	}

	public void openAlbum(int orientation) {
		// The section number travels as the dialog data under the tag "picture", and onItemClick
		// reads it back from there.
		CommonUtils.showSingleChoice(this, this, "", ImagePicker.getPickerItems(), -1, "picture", orientation);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On success the pick result goes to ImagePicker along with the entry waiting for it.
		// Otherwise that entry is removed from its section's list.
		if (resultCode == Activity.RESULT_OK)
			ImagePicker.handlePickResult(this, pendingImage, this, data, requestCode);
		else {
			if (pendingImage.orientation == 1)
				imageList1.remove(pendingImage);
			else if (pendingImage.orientation == 2)
				imageList2.remove(pendingImage);
		}
	}

	/**
	 * Also runs as the cancel callback. It rebuilds each list as real images followed by at most
	 * one placeholder.
	 */
	@Override
	public void onCancel() {
		// Walks backwards so that removing an entry does not shift the ones still to be checked.
		for (int i = imageList1.size() - 1; i >= 0; i--) {
			ImagePicker image = imageList1.get(i);
			if (image.bitmap == null || image.key.equals("new_image"))
				imageList1.remove(i);
		}
		for (int i = imageList2.size() - 1; i >= 0; i--) {
			ImagePicker image = imageList2.get(i);
			if (image.bitmap == null || image.key.equals("new_image"))
				imageList2.remove(i);
		}

		// Four real images fill a section. The album button then stops responding, and no
		// placeholder is added.
		if (imageList1.size() >= 4)
			album1Button.setOnClickListener(null);
		else
			album1Button.setOnClickListener(this);
		if (imageList2.size() >= 4)
			album2Button.setOnClickListener(null);
		else
			album2Button.setOnClickListener(this);

		// A placeholder is added only when a section holds one to three images. For example, 2
		// images become 3 entries, while an empty list stays empty and its grid is hidden.
		if (imageList1.size() > 0 && imageList1.size() < 4)
			imageList1.add(new ImagePicker(this, "new_image", "").setOrientation(1));

		if (imageList2.size() > 0 && imageList2.size() < 4)
			imageList2.add(new ImagePicker(this, "new_image", "").setOrientation(2));

		if (imageList1.size() > 0)
			imageGrid1.setVisibility(View.VISIBLE);
		else
			imageGrid1.setVisibility(View.GONE);

		if (imageList2.size() > 0)
			imageGrid2.setVisibility(View.VISIBLE);
		else
			imageGrid2.setVisibility(View.GONE);

		imageAdapter1.notifyDataSetChanged();
		imageAdapter2.notifyDataSetChanged();
	}

	/**
	 * Same switch as faceClickListener. It runs when the face button is clicked while its content
	 * field has focus.
	 */
	private void toggleFacePanel() {
		if (keyboardOpen) {
			showFacePanel();
			hideKeyboard();
		} else {
			if (facePanelShown) {
				hideFacePanel();
				showKeyboard();
			} else {
				showFacePanel();
				updateViewVisibility();
			}
		}
	}

	private void showFacePanel() {
		faceGrid.setVisibility(View.VISIBLE);
		face1Button.setImageResource(R.drawable.icon_to_keyboard);
		face2Button.setImageResource(R.drawable.icon_to_keyboard);
		facePanelShown = true;
	}

	private void hideFacePanel() {
		faceGrid.setVisibility(View.GONE);
		face1Button.setImageResource(R.drawable.icon_to_face);
		face2Button.setImageResource(R.drawable.icon_to_face);
		facePanelShown = false;
	}

	private void showKeyboard() {
		EditText current = null;
		// Shows the keyboard only for a field that last reported focus. Any other focused view
		// leaves the keyboard closed.
		if (focusedViewId == R.id.tb_title) {
			current = titleEdit;
		} else if (focusedViewId == R.id.tb_content_1) {
			current = contentEdit1;
		} else if (focusedViewId == R.id.tb_content_2) {
			current = contentEdit2;
		}
		if (current != null) {
			inputMethodManager.showSoftInput(current, 0);
		}
	}

	private void hideKeyboard() {
		// Hides the keyboard for the whole window, whichever field owns it.
		inputMethodManager.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// 表情面板打开时，返回键只关闭表情面板
		if (keyCode == KeyEvent.KEYCODE_BACK && facePanelShown) {
			hideFacePanel();
			updateViewVisibility();
			ret = true;
		} else
			ret = super.onKeyDown(keyCode, event);
		return ret;
	}

	class KeyboardHandler extends Handler {
		// 接收页面高度变化的消息
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int heightChanged = msg.arg1;
			// 高度变小，键盘（可能）弹出了
			if (heightChanged < 0) {
				if (!keyboardOpen) {
					keyboardOpen = true;
					if (facePanelShown)
						hideFacePanel();
					updateViewVisibility();
					setImageAreaHeight(-heightChanged);
				}
			} else if (heightChanged >= 50) {
				if (keyboardOpen) {
					keyboardOpen = false;
					if (!facePanelShown)
						updateViewVisibility();
				}
			}
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Records the id on both gaining and losing focus, so a field losing focus can overwrite
		// the id set by the field that gained it.
		focusedViewId = v.getId();
		switch (focusedViewId) {
		case R.id.tb_title:
			if (hasFocus)
				hideFacePanel();
			break;
		case R.id.tb_content_1:
			// While a content field has focus, its face button goes through onClick to
			// toggleFacePanel. When the field loses focus, the button goes to faceClickListener.
			// Gaining focus closes any open face panel.
			if (hasFocus) {
				face1Button.setOnClickListener(this);
				hideFacePanel();
			} else {
				face1Button.setOnClickListener(faceClickListener);
			}
			break;
		case R.id.tb_content_2:
			if (hasFocus) {
				face2Button.setOnClickListener(this);
				hideFacePanel();
			} else {
				face2Button.setOnClickListener(faceClickListener);
			}
			break;
		}
	}

	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
		dialog.dismiss();
		if (dialog.getTag().equals("picture")) {
			// A null data value gives orientation 0, and any value other than 1 selects the hidden
			// section's list.
			int orientation = 0;
			if (dialog.getData() == null)
				orientation = 0;
			else
				orientation = CommonUtils.parseIntSafe(dialog.getData().toString());
			List<ImagePicker> orientationList;
			if (orientation == 1)
				orientationList = imageList1;
			else
				orientationList = imageList2;
			String nextKey = "";
			// Takes the first of four temp-file slots not already used in the list. For example,
			// if slots 0 and 2 are taken, slot 1 is chosen. If all four are taken, the key stays
			// empty.
			for (int num = 0; num < 4; num++) {
				String key = ImagePicker.tempFileName(postType + "_" + orientation + "_" + String.valueOf(num));
				boolean bExist = false;
				for (int i = 0; i < orientationList.size(); i++) {
					ImagePicker fi = orientationList.get(i);
					if (fi.key.equals(key)) {
						bExist = true;
						break;
					}
				}
				if (!bExist) {
					nextKey = key;
					break;
				}
			}
			pendingImage = new ImagePicker(this, nextKey, "").setOrientation(orientation);
			// The entry is added before the picker starts, so onActivityResult can fill it or
			// remove it.
			orientationList.add(pendingImage);

			// Position 0 picks from the gallery; any other position takes a photo.
			if (position == 0) {
				ImagePicker.startPick(this, pendingImage);
			} else {
				ImagePicker.startCamera(this, pendingImage);
			}
		}
	}

	private void updateViewVisibility() {
		// 标题获得焦点时
		if (focusedViewId == R.id.tb_title) {
			// While the keyboard or face panel is up, every section except the focused field's own
			// is hidden to leave room.
			if (keyboardOpen || facePanelShown) {
				contentEdit1.setVisibility(View.GONE);
				imageGrid1.setVisibility(View.GONE);
				imageButtons1Layout.setVisibility(View.GONE);
				contentEdit2.setVisibility(View.GONE);
				imageGrid2.setVisibility(View.GONE);
				imageButtons2Layout.setVisibility(View.GONE);
			} else {
				// Restores the open section only when the post is paid, because
				// setSideViewsVisible checks the pay box. The hidden section is always shown
				// again.
				setSideViewsVisible(true);
				contentEdit2.setVisibility(View.VISIBLE);
				if (imageList2.size() > 0)
					imageGrid2.setVisibility(View.VISIBLE);
				imageButtons2Layout.setVisibility(View.VISIBLE);
			}
		} else if (focusedViewId == R.id.tb_content_1) {
			if (keyboardOpen || facePanelShown) {
				titleEdit.setVisibility(View.GONE);
				contentEdit2.setVisibility(View.GONE);
				imageGrid2.setVisibility(View.GONE);
				imageButtons2Layout.setVisibility(View.GONE);
			} else {
				titleEdit.setVisibility(View.VISIBLE);
				contentEdit2.setVisibility(View.VISIBLE);
				if (imageList2.size() > 0)
					imageGrid2.setVisibility(View.VISIBLE);
				imageButtons2Layout.setVisibility(View.VISIBLE);
			}
		} else if (focusedViewId == R.id.tb_content_2) {
			if (keyboardOpen || facePanelShown) {
				titleEdit.setVisibility(View.GONE);
				contentEdit1.setVisibility(View.GONE);
				imageGrid1.setVisibility(View.GONE);
				imageButtons1Layout.setVisibility(View.GONE);
			} else {
				titleEdit.setVisibility(View.VISIBLE);
				setSideViewsVisible(true);
			}
		}
	}

	/**
	 * Passing true shows the open section only when the pay box is checked, and also sets the
	 * hidden section's hint. Passing false hides the open section and clears the hint.
	 */
	void setSideViewsVisible(boolean visible) {
		if (visible) {
			if (payCheckBox.isChecked()) {
				contentEdit1.setVisibility(View.VISIBLE);
				if (imageList1.size() > 0)
					imageGrid1.setVisibility(View.VISIBLE);
				imageButtons1Layout.setVisibility(View.VISIBLE);
				contentEdit2.setHint("隐藏内容\n精准的深度分析能提高用户的回购率");
			}
		} else {
			contentEdit1.setVisibility(View.GONE);
			imageGrid1.setVisibility(View.GONE);
			imageButtons1Layout.setVisibility(View.GONE);
			contentEdit2.setHint("");
		}
	}
}

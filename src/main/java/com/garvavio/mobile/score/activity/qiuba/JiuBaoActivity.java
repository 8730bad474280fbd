/*
 * Shows a form for reporting an object. It reads the target's type, user id, id, name and content
 * from the intent. It displays the name and a copy of the content with markup removed. When submit
 * is tapped, it sends the typed explanation through a UserDoneSender. The reply comes back in
 * onUploadInfo.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.Persistable;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.common.ToastUtils;
import com.garvavio.mobile.score.h.forum.UserDoneSender;

/**
 * 举报
 */
@Persistable
public class JiuBaoActivity extends BaseActivity implements View.OnClickListener
{
    TextView objectView;
    TextView contentView;
    EditText detailInput;
    Button submitButton;

    UserDoneSender reportLoader;
    String objectType;
    String userId;
    String objectId;
    String objectName;
    String objectContent;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_jiubao);
        findViews();
        Intent intent = getIntent();
        objectType = CommonUtils.getStringExtra(intent, "objectType");
        // These keys are mixed case ("objectType", "userID", "objectID"), and callers must match
        // them exactly.
        userId = CommonUtils.getStringExtra(intent, "userID");
        objectId = CommonUtils.getStringExtra(intent, "objectID");
        objectName = CommonUtils.getStringExtra(intent, "objectName");
        objectContent = CommonUtils.getStringExtra(intent, "objectContent");
        reportLoader = new UserDoneSender();

        objectView.setText("举报对象：" + objectName);
        // Image tags and [em:N] codes are removed from the displayed copy only. For example,
        // "hi[em:12]" shows as "hi". The raw objectContent is what gets sent.
        contentView.setText("举报内容：" + objectContent
                .replaceAll("<img.*?src=\"(.*?)\".*?>", "")
                .replaceAll("\\[em:(\\d+)\\]", ""));
        submitButton.setOnClickListener(this);
    }

    private void findViews()
    {
        detailInput = (EditText) findViewById(R.id.tb_detail);
        objectView = (TextView) findViewById(R.id.tv_object);
        contentView = (TextView) findViewById(R.id.tv_content);
        submitButton = (Button) findViewById(R.id.btn_submit);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_submit:
                // Trimming and quote removal both happen before the empty check. Input made only
                // of quotes, such as "''", ends up empty and is rejected.
                String detail = detailInput.getText().toString().trim();
                detail = detail.replace("'", "");
                if (detail.equals(""))
                {
                    ToastUtils.show(this, "举报说明不能为空");
                    break;
                }
                // objectType is sent as an int and the original content passes through
                // CommonUtils.encodeUtf8; the detail text goes as cleaned above.
                reportLoader.sendUserDone(this, userId, objectId,
                        CommonUtils.parseIntSafe(objectType),
                        CommonUtils.encodeUtf8(objectContent),
                        detail);
                break;
        }
    }

    @Override
    public void onUploadInfo(String code, String msg,
                             String data, int count, String extra, String param1)
    {
        super.onUploadInfo(code, msg, data, count, extra, param1);
        if (consumePendingResult())
            return;
        // Code "100" shows msg in a message dialog with true as its second argument; any other
        // code shows msg as an alert.
        if (code.equals("100"))
            showMessageDialog(msg, true);
        else
            showAlert(msg);
    }
}

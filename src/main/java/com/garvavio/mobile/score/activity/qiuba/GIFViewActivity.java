/*
 * Removes the window title before any content is added and keeps the "url" intent extra in a
 * field.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;

public class GIFViewActivity extends BaseActivity
{
    String url;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        url = CommonUtils.getStringExtra(intent, "url");

    }
}

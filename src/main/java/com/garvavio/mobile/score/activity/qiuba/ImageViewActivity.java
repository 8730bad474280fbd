package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.CommonUtils;
import com.garvavio.mobile.score.model.ImagePicker;
import android.support.v4.view.ViewPager;
import com.garvavio.mobile.score.adapter.ImagePageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图
 */
public class ImageViewActivity extends BaseActivity
{
    ViewPager viewPager;
    ImagePageAdapter pageAdapter;
    List<ImagePicker> images;
    String postType;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_image_view);

        Intent intent = getIntent();
        postType = CommonUtils.getStringExtra(intent, "posttype");
        // Images are looked up by the posttype extra. A missing entry gives an empty pager instead
        // of a null list. A copy is used, so the editor keeps its own "new_image" entry.
        images = ScoreApplication.matchListCache.get(postType);
        images = images == null ? new ArrayList<ImagePicker>() : new ArrayList<ImagePicker>(images);
        // Iterating backwards lets entries with key "new_image" be removed without shifting the
        // ones still to be visited.
        for (int i = images.size() - 1; i >= 0; i--)
            if (images.get(i).key.equals("new_image"))
                images.remove(i);

        viewPager = (ViewPager) findViewById(R.id.pager_img);
        pageAdapter = new ImagePageAdapter(this, images, null);
        viewPager.setAdapter(pageAdapter);
    }
}

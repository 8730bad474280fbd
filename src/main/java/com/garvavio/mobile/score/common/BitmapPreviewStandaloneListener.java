/*
 * Opens a full-screen image view for the bitmap held in the clicked view's R.id.image_item3 tag.
 * It needs no renderer, only a context and url. The bitmap and url go into one ImagePicker, which
 * is cached as a one-item list under "ViewBigImg" in ScoreApplication.matchListCache.
 * ImageViewActivity is then started with that key as posttype.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.qiuba.ImageViewActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.ImagePicker;

import java.util.ArrayList;

final class BitmapPreviewStandaloneListener implements View.OnClickListener
{
    final Context context;
    final String url;

    BitmapPreviewStandaloneListener(Context context, String url)
    {
        this.context = context;
        this.url = url;
    }

    public void onClick(View view)
    {
        ImagePicker picker = new ImagePicker(context, "-1", url);
        picker.bitmap = (Bitmap)view.getTag(R.id.image_item3);
        // A view without a bitmap tag is ignored, and nothing is cached or started.
        if(picker.bitmap != null)
        {
            if(ScoreApplication.matchListCache.containsKey("ViewBigImg"))
                ScoreApplication.matchListCache.remove("ViewBigImg");
            ArrayList<ImagePicker> arraylist = new ArrayList<ImagePicker>();
            arraylist.add(picker);
            ScoreApplication.matchListCache.put("ViewBigImg", arraylist);
            Intent intent = new Intent(context, ImageViewActivity.class);
            intent.putExtra("posttype", "ViewBigImg");
            context.startActivity(intent);
        }
    }


}

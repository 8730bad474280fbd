/*
 * Opens a full-screen image view for a bitmap stored on the clicked view under the
 * R.id.image_item3 tag. The bitmap and url are wrapped in one ImagePicker. That picker is placed
 * as a one-item list in the shared ScoreApplication.matchListCache under "ViewBigImg". Only then
 * is ImageViewActivity started, with that same key as its posttype extra.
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

class BitmapPreviewClickListener implements View.OnClickListener
{

    final RichTextRenderer renderer;
    final Context context;
    final String url;

    BitmapPreviewClickListener(RichTextRenderer richtextrenderer, Context context, String url)
    {
        renderer = richtextrenderer;
        this.context = context;
        this.url = url;
    }

    public void onClick(View view)
    {
        ImagePicker picker = new ImagePicker(context, "-1", url);
        picker.bitmap = (Bitmap)view.getTag(R.id.image_item3);
        // A click on a view that carries no bitmap tag does nothing, and the cache is left
        // untouched.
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

/*
 * Opens a full-screen view for an animated image held as a GifDrawable in the clicked view's
 * R.id.image_item3 tag. The drawable and url are wrapped in an ImagePicker and cached as a
 * one-item list under "ViewBigImg" in ScoreApplication.matchListCache. ImageViewActivity is then
 * started with that key as its posttype extra.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.qiuba.ImageViewActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.ImagePicker;

import java.util.ArrayList;

class GifPreviewClickListener implements View.OnClickListener
{
    final RichTextRenderer renderer;
    final Context context;
    final String url;

    GifPreviewClickListener(RichTextRenderer richtextrenderer, Context context, String url)
    {
        renderer = richtextrenderer;
        this.context = context;
        this.url = url;
    }

    public void onClick(View view)
    {
        ImagePicker picker = new ImagePicker(context, "-1", url);
        // The tag must hold a GifDrawable or nothing; any other object, such as a Bitmap, makes
        // this cast throw ClassCastException.
        picker.gifDrawable = (pl.droidsonroids.gif.GifDrawable)view.getTag(R.id.image_item3);
        if(picker.gifDrawable != null)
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

/*
 * Opens a full-screen view for the GifDrawable held in the clicked view's R.id.image_item3 tag,
 * using only a context and url. The drawable goes into an ImagePicker, which is cached as a
 * one-item list under "ViewBigImg". ImageViewActivity is then started with that key as posttype.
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

final class GifPreviewStandaloneListener implements View.OnClickListener
{

    final Context context;
    final String url;

    GifPreviewStandaloneListener(Context context, String url)
    {
        this.context = context;
        this.url = url;
    }

    public void onClick(View view)
    {
        ImagePicker picker = new ImagePicker(context, "-1", url);
        // A tag holding anything other than a GifDrawable makes this cast throw; an empty tag
        // means the click is ignored.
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

/*
 * Produces a bitmap of an installed application's icon, passing the key's text to the package
 * manager as the package name, for the disk-caching bitmap loader it extends.
 */
package com.garvavio.mobile.score.image.loader2;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.garvavio.mobile.score.image.cache.ImageCache;
import com.garvavio.mobile.score.image.util.ImageLog;
import com.garvavio.mobile.score.image.key.CacheKey;
import com.garvavio.mobile.score.image.key.StringCacheKey;

public class AppIconBitmapLoader extends AbstractBitmapLoader {
    public AppIconBitmapLoader(ImageCache cache) {
        super(cache);
    }

    @Override
    public Bitmap fetchBitmap(CacheKey t) {
        // The cast throws ClassCastException for any key that is not a StringCacheKey.
        return loadAppIcon((StringCacheKey) t);
    }

    public Bitmap loadAppIcon(StringCacheKey task) {
        Bitmap b = null;
        try {
            // A non-BitmapDrawable icon is drawn into a new bitmap.
            Drawable d = cache.context.getPackageManager().getApplicationIcon(task.getText());
            if (d instanceof BitmapDrawable) {
                b = ((BitmapDrawable) d).getBitmap();
            } else {
                // Each dimension is clamped to at least 1 because createBitmap rejects zero or
                // negative sizes, so a drawable reporting an intrinsic size of -1 yields a 1x1
                // bitmap.
                b = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(b);
                d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                d.draw(canvas);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package leaves b null, which the base load returns without caching.
            ImageLog.e("Cannot find the package: " + task.getText());
        }
        return b;
    }
}

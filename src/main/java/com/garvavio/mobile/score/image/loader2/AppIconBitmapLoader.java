package com.garvavio.mobile.score.image.loader2;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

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
        return loadAppIcon((StringCacheKey) t);
    }

    /**
     * getText() is used as a package name. An unknown package gives null, which is never cached,
     * so the lookup repeats on each load.
     */
    public Bitmap loadAppIcon(StringCacheKey task) {
        Bitmap b = null;
        try {
            // A non-BitmapDrawable icon throws ClassCastException, which is not caught here.
            b = ((BitmapDrawable) cache.context.getPackageManager().getApplicationIcon(task.getText())).getBitmap();
        } catch (PackageManager.NameNotFoundException e) {
            ImageLog.e("Cannot find the package: " + task.getText());
        }
        return b;
    }
}

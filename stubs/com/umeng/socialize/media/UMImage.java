// Stands in for Umeng share's image (UMImage): holds the image resource to share.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public final int resId;

    /**
     * Only a resource id is taken here; Umeng's UMImage also accepts URLs, files, bitmaps and
     * bytes.
     */
    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}

/*
 * Turns a face index into a span whose text is the face code itself, with an image drawn over it.
 * The string form of a post therefore keeps the code, while views show the picture. FACE_IMAGES is
 * the only lookup table, and its order decides which index maps to which image.
 */
package com.garvavio.mobile.score.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.CommonUtils;

/**
 * Faces (emoticons) of forum posts. A face is written in the text as "[em:index]" and shown as
 * the image FACE_IMAGES[index].
 */
public class FaceParser {
    /**
     * Ninety images, qq0 to qq89, so valid indices run from 0 to 89 and entry i is drawable qqi.
     */
    public static final int[] FACE_IMAGES = {
            R.drawable.qq0, R.drawable.qq1, R.drawable.qq2, R.drawable.qq3, R.drawable.qq4, R.drawable.qq5,
            R.drawable.qq6, R.drawable.qq7, R.drawable.qq8, R.drawable.qq9, R.drawable.qq10, R.drawable.qq11,
            R.drawable.qq12, R.drawable.qq13, R.drawable.qq14, R.drawable.qq15, R.drawable.qq16, R.drawable.qq17,
            R.drawable.qq18, R.drawable.qq19, R.drawable.qq20, R.drawable.qq21, R.drawable.qq22, R.drawable.qq23,
            R.drawable.qq24, R.drawable.qq25, R.drawable.qq26, R.drawable.qq27, R.drawable.qq28, R.drawable.qq29,
            R.drawable.qq30, R.drawable.qq31, R.drawable.qq32, R.drawable.qq33, R.drawable.qq34, R.drawable.qq35,
            R.drawable.qq36, R.drawable.qq37, R.drawable.qq38, R.drawable.qq39, R.drawable.qq40, R.drawable.qq41,
            R.drawable.qq42, R.drawable.qq43, R.drawable.qq44, R.drawable.qq45, R.drawable.qq46, R.drawable.qq47,
            R.drawable.qq48, R.drawable.qq49, R.drawable.qq50, R.drawable.qq51, R.drawable.qq52, R.drawable.qq53,
            R.drawable.qq54, R.drawable.qq55, R.drawable.qq56, R.drawable.qq57, R.drawable.qq58, R.drawable.qq59,
            R.drawable.qq60, R.drawable.qq61, R.drawable.qq62, R.drawable.qq63, R.drawable.qq64, R.drawable.qq65,
            R.drawable.qq66, R.drawable.qq67, R.drawable.qq68, R.drawable.qq69, R.drawable.qq70, R.drawable.qq71,
            R.drawable.qq72, R.drawable.qq73, R.drawable.qq74, R.drawable.qq75, R.drawable.qq76, R.drawable.qq77,
            R.drawable.qq78, R.drawable.qq79, R.drawable.qq80, R.drawable.qq81, R.drawable.qq82, R.drawable.qq83,
            R.drawable.qq84, R.drawable.qq85, R.drawable.qq86, R.drawable.qq87, R.drawable.qq88, R.drawable.qq89
    };

    /**
     * The face code "[em:index]" with its image, size in dp. An unknown index keeps the plain code.
     */
    public static SpannableString getFaceSpan(Context context, int index, int size) {
        // The code text is built before the range check, so an out-of-range index such as 90 or -1
        // still returns "[em:90]" or "[em:-1]" as plain text.
        SpannableString span = new SpannableString("[em:" + index + "]");
        if (index >= 0 && index < FACE_IMAGES.length) {
            Drawable drawable = context.getResources().getDrawable(FACE_IMAGES[index]);
            int px = CommonUtils.dpToPx(context, size);
            // Width and height get the same pixel count, so faces are drawn square; for size 20
            // both sides are dpToPx(context, 20).
            drawable.setBounds(0, 0, px, px);
            // The span runs from 0 to the code's full length, so the image replaces all of
            // "[em:5]" and none of its characters show beside it.
            span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM), 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}

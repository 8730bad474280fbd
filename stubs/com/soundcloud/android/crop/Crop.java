// Stands in for android-crop (Crop): no crop screen; start() writes the middle square of the image and answers RESULT_OK to request 6709.
package com.soundcloud.android.crop;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;
import java.io.OutputStream;

public class Crop {
    public static final int REQUEST_CROP = 6709;
    final Uri source, output;

    Crop(Uri source, Uri output) {
        this.source = source;
        this.output = output;
    }

    public static Crop of(Uri source, Uri output) {
        return new Crop(source, output);
    }

    /**
     * Changes nothing here: start() always cuts the middle square, while android-crop without
     * asSquare lets the user crop any shape.
     */
    public Crop asSquare() {
        return this;
    }

    public void start(Activity activity) {
        int result = Activity.RESULT_CANCELED;
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            Bitmap image = BitmapFactory.decodeStream(in);
            if (image != null) {
                int side = Math.min(image.getWidth(), image.getHeight());
                Bitmap square = Bitmap.createBitmap(image, (image.getWidth() - side) / 2, (image.getHeight() - side) / 2, side, side);
                try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
                    if (square.compress(Bitmap.CompressFormat.JPEG, 90, out)) result = Activity.RESULT_OK;
                }
            }
        } catch (Exception e) {
            result = Activity.RESULT_CANCELED;
        }
        Intent data = new Intent().setData(output);
        PendingIntent answer = activity.createPendingResult(REQUEST_CROP, data, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        try {
            if (answer != null) answer.send(activity, result, data);
        } catch (PendingIntent.CanceledException e) {
            // the activity is gone
        }
    }
}

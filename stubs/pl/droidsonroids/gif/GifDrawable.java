// Stands in for android-gif-drawable's GifDrawable: shows the first frame, decoded with BitmapFactory.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

public class GifDrawable extends BitmapDrawable {
    public GifDrawable(byte[] bytes) throws IOException {
        super(null, decode(bytes));
    }

    private static Bitmap decode(byte[] bytes) throws IOException {
        // This accepts any format BitmapFactory reads, not only GIF as the library does.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap == null) throw new IOException("not an image");
        return bitmap;
    }

    public boolean isRecycled() {
        return getBitmap().isRecycled();
    }
}

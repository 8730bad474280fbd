// Stands in for an image compressor library (ImageCompressor): scales an image file down to a size and writes it to a folder.
package lib.compress.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class ImageCompressor {
    float maxWidth = 612, maxHeight = 816;
    int quality = 80;
    Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
    String folder;

    /** The scaled copy in the destination folder, under the same name; the file itself when it can't be read or written. */
    public File compressToFile(File file) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (FileInputStream in = new FileInputStream(file)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) sample *= 2;
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap image;
            try (FileInputStream in = new FileInputStream(file)) {
                image = BitmapFactory.decodeStream(in, null, options);
            }
            if (image == null) return file;
            float scale = Math.min(1f, Math.min(maxWidth / image.getWidth(), maxHeight / image.getHeight()));
            Bitmap scaled = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)),
                    Math.max(1, Math.round(image.getHeight() * scale)), true);
            File dir = new File(folder != null ? folder : file.getParent());
            dir.mkdirs();
            File out = new File(dir, file.getName());
            try (FileOutputStream stream = new FileOutputStream(out)) {
                scaled.compress(format, quality, stream);
            }
            return out;
        } catch (Exception e) {
            return file;
        }
    }

    public static class Builder {
        final ImageCompressor compressor = new ImageCompressor();

        public Builder(Context context) {
        }

        public Builder setMaxWidth(float width) {
            compressor.maxWidth = width;
            return this;
        }

        public Builder setMaxHeight(float height) {
            compressor.maxHeight = height;
            return this;
        }

        public Builder setQuality(int quality) {
            compressor.quality = quality;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            compressor.format = format;
            return this;
        }

        public Builder setDestinationDirectoryPath(String folder) {
            compressor.folder = folder;
            return this;
        }

        public ImageCompressor build() {
            return compressor;
        }
    }
}

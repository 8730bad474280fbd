/*
 * Lets a screen pick an image from the gallery or camera through activity intents, optionally crop
 * it, and keep the result both in the bitmap field and as a JPEG in a per-key temp file. The
 * instance owns that temp file, and its uri is the output target handed to the camera and crop
 * activities. A caller starts one of the start methods, then passes the request code from
 * onActivityResult to the handler for the same flow: handlePickResult for plain pick or camera,
 * handleCropResult for the crop flow. The pick handlers downsize, rotate and save the image
 * themselves, while the crop handlers only load what the crop wrote. Static helpers rewrite image
 * URLs between their mini, big and gif forms.
 */
package com.garvavio.mobile.score.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.callback.CancelCallback;
import com.garvavio.mobile.score.common.CommonUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ImagePicker {
    public static final String NEW_IMAGE_NAME = "new_image";
    /**
     * These values match the literal codes passed to startActivityForResult and tested by the
     * handler switches: 1 for a gallery or crop pick, 2 for the camera, 3 for the system crop.
     */
    public static final int REQUEST_CROP = 3;
    public static final int REQUEST_CAMERA = 2;
    public static final int REQUEST_GALLERY = 1;
    public static final int ITEM3_ID = R.id.image_item3;
    public static final int ITEM4_ID = R.id.image_item4;

    public pl.droidsonroids.gif.GifDrawable gifDrawable;
    public Bitmap bitmap;
    /**
     * Temp JPEG named temp_<key>.jpg in CommonUtils.imageDir; camera and crop write into it
     * through uri, and saveBitmap overwrites it.
     */
    public File file;
    public String key;
    public int orientation;
    /**
     * Starts as the file uri of the temp file; the gallery case of handlePickResult replaces it
     * with the uri the picker returned.
     */
    public Uri uri;
    public String label;

    Context context;

    public ImagePicker(Context context, String key, String label) {
        this.orientation = 0;
        this.label = "";
        this.context = context;
        this.key = key;
        this.label = label;
        // Deleting and then recreating leaves an empty temp file for this key, dropping whatever
        // an earlier picker with the same key stored there.
        this.file = new File(CommonUtils.imageDir, tempFileName(key));
        this.file.delete();
        if (!this.file.exists()) {
            try {
                this.file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                // Returning here leaves uri null, which the handlers test before loading anything.
                return;
            }
        }

        this.uri = Uri.fromFile(this.file);
    }

    /**
     * Two entries of item type 4, labelled for choosing from the album and for taking a photo, in
     * that order.
     */
    public static List<DropDownListItem> getPickerItems() {
        List<DropDownListItem> list = new ArrayList<>();
        list.add(new DropDownListItem(4, "", "从相册选择"));
        list.add(new DropDownListItem(4, "", "拍照"));
        return list;
    }

    /**
     * Gallery pick that asks the picker to crop to a square of 50 dp in pixels and write the JPEG
     * to picker.uri instead of returning data; handleCropResult case 1 then loads it.
     */
    public static void startCropPick(Activity activity, ImagePicker picker) {
        android.content.Intent intent = new android.content.Intent("android.intent.action.GET_CONTENT",null);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", CommonUtils.dpToPx(activity, 50.0F));
        intent.putExtra("outputY", CommonUtils.dpToPx(activity, 50.0F));
        intent.putExtra("scale", true);
        intent.putExtra("return-data", false);
        intent.putExtra("output", picker.uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", false);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Plain gallery pick with no output target; the chosen image comes back as the data of the
     * result intent, which handlePickResult case 1 reads.
     */
    public static void startPick(Activity activity, ImagePicker picker) {
        android.content.Intent intent = new android.content.Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        activity.startActivityForResult(intent, 1);
    }

    /**
     * The photo is written to the temp file through picker.uri, where case 2 of either handler
     * finds it.
     */
    public static void startCamera(Activity activity, ImagePicker picker) {
        android.content.Intent intent = new android.content.Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra("output", picker.uri);
        activity.startActivityForResult(intent, 2);
    }

    /**
     * Sends the image at uri to the system crop activity, which writes a size by y JPEG back over
     * the same uri; request code 3 routes the result to handleCropResult.
     */
    private static void startCrop(Activity activity, Uri uri, int size, int y) {
        android.content.Intent intent = new android.content.Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", y);
        intent.putExtra("scale", true);
        intent.putExtra("output", uri);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        activity.startActivityForResult(intent, 3);
    }

    /**
     * The intent is ignored because the crop output always lands on picker.uri. Case 2 does not
     * call the callback: it chains the finished photo into a 50 dp square crop, so the callback
     * fires only when that crop returns as case 3.
     */
    public static void handleCropResult(Activity activity, ImagePicker picker, CancelCallback callback, Intent intent, int requestCode) {
        switch (requestCode) {
            case 1:
                if (picker.uri != null) {
                    picker.loadBitmap();
                    callback.onCancel();
                }
                break;
            case 2:
                int size = CommonUtils.dpToPx(activity, 50.0F);
                startCrop(activity, picker.uri, size, size);
                break;
            case 3:
                if (picker.uri != null) {
                    picker.loadBitmap();
                    callback.onCancel();
                }
                break;
        }
    }

    /**
     * Loads the picked or captured image, downsizes it, turns it upright and stores it in the temp
     * file; a failed decode calls the callback without saving.
     */
    public static void handlePickResult(Activity activity, ImagePicker picker, CancelCallback callback, Intent intent, int requestCode) {
        switch (requestCode) {
            case 1:
                // From here on uri points at the gallery item rather than the temp file, but the
                // processed copy still goes to file; intent must be non-null here.
                picker.uri = intent.getData();
                if (picker.uri != null) {
                    picker.loadBitmap();
                    if (picker.bitmap == null) {
                        callback.onCancel();
                        break;
                    }
                    // decodeScaled gets the rotation so its size limits apply to the upright
                    // shape; the rotation itself runs afterwards, on the smaller bitmap.
                    int orientation = picker.queryOrientation();
                    picker.bitmap = decodeScaled(picker.bitmap, true, false, orientation);
                    if (orientation != 0) {
                        picker.bitmap = rotateBitmap(picker.bitmap, orientation);
                    }

                    picker.saveBitmap();
                    callback.onCancel();
                }
                break;
            case 2:
                if (picker.uri != null) {
                    picker.loadBitmap();
                    if (picker.bitmap == null) {
                        callback.onCancel();
                        break;
                    }
                    // When the media store query yields 0, the EXIF orientation tag of the temp
                    // file the camera wrote is used instead.
                    int exif = picker.queryOrientation();
                    if (exif == 0) {
                        exif = picker.readExifRotation();
                    }

                    picker.bitmap = decodeScaled(picker.bitmap, true, false, exif);
                    if (exif != 0) {
                        picker.bitmap = rotateBitmap(picker.bitmap, exif);
                    }

                    picker.saveBitmap();
                    callback.onCancel();
                }
                break;
        }
    }

    /**
     * Re-encodes the bitmap to bytes, shrinks that encoding toward 1 MB when it can, then decodes
     * it back with a sample size aimed at 480 wide or 800 tall. Both callers pass readBounds true
     * and asPng false.
     */
    private static Bitmap decodeScaled(Bitmap bitmap, boolean readBounds, boolean asPng, int rotation) {
        ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
        bitmap.compress(asPng ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, bitmapStream);
        // Lower the JPEG quality step by step while the data is larger than 1 MB
        for (int quality = 90; bitmapStream.toByteArray().length > 1048576 && quality >= 30; quality -= 30) {
            bitmapStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bitmapStream);
        }

        // The loop tries quality 90, 60 and 30 at most; after that the last encoding is used even
        // if it is still over 1048576 bytes.
        ByteArrayInputStream decodeStream = new ByteArrayInputStream(bitmapStream.toByteArray());
        if (!readBounds) {
            BitmapFactory.decodeStream(decodeStream, null, null);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; the flag is
        // cleared again so the final decode returns a bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(decodeStream, null, options);
        options.inJustDecodeBounds = false;
        float MAX_WIDTH = 480.0F;
        float MAX_HEIGHT = 800.0F;
        int width = options.outWidth;
        int height = options.outHeight;
        // At 90 or 270 degrees the sides will swap once rotated, so the landscape or portrait test
        // uses the swapped pair.
        if (rotation / 90 % 2 == 1) {
            width = options.outHeight;
            height = options.outWidth;
        }

        int sampleSize;
        // Example: a 4000 by 3000 bitmap at rotation 0 gives round(4000 / 480) = 8, and a 3000 by
        // 4000 one gives round(4000 / 800) = 5; square images and those within the limits keep 1.
        if (width > height && width > MAX_WIDTH) {
            sampleSize = Math.round(options.outWidth / MAX_WIDTH);
        } else if (width < height && height > MAX_HEIGHT) {
            sampleSize = Math.round(options.outHeight / MAX_HEIGHT);
        } else {
            sampleSize = 1;
        }

        if (sampleSize <= 0) {
            sampleSize = 1;
        }

        options.inSampleSize = sampleSize;
        // A fresh stream over the same bytes is used because the bounds pass has already read from
        // decodeStream.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(bitmapStream.toByteArray()), null, options);
    }

    /**
     * Returns a new filtered bitmap rotated by rotateDegrees; at 90 or 270 its width and height
     * swap.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, int rotateDegrees) {
        Matrix matrix = new Matrix();
        matrix.setRotate(rotateDegrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Example: key "avatar" gives temp_avatar.jpg.
     */
    public static String tempFileName(String name) {
        return "temp_" + name + ".jpg";
    }


    /**
     * Returns this so the call can be chained.
     */
    public ImagePicker setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    /**
     * If the Uri cannot be opened or decoded, bitmap is set to null.
     */
    public void loadBitmap() {
        try {
            // Decodes at full resolution; only the pick handlers downsize afterwards, and the crop
            // handlers keep this bitmap as it is.
            this.bitmap = BitmapFactory.decodeStream(this.context.getContentResolver().openInputStream(this.uri));
        } catch (FileNotFoundException e) {
            this.bitmap = null;
            e.printStackTrace();
        }

    }

    /**
     * Overwrites the temp file with the bitmap as a JPEG at quality 100; bitmap must be non-null,
     * which the pick handlers check before calling.
     */
    public void saveBitmap() {
        try {
            this.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, new FileOutputStream(this.file.toString()));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps the EXIF orientation tag of the temp file to degrees: 3 gives 180, 6 gives 90 and 8
     * gives 270. A missing tag reads as 1 and, like any other value or a read error, gives 0.
     */
    private int readExifRotation() {
        int rotation = 0;
        try {
            switch ((new ExifInterface(this.file.getPath())).getAttributeInt("Orientation", 1)) {
                case 3:
                    rotation = 180;
                    break;
                case 6:
                    rotation = 90;
                    break;
                case 8:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return rotation;
    }

    // Reads the rotation that the media store keeps for the picked image
    private int queryOrientation() {
        // Returns 0 when the query gives no cursor, when any step throws (an empty result or
        // non-numeric text, for example), or when the _data path is null; otherwise it returns the
        // orientation column as an int, with null or empty text also giving 0.
        int degrees = 0;

        noPath: {
            try {
                Cursor cursor = this.context.getContentResolver().query(this.uri, null, null, null, null);
                if(cursor == null) {
                    return 0;
                }

                cursor.moveToFirst();
                String path = cursor.getString(cursor.getColumnIndex("_data"));
                String orientationText = cursor.getString(cursor.getColumnIndex("orientation"));
                cursor.close();
                if(path == null) {
                    break noPath;
                }

                if(orientationText != null && !"".equals(orientationText)) {
                    degrees = Integer.parseInt(orientationText);
                }
            } catch (Exception e) {
                return 0;
            }

            return degrees;
        }

        degrees = 0;
        return degrees;
    }

    /**
     * url must be non-null; the match is a plain substring test anywhere in the string.
     */
    public static boolean isMiniUrl(String url) {
        return url.contains("/mini/");
    }

    /**
     * Replaces every /mini/ segment, so host/mini/a.jpg becomes host/big/a.jpg.
     */
    public static String toBigUrl(String url) {
        return url.replace("/mini/", "/big/");
    }

    /**
     * Only URLs ending in lower-case .gif change: host/big/x.gif becomes host/gif/x.jpg. Cutting
     * at the original length works because /big/ and /gif/ have the same length.
     */
    public static String toDisplayUrl(String url) {
        String result = url;
        if(url.endsWith(".gif")) {
            result = url.replace("/big/", "/gif/").substring(0, url.length() - 4) + ".jpg";
        }

        return result;
    }
}

package net.evvera.android.bu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Loading, shrinking and storing bitmaps.
 */
public class BitmapUtils {

    /**
     * Longest side, in pixels, that an image keeps when it is decoded for upload.
     */
    private static final int MAX_SIDE = 1280;
    private static final int MIN_QUALITY = 10;

    /**
     * Decodes the image file at path, scaled down so that its longer side is at most MAX_SIDE,
     * and compresses it as JPEG, lowering the quality (and halving the size once the quality is
     * at its floor) until it takes at most sizeLimitKB kilobytes. Returns the compressed image
     * decoded again, or null when the file cannot be decoded.
     */
    public static Bitmap compressImage(String path, int sizeLimitKB) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }

        long limit = sizeLimitKB * 1024L;
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        while (bos.size() > limit) {
            if (quality > MIN_QUALITY) {
                quality -= 10;
            } else if (bitmap.getWidth() > 1 && bitmap.getHeight() > 1) {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2, true);
                quality = 100;
            } else {
                break;
            }
            bos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
        }
        byte[] data = bos.toByteArray();
        Bitmap result = BitmapFactory.decodeByteArray(data, 0, data.length);
        return result != null ? result : bitmap;
    }

    /**
     * Writes the bitmap as PNG to fileName in the external storage directory, where
     * getUserHeadImgFromLocalStorage reads it back. Returns whether it was written.
     */
    public static boolean saveBitmap(Bitmap bitmap, String fileName) {
        if (bitmap == null) {
            return false;
        }
        File file = new File(Environment.getExternalStorageDirectory().getPath(), fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            return written;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Decodes dir/fileName, or returns null when there is no such file or it is not an image.
     */
    public static Bitmap getUserHeadImgFromLocalStorage(String dir, String fileName) {
        File file = new File(dir, fileName);
        if (!file.isFile()) {
            return null;
        }
        return BitmapFactory.decodeFile(file.getPath());
    }
}

/*
 * Wraps a Bitmap for upload as a form image part. The part name, file name and MIME type are fixed
 * values, whatever the bitmap holds.
 */
package net.evvera.android.bu.model;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class FormImage {

    private Bitmap mBitmap;
    private String mName;
    private String mFileName;
    private String mMime;

    public final static String PNG = "image/png";
    public final static String JPG = "image/jpg";

    public FormImage(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public String getName() {
        return "registerDefaultImg";
    }

    public String getFileName() {
        return "default_user_head.jpg";
    }

    /**
     * Re-encodes the bitmap as JPEG at quality 100 on each call, so the bytes are rebuilt every
     * time and mBitmap must not be null.
     */
    public byte[] getValue() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return bos.toByteArray();
    }

    public String getMime(){
        return "image/jpeg";
    }


    public Bitmap getBitmap() {
        return mBitmap;
    }

}

/*
 * Wraps image bytes with a description for sending through Parser. Factories take either a Bitmap,
 * which is converted to bytes on construction, or raw bytes kept as given. When no description is
 * passed, it defaults to Constants.IMAGE.
 */
package com.talronor.cupclub.bluetooth;

import android.graphics.Bitmap;

public class ImageObject {

    private byte[] bitmap;
    private String description;

    private ImageObject(Bitmap bitmap, String description) {
        // The conversion happens once, here, so the object holds only bytes and never the Bitmap
        // itself when Parser serializes it.
        this.bitmap = ImageUtils.createByteArrayFromBitmap(bitmap, true, 15);
        this.description = description;
    }

    private ImageObject(byte[] bytes, String description) {
        this.bitmap = bytes;
        this.description = description;
    }

    public static ImageObject create(Bitmap bitmap) {
        return new ImageObject(bitmap, Constants.IMAGE);
    }

    public static ImageObject create(byte[] bytes) {
        return new ImageObject(bytes, Constants.IMAGE);
    }

    public static ImageObject create(Bitmap bitmap, String description) {
        return new ImageObject(bitmap, description);
    }

    public static ImageObject create(byte[] bytes, String description) {
        return new ImageObject(bytes, description);
    }

    public byte[] getBitmap() {
        return bitmap;
    }

    public String getDescription() {
        return description;
    }
}

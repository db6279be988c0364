package com.talronor.cupclub.bluetooth;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    /**
     * Encodes the bitmap for sending. With compress it is a JPEG of the given quality (0-100);
     * without, a lossless PNG, for which quality is ignored.
     */
    public static byte[] createByteArrayFromBitmap(Bitmap bitmap, boolean compress, int quality) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(compress ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, quality, stream);
        return stream.toByteArray();
    }
}

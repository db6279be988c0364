/*
 * Callback that receives a Bitmap once it has been produced.
 */
package com.talronor.cupclub.images;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onSuccess(Bitmap bitmap);
}

/*
 * Reports whether an image load finished or failed, passing the failure's exception.
 */
package com.talronor.cupclub.images;

public interface LoadImageCallback {
    void onSuccess();

    void onError(Exception exception);
}

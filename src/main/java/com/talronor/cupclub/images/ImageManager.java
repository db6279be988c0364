/*
 * Contract for putting images into ImageViews from a URL or a drawable resource. It offers an
 * optional completion callback, circular and placeholder/error variants, and raw Bitmap access
 * through a callback or an Observable.
 */
package com.talronor.cupclub.images;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import rx.Observable;

public interface ImageManager {
    void load(String url, ImageView view);

    void load(String url, ImageView view, LoadImageCallback callback);

    void load(@DrawableRes int drawableRes, ImageView view);

    void getBitmap(String url, BitmapCallback bitmapCallback);

    void loadInCircle(String url, ImageView view);

    Observable<Bitmap> getBitmapObservable(String url);

    void loadWithPlaceholderError(String url, @DrawableRes int placeholderImage, @DrawableRes int errorImage, ImageView imageView);
}

/*
 * Implements ImageManager while ignoring every URL. Three view methods put the launcher icon into
 * the view, loadInCircle leaves the view untouched, and only the drawable-resource overload uses
 * its argument. getBitmap decodes that same icon from resources and hands it straight to the
 * callback. All callbacks and observers run on the calling thread before the method returns.
 */
package com.talronor.cupclub.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.talronor.cupclub.R;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;

@EBean
public class FakeImageManager implements ImageManager {

    @RootContext
    Context context;

    @Override
    public void load(String url, ImageView view) {
        view.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_launcher));
    }

    @Override
    public void load(String url, ImageView view, LoadImageCallback callback) {
        view.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_launcher));
        // A null callback is allowed and simply skipped, and onError is never called here.
        if (callback != null) callback.onSuccess();
    }

    @Override
    public void load(@DrawableRes int drawableRes, ImageView view) {
        view.setImageDrawable(ContextCompat.getDrawable(context, drawableRes));
    }

    @Override
    public void getBitmap(String url, BitmapCallback callback) {
        callback.onSuccess(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
    }

    @Override
    public Observable<Bitmap> getBitmapObservable(String url) {
        // Emits exactly one bitmap and then completes, at subscribe time and on the subscribing
        // thread.
        return Observable.create(subscriber ->
                getBitmap(url, bitmap -> {
                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                }));
    }

    @Override
    public void loadInCircle(String url, ImageView view) {
        // empty
    }

    @Override
    public void loadWithPlaceholderError(String url, @DrawableRes int placeholderImage, @DrawableRes int errorImage, ImageView imageView) {
        // Both the placeholder and the error resource ids are ignored.
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_launcher));
    }
}

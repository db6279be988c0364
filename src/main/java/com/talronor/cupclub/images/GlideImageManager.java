/*
 * Each method starts a Glide request from the injected root context and differs only in where the
 * result goes: straight into an ImageView, into a view through a listener that reports to a
 * LoadImageCallback, into a callback or Observable as a raw bitmap, or into a view as a circular
 * drawable. The only state is that context, so one manager can serve many views.
 */
package com.talronor.cupclub.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import rx.Observable;

/**
 * Loads images with Glide, from urls or drawable resources. Requests start on the calling thread,
 * which must be the main thread; results are delivered on the main thread.
 */
@EBean
public class GlideImageManager implements ImageManager {

    /**
     * Injected root context; Glide.with ties each request to this context's lifecycle.
     */
    @RootContext
    Context context;

    @Override
    public void load(String url, ImageView view) {
        // into replaces any earlier request on the same view, so recycled views do not show a
        // stale image.
        Glide.with(context).load(url).into(view);
    }

    @Override
    public void load(String url, ImageView view, LoadImageCallback callback) {
        Glide.with(context)
                .load(url)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // callback may be null, in which case the load still runs and nothing is
                        // reported.
                        if (callback != null) callback.onError(e);
                        // false lets Glide show the error drawable, if any.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (callback != null) callback.onSuccess();
                        // false lets Glide put the drawable into the view as usual.
                        return false;
                    }
                })
                .into(view);
    }

    @Override
    public void load(@DrawableRes int drawableRes, ImageView view) {
        Glide.with(context).load(drawableRes).into(view);
    }

    /**
     * The bitmap comes at its original size. The callback is not called when loading fails.
     */
    @Override
    public void getBitmap(String url, BitmapCallback bitmapCallback) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // bitmapCallback is called without a null check, so it must not be null.
                        bitmapCallback.onSuccess(resource);
                    }
                });
    }

    @Override
    public void loadInCircle(String url, ImageView view) {
        // centerCrop crops the bitmap to the view's size first, so the circle fills the view.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(view) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // setCircular sets the corner radius to half the shorter side; a 120 by
                        // 120 bitmap gets a radius of 60.
                        circle.setCircular(true);
                        // The view gets the rounded drawable instead of the plain bitmap the
                        // parent target would set.
                        view.setImageDrawable(circle);
                    }
                });
    }

    /**
     * Emits one bitmap at its original size and completes, or errors when loading fails.
     */
    @Override
    public Observable<Bitmap> getBitmapObservable(String url) {
        // Each subscription starts its own Glide load; nothing here cancels it when the subscriber
        // unsubscribes.
        return Observable.create(subscriber ->
                Glide.with(context)
                        .load(url)
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                subscriber.onNext(resource);
                                // One value, then completion, matching the single image a load
                                // returns.
                                subscriber.onCompleted();
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                // Glide may fail without an exception, e.g. when decoding gives
                                // no bitmap.
                                subscriber.onError(e != null ? e : new Exception("Image not loaded: " + url));
                            }
                        }));
    }

    /**
     * A resource id of 0 or less means no placeholder or no error image.
     */
    @Override
    public void loadWithPlaceholderError(String url, @DrawableRes int placeholderImage, @DrawableRes int errorImage, ImageView imageView) {
        // The placeholder shows while the url loads; the error image replaces it if the load
        // fails.
        Glide.with(context)
                .load(url)
                .placeholder(placeholderImage)
                .error(errorImage)
                .into(imageView);
    }
}

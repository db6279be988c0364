/*
 * A memory-game card cell that shows a cover image until it is flipped to reveal a face drawable
 * supplied beforehand. Each flip is a two-stage turn around the vertical axis, wrapped in an
 * Observable: the first quarter-turn leaves the card edge-on, the image is swapped, and the second
 * quarter-turn brings the card back into view. The covered flag changes as soon as a flip is
 * requested, not when its animation ends. setImageView must be called before uncoverCard, or
 * uncovering yields an error. Nothing animates until the returned Observable is subscribed.
 */
package com.talronor.cupclub.challenges.memo2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talronor.cupclub.R;

import java.util.concurrent.TimeUnit;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DrawableRes;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@EViewGroup(R.layout.memo_card_item)
public class CardItemView extends LinearLayout {
    private static final String TAG = CardItemView.class.getSimpleName();
    /**
     * Length in milliseconds of each half of a flip, so a full flip takes about 400 ms.
     */
    private static final long FLIP_TIME = 200;

    @ViewById(R.id.memo_card_item_image)
    ImageView imageView;

    @DrawableRes(R.drawable.memo_box)
    Drawable coverDrawable;

    /**
     * Starts true because setCoverImage shows the cover once views are bound; the cover and
     * uncover methods change it before their animations run.
     */
    boolean isCovered = true;

    /**
     * Face image revealed by uncoverCard; it stays null until setImageView is called.
     */
    Drawable downloadedTile;

    /**
     * Need to implement this constructor to make AA working.
     * @param context context
     */
    public CardItemView(Context context) {
        super(context);
    }

    @AfterViews
    public void setCoverImage() {
        imageView.setImageDrawable(coverDrawable);
    }

    /**
     * Only stores the face; the visible image changes on the next uncover flip.
     */
    public void setImageView(Drawable drawable) {
        downloadedTile = drawable;
    }

    /**
     * Emits 0 when the card is edge-on and completes when the flip ends; without a face drawable
     * it returns an error Observable and leaves isCovered unchanged.
     */
    public Observable<Long> uncoverCard() {
        Observable<Long> observable;
        if (downloadedTile != null) {
            isCovered = false;
            observable = flipCard(downloadedTile);
        } else {
            Log.e(TAG, "Downloaded tile is null!");
            observable = Observable.error(new Throwable("Downloaded tile is null!"));
        }
        return observable;
    }

    public Observable<Long> coverCard() {
        isCovered = true;
        return flipCard(coverDrawable);
    }

    /**
     * The animators are created and started on the subscribing thread for each subscription, so
     * subscribing must happen on a thread with a Looper, normally the main thread.
     */
    private Observable<Long> flipCard(Drawable targetDrawable) {
        return Observable.create(
                subscriber -> {
                    // Make the card 'transparent'
                    ObjectAnimator flip = ObjectAnimator.ofFloat(imageView, "rotationY", 0, 90f); // vertical

                    // Add listener to set image back to normal and rotate again
                    flip.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Let the subscriber know that the card is edge-on
                            subscriber.onNext(0L);
                            // The image is swapped while the card is at 90 degrees and edge-on, so
                            // the change is not visible.
                            imageView.setImageDrawable(targetDrawable);

                            // Make card visible again, but rotate through -90deg
                            ObjectAnimator flipOut = ObjectAnimator.ofFloat(imageView, "rotationY", -90f, 0);
                            flipOut.setDuration(FLIP_TIME);
                            flipOut.start();
                            flipOut.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {
                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {
                                    // Completion is signalled only after the second half ends,
                                    // which lets merged flips report when all cards have settled.
                                    subscriber.onCompleted();
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {
                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {
                                }
                            });
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });

                    flip.setDuration(FLIP_TIME);

                    flip.start();
                }
        );
    }

    public boolean isCovered() {
        return isCovered;
    }

    /**
     * isCovered is already true during the one-second wait, although the face is still showing.
     * observeOn moves the timer tick to the main thread, so coverCard's animators start there.
     */
    public Observable<Long> coverCardDelayed() {
        isCovered = true;
        return Observable
                .timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(
                        tick -> coverCard()
                );
    }
}

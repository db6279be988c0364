/*
 * Subclass of DetailsChallengeImageView that loads the two marker drawables at construction and
 * notifies view-changed listeners once, after inflation. build creates an instance outside layout
 * inflation and calls onFinishInflate itself, so it gets the same one-time notification as an
 * inflated view.
 */
package com.talronor.cupclub.challenges.details;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import com.talronor.cupclub.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DetailsChallengeImageView_
        extends DetailsChallengeImageView {

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DetailsChallengeImageView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static DetailsChallengeImageView build(Context context, AttributeSet attrs) {
        DetailsChallengeImageView_ instance = new DetailsChallengeImageView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag limits the notification to the first onFinishInflate call on this instance.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This instance's notifier is swapped in while the drawables load, and the previous
        // notifier is restored afterwards so the setup of other views is left as it was.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        correctDrawable = ContextCompat.getDrawable(getContext(), R.drawable.challenge_details_correct);
        wrongDrawable = ContextCompat.getDrawable(getContext(), R.drawable.challenge_details_wrong);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

}

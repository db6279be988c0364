/*
 * Subclass of ProgressTimer that inflates the game_timer_view layout into itself, binds the
 * progress bar and text view, and moves timer changes onto the UI thread. The constructor
 * registers this object with its own notifier. onFinishInflate then inflates once and fires that
 * notifier, which calls onViewChanged to fill the view fields and then run afterViews. Each of
 * setTimer, updateTimer, hideTimer and goneTimer wraps the superclass call in a task handed to
 * UiThreadExecutor with no delay, so callers on other threads can drive the view.
 */
package com.talronor.cupclub.utils.views;

import android.content.Context;
import android.support.annotation.PluralsRes;
import android.util.AttributeSet;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.talronor.cupclub.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProgressTimer_
    extends ProgressTimer
    implements OnViewChangedListener
{

    /**
     * Makes onFinishInflate inflate and bind views only on its first call, whether that call comes
     * from build or from the framework after XML inflation.
     */
    private boolean alreadyInflated_ = false;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public ProgressTimer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static ProgressTimer build(Context context, AttributeSet attrs) {
        ProgressTimer_ instance = new ProgressTimer_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.game_timer_view, this);
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The notifier is swapped in only for the registration call, so this view attaches to its
        // own notifier. The previous notifier is put back afterward so outer registrations are not
        // disturbed.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public void onViewChanged(HasViews hasViews) {
        timerProgressbar = ((RoundCornerProgressBar) hasViews.findViewById(R.id.timer_progressbar));
        timerTV = ((TextView) hasViews.findViewById(R.id.timer_text));
        // afterViews runs only after both fields are assigned, so it can use them.
        afterViews();
    }

    public void setTimer(final int seconds, @PluralsRes final int PLURALS_ID) {
        // The task is posted with zero delay, so the superclass call may run after this method has
        // returned.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProgressTimer_.super.setTimer(seconds, PLURALS_ID);
            }

        }
        , 0L);
    }

    public void updateTimer(final long emittedTick) {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProgressTimer_.super.updateTimer(emittedTick);
            }

        }
        , 0L);
    }

    public void hideTimer() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProgressTimer_.super.hideTimer();
            }

        }
        , 0L);
    }

    public void goneTimer() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                ProgressTimer_.super.goneTimer();
            }

        }
        , 0L);
    }

}

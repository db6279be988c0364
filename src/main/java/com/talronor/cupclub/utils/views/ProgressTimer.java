/*
 * A countdown view made of a rounded progress bar and an optional text line showing the seconds
 * left. setTimer fixes the total in seconds and fills the bar, where each second counts as
 * DEFAULT_TIMER_DIVIDER units. updateTimer is then given the elapsed units: it shrinks the bar,
 * moves its colour from start to middle to end, and rewrites the text from the plural resource.
 * hideTimer and goneTimer hide the timer, cancelWithText puts a fixed message in the text line,
 * and a later setTimer starts over.
 */
package com.talronor.cupclub.utils.views;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.PluralsRes;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.talronor.cupclub.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.game_timer_view)
public class ProgressTimer
    extends LinearLayout
{

    /**
     * Plural resources to pass to setTimer as plurals_res; each is formatted with the seconds left
     * as both the quantity and the argument.
     */
    static public final int TIME_TO_FINISH = R.plurals.times_up_timer;

    static public final int TIME_TO_REMEMBER = R.plurals.remember_timer_text;

    static public final int TIME_TO_CONFIRM = R.plurals.confirm_timer_text;

    static public final int WAITING_FOR_OPPONENT = R.plurals.confirm_timer_text;

    @ViewById(R.id.timer_progressbar)
    RoundCornerProgressBar timerProgressbar;

    @ViewById(R.id.timer_text)
    TextView timerTV;

    private static final String TAG = ProgressTimer.class.getSimpleName();

    private int totalSeconds;
    /**
     * Stays at -1 until setTimer is called with a plural resource, and updateTimer writes text
     * only after that.
     */
    private int plurals = NO_RESOURCES_PLURAL_TEXT;
    private static final int NO_RESOURCES_PLURAL_TEXT = -1;
    // progress bar ticks per second
    private final int DEFAULT_TIMER_DIVIDER = 50;

    public ProgressTimer(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @AfterViews
    void afterViews()
    {
        // afterViews only logs an error for each child view that was not bound.
        Log.d(TAG, "After Views");
        if (timerProgressbar == null) {
            Log.e(TAG, "Timer progress bar is null!");
        }

        if (timerTV == null) {
            Log.e(TAG, "Timer text view is null!");
        }
    }

    boolean isTextSupported()
    {
        return timerTV != null;
    }

    // set timer no longer than 'time' parameter in seconds
    // starting timer will cause display this timerView
    @UiThread
    public void setTimer(int time, @PluralsRes int plurals_res)
    {
        plurals = plurals_res;
        // set total time seconds
        totalSeconds = time;

        // set visible
        setVisibility(VISIBLE);
        timerProgressbar.setVisibility(VISIBLE);
        // Max and progress are counted in ticks: 10 seconds give 500, which is a full bar.
        timerProgressbar.setMax(totalSeconds * DEFAULT_TIMER_DIVIDER);
        timerProgressbar.setProgress(totalSeconds * DEFAULT_TIMER_DIVIDER);
        timerProgressbar.setProgressColor(ContextCompat.getColor(getContext(), R.color.timer_progress_start));

        if (isTextSupported()) {
            Resources res = getContext().getResources();
            // The quantity and the format argument are both the total seconds, so the text starts
            // at the full time.
            String text = res.getQuantityString(plurals_res, totalSeconds, totalSeconds);
            timerTV.setText(text);
            timerTV.setVisibility(VISIBLE);
        }
    }

    public void setTimer(int time)
    {
        // set total time seconds
        totalSeconds = time;

        // set visible
        setVisibility(VISIBLE);
        // This form shows no text, and it needs the text view to be present in the layout.
        timerTV.setVisibility(GONE);
        timerProgressbar.setVisibility(VISIBLE);
        timerProgressbar.setMax(totalSeconds * DEFAULT_TIMER_DIVIDER);
        timerProgressbar.setProgress(totalSeconds * DEFAULT_TIMER_DIVIDER);
        timerProgressbar.setProgressColor(ContextCompat.getColor(getContext(), R.color.timer_progress_start));
    }

    @UiThread
    // update timer
    // just like timer - count downs
    public void updateTimer(long time)
    {
        // time counts elapsed ticks; with 10 seconds, a time of 200 leaves a progress of 300.
        long setProgress = totalSeconds * DEFAULT_TIMER_DIVIDER - time;

        // update progress/color
        timerProgressbar.setProgress(setProgress);
        // Above 35% of the maximum the start colour stays; with a max of 500, the middle colour
        // applies at 175 or below and the end colour at 75 or below.
        if (setProgress > 0.35 * totalSeconds * DEFAULT_TIMER_DIVIDER) {
            timerProgressbar.setProgressColor(ContextCompat.getColor(getContext(), R.color.timer_progress_start));
        } else if (setProgress > 0.15 * totalSeconds * DEFAULT_TIMER_DIVIDER) {
            timerProgressbar.setProgressColor(ContextCompat.getColor(getContext(), R.color.timer_progress_middle));
        } else {
            timerProgressbar.setProgressColor(ContextCompat.getColor(getContext(), R.color.timer_progress_end));
        }

        if (timerTV != null && plurals > NO_RESOURCES_PLURAL_TEXT) {
            Resources res = getContext().getResources();
            // Rounds up so that a partly used second still counts: a progress of 240 is 4.8
            // seconds and shows as 5.
            int secondsLeft = (int) Math.ceil((1.0f * setProgress) / (DEFAULT_TIMER_DIVIDER * 1.0f));

            String text = res.getQuantityString(plurals, secondsLeft, secondsLeft);
            timerTV.setText(text);
        }
    }

    // simple hide timer
    // timer can be showed again and again
    @UiThread
    public void hideTimer()
    {
        // INVISIBLE keeps the timer's space in the layout, unlike goneTimer.
        timerProgressbar.setVisibility(INVISIBLE);
        if (isTextSupported()) {
            timerTV.setVisibility(INVISIBLE);
        }
    }

    // timer can be used again by set time
    @UiThread
    public void goneTimer()
    {
        // The whole view is also taken out of the layout; only the setTimer forms make it visible
        // again.
        setVisibility(GONE);
        timerProgressbar.setVisibility(GONE);
        if (isTextSupported()) {
            timerTV.setVisibility(GONE);
        }
    }

    /**
     * Leaves the bar as it is, and shows the message only if the text view exists.
     */
    public void cancelWithText(@StringRes int text)
    {
        if (isTextSupported()) {
            timerTV.setText(text);
            timerTV.setVisibility(VISIBLE);
        }
    }
}

/*
 * Dialog shown while looking for an opponent. Once its views are bound, a chronometer counts up
 * from zero and the retry and play-with-computer buttons are hidden. stopTimer stops the count and
 * shows the buttons. Pressing a button notifies the Listener and hides the buttons again.
 * Dismissing stops the chronometer and forwards onDismiss. View fields stay null until binding, so
 * every method checks them first.
 */
package com.talronor.cupclub.challenges;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Chronometer;
import android.widget.TextView;

import com.talronor.cupclub.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.dialog_waiting_for_opponent)
public class WaitingForOpponentDialog extends DialogFragment {

    private static final String TAG = WaitingForOpponentDialog.class.getSimpleName();

    @ViewById(R.id.dialog_waiting_chronometer)
    Chronometer chronometer;

    @ViewById(R.id.dialog_waiting_title_text)
    TextView titleTextView;

    @ViewById(R.id.dialog_waiting_average_time_text)
    TextView averageWaitingTimeTextView;

    @ViewById(R.id.dialog_waiting_buttons_container)
    View buttonsContainer;

    /**
     * Stops startTimer from resetting a chronometer that is already running. It is cleared by
     * stopTimer and on dismiss.
     */
    private boolean isTimerRunning = false;
    private Listener listener;

    public static WaitingForOpponentDialog newInstance() {
        // Builds the subclass that does the view binding, so instances should come from here and
        // not from the constructor.
        return WaitingForOpponentDialog_.builder().build();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog waitingDialog = super.onCreateDialog(savedInstanceState);
        // Removes the window title bar, leaving only the layout's own title text.
        waitingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return waitingDialog;
    }

    @Click(R.id.dialog_waiting_try_again_button)
    void onTryAgainPressed() {
        if (listener != null) {
            listener.onTryAgainPressed();
        }
        // Buttons are hidden after the listener runs, whether or not a listener is set.
        changeButtonsVisibility(false);
    }

    @Click(R.id.dialog_waiting_play_with_computer_button)
    void onPlayAlonePressed() {
        if (listener != null) {
            listener.onPlayAlonePressed();
        }
        changeButtonsVisibility(false);
    }

    @AfterViews
    void initTimer() {
        // Runs once views are bound, so the chronometer exists here unless the layout lacks it.
        startTimer();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (chronometer != null) {
            chronometer.stop();
            isTimerRunning = false;
        }
        if (listener != null) {
            // Called on every dismissal, including ones not started from this dialog's buttons.
            listener.onDismiss();
        }
    }

    public void setTitle(String text) {
        if (titleTextView != null) {
            titleTextView.setText(text);
        }
    }

    @UiThread
    public void startTimer() {
        // Calling this twice while running does nothing, so elapsed time is kept.
        if (chronometer != null && !isTimerRunning) {
            Log.d(TAG, "startTimer: Chronometer active");
            changeButtonsVisibility(false);
            // A base of the current elapsed realtime makes the display start at 00:00.
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();
            isTimerRunning = true;
        }
    }

    public void stopTimer() {
        // Buttons are shown even if the chronometer was never bound.
        changeButtonsVisibility(true);
        if (chronometer != null) {
            chronometer.stop();
            isTimerRunning = false;
        }
    }

    /**
     * The listener may be null. Each callback site checks it before calling.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    private void changeButtonsVisibility(boolean visible) {
        if (buttonsContainer != null) {
            buttonsContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    interface Listener {
        void onTryAgainPressed();

        void onPlayAlonePressed();

        void onDismiss();
    }

}

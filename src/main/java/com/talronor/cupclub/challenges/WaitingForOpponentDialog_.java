/*
 * Hooks WaitingForOpponentDialog into the fragment lifecycle. onCreate registers this object with
 * the notifier that is current during init_, and onCreateView keeps the inflated layout in
 * contentView_. onViewCreated fires onViewChanged, which binds four views, wires the two buttons
 * to onTryAgainPressed and onPlayAlonePressed and then calls initTimer. onDestroyView drops the
 * view references, and startTimer is moved onto the UI thread.
 */
package com.talronor.cupclub.challenges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import com.talronor.cupclub.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views and buttons of WaitingForOpponentDialog and posts startTimer to the UI thread.
 * Create it through builder().
 */
public final class WaitingForOpponentDialog_ extends WaitingForOpponentDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // The earlier notifier comes back so that views made later report elsewhere.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Falls back to dialog_waiting_for_opponent only when the base class returns no view;
            // the inflated view is not attached to the container here.
            contentView_ = inflater.inflate(R.layout.dialog_waiting_for_opponent, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these lets the destroyed views be collected; a new view binds them again in
        // onViewChanged.
        contentView_ = null;
        chronometer = null;
        titleTextView = null;
        averageWaitingTimeTextView = null;
        buttonsContainer = null;
    }

    /**
     * This dialog has no beans to inject, so registering as a listener is all that happens before
     * super.onCreate.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the views, then runs initTimer.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static WaitingForOpponentDialog_.FragmentBuilder_ builder() {
        return new WaitingForOpponentDialog_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        chronometer = ((Chronometer) hasViews.findViewById(R.id.dialog_waiting_chronometer));
        titleTextView = ((TextView) hasViews.findViewById(R.id.dialog_waiting_title_text));
        averageWaitingTimeTextView = ((TextView) hasViews.findViewById(R.id.dialog_waiting_average_time_text));
        // buttonsContainer is kept as a plain View; the two buttons are looked up only to attach
        // listeners and are not stored.
        buttonsContainer = hasViews.findViewById(R.id.dialog_waiting_buttons_container);
        View view_dialog_waiting_try_again_button = hasViews.findViewById(R.id.dialog_waiting_try_again_button);
        View view_dialog_waiting_play_with_computer_button = hasViews.findViewById(R.id.dialog_waiting_play_with_computer_button);
        // A layout without this button gets no listener instead of failing.
        if (view_dialog_waiting_try_again_button!= null) {
            view_dialog_waiting_try_again_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WaitingForOpponentDialog_.this.onTryAgainPressed();
                }

            }
            );
        }
        if (view_dialog_waiting_play_with_computer_button!= null) {
            view_dialog_waiting_play_with_computer_button.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    WaitingForOpponentDialog_.this.onPlayAlonePressed();
                }

            }
            );
        }
        // initTimer runs last, after the views and click handlers are in place.
        initTimer();
    }

    @Override
    public void startTimer() {
        // Hands the call to the UI thread, so callers may use any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Calls the base method directly; going through this override would post the task
                // again endlessly.
                WaitingForOpponentDialog_.super.startTimer();
            }
        }, 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<WaitingForOpponentDialog_.FragmentBuilder_, WaitingForOpponentDialog>
    {


        @Override
        public WaitingForOpponentDialog build() {
            WaitingForOpponentDialog_ fragment_ = new WaitingForOpponentDialog_();
            // Arguments from the builder are set before the dialog is returned.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

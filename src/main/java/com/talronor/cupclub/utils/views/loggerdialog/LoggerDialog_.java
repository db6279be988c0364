/*
 * Wires LoggerDialog's view lifecycle. onCreate registers this fragment with its own notifier and
 * onCreateView inflates dialog_logger. onViewCreated then fires that notifier, which calls
 * onViewChanged to look up the text view and run showMessages, and showMessages subscribes to the
 * Logger. onDestroyView lets the base class unsubscribe first, then drops the view references.
 */
package com.talronor.cupclub.utils.views.loggerdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talronor.cupclub.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the log text of LoggerDialog and posts onMessageAdded to the UI thread. Create it through
 * builder().
 */
public final class LoggerDialog_ extends LoggerDialog
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this fragment's notifier current so the registration in init_ is recorded on it;
        // the previous notifier is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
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
        // A view made by the superclass wins; otherwise the layout is inflated with attachToRoot
        // false and kept for findViewById.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.dialog_logger, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The base method clears the Logger listener before the fields are nulled; a post already
        // queued then finds logTextView null and does nothing.
        super.onDestroyView();
        contentView_ = null;
        logTextView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the view, then runs showMessages.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LoggerDialog_.FragmentBuilder_ builder() {
        return new LoggerDialog_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        logTextView = ((TextView) hasViews.findViewById(R.id.logger_dialog_text));
        showMessages();
    }

    @Override
    public void onMessageAdded(final String message) {
        // Queued with an empty id and no delay, so the append runs on the UI thread whatever
        // thread added the message.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                LoggerDialog_.super.onMessageAdded(message);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LoggerDialog_.FragmentBuilder_, LoggerDialog>
    {


        @Override
        public LoggerDialog build() {
            LoggerDialog_ fragment_ = new LoggerDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

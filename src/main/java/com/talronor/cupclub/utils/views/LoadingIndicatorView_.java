/*
 * A subclass of LoadingIndicatorView that inflates the loading_indicator layout into itself and
 * binds its spinner image view. Each constructor registers the instance on its own view-changed
 * notifier, and the first onFinishInflate inflates the layout and fires that notifier, which calls
 * onViewChanged. The build methods call onFinishInflate directly, so instances created in code
 * also get their layout.
 */
package com.talronor.cupclub.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.talronor.cupclub.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LoadingIndicatorView_
    extends LoadingIndicatorView
    implements OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public LoadingIndicatorView_(Context context) {
        super(context);
        init_();
    }

    public LoadingIndicatorView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public LoadingIndicatorView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static LoadingIndicatorView build(Context context) {
        LoadingIndicatorView_ instance = new LoadingIndicatorView_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Guards against a second inflation when build and the framework both call
        // onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.loading_indicator, this);
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static notifier is swapped in only while registering and is then put back, so the
        // listener joins this instance's notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static LoadingIndicatorView build(Context context, AttributeSet attrs) {
        LoadingIndicatorView_ instance = new LoadingIndicatorView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static LoadingIndicatorView build(Context context, AttributeSet attrs, int defStyle) {
        LoadingIndicatorView_ instance = new LoadingIndicatorView_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only binds the field; no setup method is called after it here.
        spinner = ((ImageView) hasViews.findViewById(R.id.loading_spinner));
    }

}

/*
 * A subclass of EditTextLayout that inflates its layout, binds the edit text and error views, and
 * then runs initViews. Each constructor registers the instance as a view-changed listener on its
 * own notifier; the first onFinishInflate inflates the layout and fires that notifier, which leads
 * to onViewChanged. The build methods call onFinishInflate themselves, for instances made in code
 * rather than inflated from XML.
 */
package com.talronor.cupclub.utils.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.talronor.cupclub.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditTextLayout_ extends EditTextLayout
    implements OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public EditTextLayout_(Context context) {
        super(context);
        init_();
    }

    public EditTextLayout_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public EditTextLayout_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init_();
    }

    public static EditTextLayout build(Context context) {
        EditTextLayout_ instance = new EditTextLayout_(context);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // The flag makes inflation happen once, even when both build and the framework call
        // onFinishInflate.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.edit_text_layout, this);
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // The static current notifier is swapped in only for the registration and then restored,
        // so this listener lands on this instance's notifier without disturbing one in use
        // elsewhere.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static EditTextLayout build(Context context, AttributeSet attrs) {
        EditTextLayout_ instance = new EditTextLayout_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static EditTextLayout build(Context context, AttributeSet attrs, int defStyle) {
        EditTextLayout_ instance = new EditTextLayout_(context, attrs, defStyle);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        editText = ((EditText) hasViews.findViewById(R.id.edit_text_layout_et));
        errorTV = ((TextView) hasViews.findViewById(R.id.edit_text_layout_error));
        // Runs after binding, so the attribute values read in the parent constructor reach real
        // views.
        initViews();
    }

}

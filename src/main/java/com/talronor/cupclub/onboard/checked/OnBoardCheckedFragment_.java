/*
 * Connects OnBoardCheckedFragment to the view lifecycle through a notifier owned by each instance.
 * onCreate registers with it, onViewCreated fires it, and onViewChanged then reacts. No child
 * views are kept in fields, so onDestroyView has only the root view to drop.
 */
package com.talronor.cupclub.onboard.checked;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talronor.cupclub.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Inflates the layout of OnBoardCheckedFragment and runs startFragment once it exists.
 */
public final class OnBoardCheckedFragment_
    extends OnBoardCheckedFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is made current so the registration in init_ reaches it. The previous
        // notifier is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback inflation when the base class returns no view. attachToRoot is false
            // because the fragment manager attaches it.
            contentView_ = inflater.inflate(R.layout.fragment_on_board_checked, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the root view is held, since this class binds no child views into fields.
        contentView_ = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after super.onViewCreated, so startFragment runs after the base class has seen the
        // view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OnBoardCheckedFragment_.FragmentBuilder_ builder() {
        return new OnBoardCheckedFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs once per created view, so recreating the view, for example on return from the back
        // stack, runs startFragment again.
        startFragment();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OnBoardCheckedFragment_.FragmentBuilder_, OnBoardCheckedFragment>
    {


        @Override
        public OnBoardCheckedFragment build() {
            // Builds this subclass so its hooks run, and attaches the builder's arguments.
            OnBoardCheckedFragment_ fragment_ = new OnBoardCheckedFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

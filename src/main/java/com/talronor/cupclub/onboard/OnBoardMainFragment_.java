/*
 * Gives OnBoardMainFragment its layout and ties its view fields to the lifecycle through a
 * notifier private to each instance. Registration happens in onCreate, binding in onViewCreated,
 * and release in onDestroyView. The two container fields therefore hold views only between
 * onViewCreated and onDestroyView.
 */
package com.talronor.cupclub.onboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talronor.cupclub.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the two containers of OnBoardMainFragment and then starts its child fragments.
 */
public final class OnBoardMainFragment_
    extends OnBoardMainFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // init_ must run while this notifier is current, because registration goes to the current
        // notifier. The caller's notifier is restored afterwards.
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
            // Used when the base class returns no view. attachToRoot is false because the fragment
            // manager attaches the returned view.
            contentView_ = inflater.inflate(R.layout.fragment_on_board_main, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Both containers belong to the old hierarchy. onViewChanged assigns them again from the
        // next view.
        bottomContainer = null;
        topContainer = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reaches onViewChanged through the notifier this fragment registered with in onCreate.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OnBoardMainFragment_.FragmentBuilder_ builder() {
        return new OnBoardMainFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id yields null, and casting null succeeds, so startFragment can receive null
        // containers.
        bottomContainer = ((FrameLayout) hasViews.findViewById(R.id.on_board_bottom_container));
        topContainer = ((FrameLayout) hasViews.findViewById(R.id.on_board_top_container));
        // Called only after both containers are assigned, and again each time the view is
        // recreated.
        startFragment();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OnBoardMainFragment_.FragmentBuilder_, OnBoardMainFragment>
    {


        @Override
        public OnBoardMainFragment build() {
            // The instance is this subclass, so its lifecycle hooks run even though the declared
            // type is the base class.
            OnBoardMainFragment_ fragment_ = new OnBoardMainFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

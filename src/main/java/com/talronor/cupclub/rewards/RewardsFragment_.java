/*
 * Subclasses RewardsFragment to inject its presenter and adapter and to bind its list, progress
 * bar and error views for each created view. onCreate registers with a notifier private to this
 * fragment and fills presenter and rewardsAdapter from the activity. onViewCreated fires the
 * notifier, so onViewChanged binds the four views and then starts the presenter. onDestroyView
 * clears the four view fields but keeps the presenter and adapter for the next view.
 */
package com.talronor.cupclub.rewards;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talronor.cupclub.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RewardsFragment_
    extends RewardsFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Only this fragment registers with it, through init_ during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration goes to the current notifier, so this one is made current for init_ and the
        // previous one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The presenter and adapter are set before super.onCreate, so the base class can already
        // use them there.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Fallback inflation when the base class supplies no view. The fragment manager
            // attaches the result, so attachToRoot is false.
            contentView_ = inflater.inflate(R.layout.fragment_rewards, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // The views are released while the injected presenter and adapter stay. initPresenter runs
        // again once the next view is bound.
        recycler = null;
        progressBar = null;
        errorMessage = null;
        errorMessageIcon = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both are obtained with the hosting activity as context, which is attached by the time
        // onCreate runs.
        presenter = RewardsPresenter_.getInstance_(getActivity());
        rewardsAdapter = RewardsAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires after the base class's onViewCreated, so the four view fields are still unset
        // during that call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static RewardsFragment_.FragmentBuilder_ builder() {
        return new RewardsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // An id missing from the layout leaves its field null, and the cast of null succeeds.
        recycler = ((RecyclerView) hasViews.findViewById(R.id.recycler));
        progressBar = ((ProgressBar) hasViews.findViewById(R.id.progressbar));
        errorMessage = ((TextView) hasViews.findViewById(R.id.error_message));
        errorMessageIcon = ((ImageView) hasViews.findViewById(R.id.message_icon));
        // The presenter starts once every view is bound.
        initPresenter();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<RewardsFragment_.FragmentBuilder_, RewardsFragment>
    {


        @Override
        public RewardsFragment build() {
            // Creates this subclass so the injection and binding run, and attaches the builder's
            // arguments.
            RewardsFragment_ fragment_ = new RewardsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

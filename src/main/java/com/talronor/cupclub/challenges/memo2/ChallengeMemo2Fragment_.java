/*
 * Subclass of ChallengeMemo2Fragment that sets up the grid adapter and presenter, binds the grid
 * and queues card flips on the UI thread. onCreate registers the fragment on its notifier and
 * fills both fields before the base onCreate. After each onViewCreated, the notifier calls
 * onViewChanged, which binds the grid view and runs afterViews. coverCard and uncoverCard do not
 * run the base methods directly but queue them on the main thread.
 */
package com.talronor.cupclub.challenges.memo2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.talronor.cupclub.R;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChallengeMemo2Fragment_
        extends ChallengeMemo2Fragment
        implements HasViews, OnViewChangedListener {

    /**
     * Null outside the span from onCreateView to onDestroyView.
     */
    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this fragment's notifier while init_ registers the listener, then restores the
        // previous one.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated only when the base onCreateView returns null; attachToRoot is
        // false since the fragment manager adds the view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_challenge_memo, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped with the view so the old grid is not held; onViewChanged binds the new one.
        contentView_ = null;
        gridView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both fields are set before super.onCreate, so they exist before any base lifecycle
        // method runs.
        memoGridAdapter = MemoGridAdapter_.getInstance_(getActivity());
        presenter = MemoGamePresenter_.getInstance_(getActivity());
        // Beans are in place before the @AfterInject method runs.
        logInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the grid and then runs afterViews on every new view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The grid is bound first, so afterViews sees the grid of the current view.
        gridView = (GridView) hasViews.findViewById(R.id.fragment_challenge_memo_card_grid_view);
        afterViews();
    }

    @Override
    public void coverCard(final int position) {
        // Hands the call to the UI thread, so the flip animator starts there.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches the base method; an unqualified coverCard would
                // hit this override and queue itself again without end.
                ChallengeMemo2Fragment_.super.coverCard(position);
            }
        }, 0L);
    }

    @Override
    public void uncoverCard(final int position) {
        // Same hand-off as coverCard; position is final so the runnable can capture it.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChallengeMemo2Fragment_.super.uncoverCard(position);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, ChallengeMemo2Fragment> {

        @Override
        public ChallengeMemo2Fragment build() {
            // setArguments runs before the fragment is returned, so the arguments are in place by
            // onCreate.
            ChallengeMemo2Fragment_ fragment_ = new ChallengeMemo2Fragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

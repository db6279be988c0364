/*
 * Performs the wiring that the annotations on ChallengePuzzleFragment declare. In onCreate it
 * obtains the presenter and image manager. It inflates the layout, binds the two views once the
 * view exists and then runs prepareViews. It routes the @UiThread methods through
 * UiThreadExecutor. Instances are made through builder(), which returns this subclass with the
 * given arguments.
 */
package com.talronor.cupclub.challenges.puzzle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.images.GlideImageManager_;
import com.talronor.cupclub.utils.views.FitRecyclerView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChallengePuzzleFragment_ extends ChallengePuzzleFragment implements HasViews, OnViewChangedListener {


    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed only while init_ registers the listener, and the
        // previous notifier is restored afterwards, so the registration lands on
        // onViewChangedNotifier_ alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because lookups go only
        // through contentView_.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the superclass is kept. The puzzle layout is inflated only when the
        // superclass returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_challange_puzzle, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // super runs first because the parent's teardown still uses puzzleRecyclerView. Only then
        // are the view references cleared, so the destroyed view hierarchy is not held.
        super.onDestroyView();
        contentView_ = null;
        imagePreview = null;
        puzzleRecyclerView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both dependencies come from getInstance_ with the activity, and this runs in onCreate,
        // before any view exists.
        presenter = ChallengePuzzlePresenter_.getInstance_(getActivity());
        im = GlideImageManager_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged, which binds the view fields and then calls prepareViews, so the
        // presenter starts only after the views are set.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through this class's findViewById, so they search contentView_.
        imagePreview = (ImageView) hasViews.findViewById(R.id.image_preview);
        puzzleRecyclerView = (FitRecyclerView) hasViews.findViewById(R.id.puzzle_recycler_view);
        prepareViews();
    }

    @Override
    public void setImagePreviewVisible(final boolean visible) {
        // Each @UiThread method is handed to UiThreadExecutor with zero delay, and the runnable
        // calls the parent implementation, so callers on any thread reach the views on the main
        // thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChallengePuzzleFragment_.super.setImagePreviewVisible(visible);
            }
        }, 0L);
    }

    @Override
    public void setPuzzleRecyclerVisible(final boolean visible) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChallengePuzzleFragment_.super.setPuzzleRecyclerVisible(visible);
            }
        }, 0L);
    }

    @Override
    public void hideInstructionsAndShowPuzzle() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChallengePuzzleFragment_.super.hideInstructionsAndShowPuzzle();
            }
        }, 0L);
    }

    @Override
    public void hidePuzzle(final String img) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChallengePuzzleFragment_.super.hidePuzzle(img);
            }
        }, 0L);
    }

    @Override
    public void showLostConnectionMsg() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChallengePuzzleFragment_.super.showLostConnectionMsg();
            }
        }, 0L);
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, ChallengePuzzleFragment> {

        @Override
        public ChallengePuzzleFragment build() {
            // The builder's arguments are set on a new instance of this subclass, so the fragment
            // it returns gets the wiring above.
            ChallengePuzzleFragment_ fragment_ = new ChallengePuzzleFragment_();
            fragment_.setArguments(args);

            return fragment_;
        }
    }
}

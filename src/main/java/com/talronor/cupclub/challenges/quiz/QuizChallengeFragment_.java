/*
 * Subclass of QuizChallengeFragment that sets up the presenter, binds the pager and hover view,
 * and moves two calls onto the main thread. init_ runs inside onCreate before the base method,
 * registering the fragment on its notifier and setting the presenter. After the base
 * onViewCreated, the notifier calls onViewChanged, which binds both views and calls initQuiz.
 * nextQuestion and waitForOpponent only queue the base implementations on the main thread, so
 * their effects come after the caller returns.
 */
package com.talronor.cupclub.challenges.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.viewpager.BaseViewPager;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuizChallengeFragment_
        extends QuizChallengeFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Root of the current view, the only place findViewById searches.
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
        // The base's own view is kept; the quiz layout is inflated only when it returns null, with
        // attachToRoot false because the fragment manager attaches it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_challenge_quiz, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Both bound views are cleared with the view so nothing keeps the old hierarchy;
        // onViewChanged binds them again for the next view.
        viewPager = null;
        hoverView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so the presenter exists for every later lifecycle method of
        // the base.
        presenter = QuizChallengePresenter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The base attaches the presenter first, so initQuiz starts an attached one.
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Only the pager needs a cast, which throws ClassCastException if the layout holds another
        // type under this id; the hover view stays a plain View.
        viewPager = (BaseViewPager) hasViews.findViewById(R.id.fragment_challenge_quiz_viewpager);
        hoverView = hasViews.findViewById(R.id.fragment_challenge_quiz_hover);
        initQuiz();
    }

    @Override
    public void nextQuestion() {
        // Hands the call to the UI thread, so the presenter may call from any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches the base method; an unqualified call would hit
                // this override and queue itself again forever.
                QuizChallengeFragment_.super.nextQuestion();
            }
        }, 0L);
    }

    @Override
    public void waitForOpponent(final boolean wait) {
        // wait is final so the runnable can capture it; the base sees the value passed at call
        // time even though it runs later.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                QuizChallengeFragment_.super.waitForOpponent(wait);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, QuizChallengeFragment> {

        @Override
        public QuizChallengeFragment build() {
            // Arguments are attached before the fragment is returned, so they are readable from
            // onCreate.
            QuizChallengeFragment_ fragment_ = new QuizChallengeFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}

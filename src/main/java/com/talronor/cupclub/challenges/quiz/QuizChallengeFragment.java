/*
 * Hosts the quiz as a pager of question pages and connects it to QuizChallengePresenter. The
 * presenter is attached in onViewCreated, started after the views are injected and detached in
 * onDestroyView. It supplies the questions through loadQuestions, which builds the pager. A tapped
 * answer arrives through onAnswerChosen and goes to the presenter with the current question; the
 * presenter drives waitForOpponent and nextQuestion. Each page selection tells the presenter that
 * a new question has started, and once a page move comes to rest the waiting cover is hidden.
 */
package com.talronor.cupclub.challenges.quiz;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import com.talronor.cupclub.R;
import com.talronor.cupclub.challenges.common.ChallengeCommonFragment;
import com.talronor.cupclub.utils.viewpager.BaseViewPager;
import com.talronor.cupclub.utils.viewpager.DepthPageTransformer;
import com.talronor.proxyapi.data.response.challenges.QuizAnswer;
import com.talronor.proxyapi.data.response.challenges.QuizQuestion;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_challenge_quiz)
public class QuizChallengeFragment extends ChallengeCommonFragment implements QuizChallengeContract.View, ViewPager.OnPageChangeListener, QuizChallengeContract.AnswerCallback {

    public static final String TAG = QuizChallengeFragment.class.getSimpleName();

    @ViewById(R.id.fragment_challenge_quiz_viewpager)
    BaseViewPager viewPager;

    @ViewById(R.id.fragment_challenge_quiz_hover)
    View hoverView;

    @Bean
    QuizChallengePresenter presenter;

    private QuizViewPagerAdapter adapter;
    private List<QuizQuestion> quizQuestionList;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @AfterViews
    void initQuiz() {
        presenter.start();
    }

    @Override
    public void loadQuestions(List<QuizQuestion> quizQuestionList) {
        // The list is kept so that getCurrentQuestion can map the pager index back to a question.
        this.quizQuestionList = quizQuestionList;
        setViewPager();
    }

    private void setViewPager() {
        adapter = new QuizViewPagerAdapter(getChildFragmentManager(), quizQuestionList);
        adapter.setAnswerCallback(this);

        viewPager.setAdapter(adapter);
        // With swiping off, pages change only through nextQuestion.
        viewPager.setSwipeEnabled(false);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        viewPager.addOnPageChangeListener(this);

        // ViewPager does not report its first page as selected when an adapter is set, so the
        // start of the first question is signaled here by hand.
        onPageSelected(0);
    }

    @Override
    public void onAnswerChosen(QuizAnswer quizAnswer) {
        presenter.onAnswer(getCurrentQuestion(), quizAnswer);
    }

    @Override
    public QuizQuestion getCurrentQuestion() {
        // The pager index doubles as the list index, so page 2 returns the third question.
        return quizQuestionList.get(getCurrentQuestionNumber());
    }

    @Override
    public int getCurrentQuestionNumber() {
        return viewPager.getCurrentItem();
    }

    @Override
    public boolean isLastQuestionVisible() {
        // True only on the final page: with 5 pages, only index 4 gives 4 + 1 == 5.
        return viewPager.getCurrentItem() + 1 == adapter.getCount();
    }

    @Override
    @UiThread
    public void nextQuestion() {

        // Runs on the UI thread and does nothing while the pager view is null.
        if(viewPager != null) {

            // On the last page there is no page to move to, so the presenter is told the quiz is
            // over.
            if(viewPager.getCurrentItem() + 1 >= adapter.getCount()) {
                presenter.onQuizFinished();
            } else {
                viewPager.setTransitionSpeed(300);
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
        }
    }

    @Override
    @UiThread
    public void waitForOpponent(boolean wait) {

        hoverView.setVisibility(wait ? View.VISIBLE : View.GONE);
        // Only waiting replaces the timer; hiding the hover leaves the shown question's timer.
        if (wait) {
            cancelTimerWithText(R.string.waiting_for_opponent_text);
        }
    }

    @Override
    public void onPageSelected(int position) {
        Log.d(TAG, "onPageSelected: ");
        // The page index is ignored, so every selected page starts with the default answer time of
        // 10.
        presenter.nextQuestionLoaded(QuizChallengeLogic.DEFAULT_ANSWER_TIME);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        Log.d(TAG, "onPageScrollStateChanged: State: " + state);
        // Once an animated move comes to rest, the waiting cover is removed, so it stays up only
        // until the next question is in place.
        if(state == ViewPager.SCROLL_STATE_IDLE) {
            waitForOpponent(false);
        }
    }
}

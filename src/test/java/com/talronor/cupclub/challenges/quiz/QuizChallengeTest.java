/*
 * Plays the quiz duel against a bot on a Robolectric screen and checks it four ways: a full
 * five-question game through the fragment, the scoring rules called directly on the logic,
 * question pages that survive having their views rebuilt or the quiz restored from saved state,
 * and the presenter's handling of a failed load and of a view that leaves mid-load. The helpers
 * find a question's page by the pager's fragment tag, read its answer rows, and click a row whose
 * text matches a right or wrong answer of the current question.
 */
package com.talronor.cupclub.challenges.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.TestSupport;
import com.talronor.cupclub.challenges.BotGame;
import com.talronor.cupclub.challenges.ChallengeActivity;
import com.talronor.cupclub.challenges.GameType;
import com.talronor.cupclub.challenges.data.ChallengeProvider;
import com.talronor.cupclub.challenges.data.ChallengeProviderImpl_;
import com.talronor.proxyapi.data.response.challenges.QuizAnswer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;

/**
 * RecyclerView.getChildCount counts only laid-out rows, so the three-row waits below depend on the
 * 360 by 1200 dp screen this configuration gives every test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class QuizChallengeTest {

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so a game one test started is ended before the
        // next test.
        BotGame.end();
    }

    @Test
    public void rightAnswersScoreWrongOnesDoNotAndTheLastQuestionEndsTheQuiz() {
        ChallengeActivity activity = BotGame.play(GameType.QUIZ);
        QuizChallengeFragment quiz = (QuizChallengeFragment) BotGame.game(activity);
        int total = 0;
        for (int question = 0; question < 5; question++) {
            // The loop index is copied into an effectively final local so the wait lambda can
            // capture it.
            int number = question;
            // the bot answers each points update within ~3.7 s, then the next question shows; its
            // countdown has ticked, which sets the answer time
            TestSupport.waitFor("question " + (number + 1), () -> quiz.getCurrentQuestionNumber() == number
                    && rows(quiz, number) != null && rows(quiz, number).getChildCount() == 3
                    && BotGame.timer(activity).getProgress() < 500);
            // Only the second question is answered wrong, so four answers score and one adds
            // nothing.
            boolean right = question != 1;
            // the answer time is read from the ticks (50 a second) the header's countdown shows
            float tick = 500 - BotGame.timer(activity).getProgress();
            // Ticks run at 50 a second out of 500. For example, progress 400 gives tick 100, which
            // is 2 s used, so the factor is (10 - 2) / 10 = 0.8 and a 100-point question scores
            // 80. The int cast truncates, as the logic test below expects.
            int expected = right ? (int) (quiz.getCurrentQuestion().getPoints() * ((10f - tick / 50f) / 10f)) : 0;
            answer(quiz, number, right);
            total += expected;
            // the header shows it, but for the last answer, which ends the quiz
            if (question < 4) {
                assertEquals(String.valueOf(total), BotGame.text(activity, R.id.challenge_user_score));
            }
        }
        // the bot, answering in about 3.7 s, scored about 63 for each right one of the four updates: a
        // win, which doubles the total
        assertEquals("Yeah! " + 2 * total + " points in this duel", BotGame.result());
        // a quiz that names no question has none
        List<Throwable> none = new ArrayList<>();
        // An empty list of question ids makes the provider's Observable fail. The error is
        // collected instead of thrown so its message can be read.
        ChallengeProviderImpl_.getInstance_(activity).getQuizQuestions(Collections.emptyList()).subscribe(q -> { }, none::add);
        assertEquals("No data found.", none.get(0).getMessage());
    }

    @Test
    public void aRightAnswerScoresByTheTimeLeftAndTheTotalByTheOutcome() {
        QuizChallengeLogic logic = QuizChallengeLogic_.getInstance_(TestSupport.context());
        // Arguments are points, seconds used and the limit: 100 * (10 - 4) / 10 = 60. The next
        // case gives 7 * 0.5 = 3.5, truncated to 3.
        assertEquals(60, logic.calculatePointsForAnswer(100, 4, 10));
        assertEquals(3, logic.calculatePointsForAnswer(7, 5, 10));
        // 2.5 s of 10 keeps 75 of the 100 points. The wrong answer after it adds 0, leaving 75.
        logic.onAnswer(100, true, 2.5f);
        logic.onAnswer(100, false, 0);
        assertEquals(75, logic.getMyPoints());
        // a tie counts as success and keeps the points, a win doubles them, a loss clears them
        logic.setOpponentPoints(75);
        assertTrue(logic.isQuizFinishedSuccessfully());
        assertEquals(75, logic.calculateTotalQuizPoints());
        logic.setOpponentPoints(74);
        assertEquals(150, logic.calculateTotalQuizPoints());
        logic.setOpponentPoints(151);
        assertFalse(logic.isQuizFinishedSuccessfully());
        assertEquals(0, logic.calculateTotalQuizPoints());
    }

    @Test
    public void aPageMadeAgainKeepsItsNumberItsTimerAndTakesAnswers() {
        ChallengeActivity activity = BotGame.play(GameType.QUIZ);
        QuizChallengeFragment quiz = (QuizChallengeFragment) BotGame.game(activity);
        // The first page's rows appear asynchronously, so the test polls until all three answer
        // rows are laid out.
        TestSupport.waitFor("question 1", () -> rows(quiz, 0) != null && rows(quiz, 0).getChildCount() == 3);
        // the pager's detach and attach of a page it left behind: the page's view is made again
        Fragment page = page(quiz, 0);
        // commitNow runs each transaction at once, so the page's view is already rebuilt when the
        // count text is read.
        quiz.getChildFragmentManager().beginTransaction().detach(page).commitNow();
        quiz.getChildFragmentManager().beginTransaction().attach(page).commitNow();
        assertEquals("1/5", ((TextView) page.getView().findViewById(R.id.fragment_challenge_quiz_text_count)).getText().toString());

        // the system makes the quiz and its pages again from their saved state, as after a rotation;
        // their countdown stands still on the test's clock
        BotGame.clock();
        // The generated subclass is filled from the old fragment's saved state and swapped into
        // the same container, which rebuilds the child pages too.
        QuizChallengeFragment restored = new QuizChallengeFragment_();
        restored.setInitialSavedState(activity.getSupportFragmentManager().saveFragmentInstanceState(quiz));
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, restored).commitNow();
        TestSupport.waitFor("question 1 again", () -> rows(restored, 0) != null && rows(restored, 0).getChildCount() == 3);
        // the pager settling hides the hover and leaves the question's countdown
        TextView timer = activity.findViewById(R.id.challenge_progress_timer).findViewById(R.id.timer_text);
        String countdown = timer.getText().toString();
        // The pager callback is called directly. Idling the main looper then runs anything it
        // posted before the timer text is compared.
        restored.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
        ShadowLooper.idleMainLooper();
        assertEquals(countdown, timer.getText().toString());
        // answered before any tick: all the question's points
        answer(restored, 0, true);
        // No tick has passed, so the factor is (10 - 0) / 10 and the presenter's logic holds the
        // question's full points.
        assertEquals(restored.getCurrentQuestion().getPoints(), restored.presenter.challengeLogic.getMyPoints());
    }

    @Test
    public void aFailedLoadShowsTheErrorAndALoadTheScreenLeftIsDropped() {
        BotGame.connect(GameType.QUIZ, "quiz");
        QuizChallengePresenter failed = QuizChallengePresenter_.getInstance_(TestSupport.context());
        // The fake provider fails every question load. The recorder logs the name of each view
        // method the presenter calls.
        failed.challengeProvider = BotGame.fake(ChallengeProvider.class, "getQuizQuestions",
                args -> Observable.error(new IOException("offline")));
        List<String> calls = new ArrayList<>();
        failed.attachView(BotGame.recorder(QuizChallengeContract.View.class, calls));
        failed.start();
        TestSupport.waitFor("the error", () -> calls.contains("showError"));

        AtomicBoolean asked = new AtomicBoolean();
        AtomicBoolean dropped = new AtomicBoolean();
        QuizChallengePresenter left = QuizChallengePresenter_.getInstance_(TestSupport.context());
        left.challengeProvider = BotGame.fake(ChallengeProvider.class, "getQuizQuestions",
                args -> Observable.never().doOnSubscribe(() -> asked.set(true)).doOnUnsubscribe(() -> dropped.set(true)));
        left.attachView(BotGame.recorder(QuizChallengeContract.View.class, new ArrayList<>()));
        left.start();
        TestSupport.waitFor("the load", asked::get);
        // Detaching the view must unsubscribe the pending load, which is checked straight after
        // it.
        left.detachView();
        assertTrue(dropped.get());
    }

    /**
     * Returns null until the page and its view exist, so wait conditions can poll it safely.
     */
    public static RecyclerView rows(QuizChallengeFragment quiz, int question) {
        Fragment page = page(quiz, question);
        return page == null || page.getView() == null ? null
                : page.getView().findViewById(R.id.fragment_challenge_quiz_questions_recycler);
    }

    private static Fragment page(QuizChallengeFragment quiz, int question) {
        // FragmentPagerAdapter tags each page as android:switcher:, then the pager's view id, a
        // colon and the position. Rebuilding that tag finds the page without the adapter.
        return quiz.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fragment_challenge_quiz_viewpager + ":" + question);
    }

    /**
     * Only answers whose isCorrect equals the wanted kind are looked for. Each one is matched by
     * text against the laid-out rows, and the first match is clicked and the looper idled. When no
     * row matches, the method throws AssertionError.
     */
    public static void answer(QuizChallengeFragment quiz, int question, boolean right) {
        RecyclerView rows = rows(quiz, question);
        for (QuizAnswer answer : quiz.getCurrentQuestion().getAnswers()) {
            // The kind check sits in the loop condition, so answers of the other kind skip the row
            // scan altogether.
            for (int i = 0; answer.isCorrect() == right && i < rows.getChildCount(); i++) {
                TextView text = rows.getChildAt(i).findViewById(R.id.fragment_challenge_quiz_item_text);
                // contentEquals compares the answer with the row's CharSequence without turning it
                // into a String.
                if (answer.getAnswer().contentEquals(text.getText())) {
                    rows.getChildAt(i).performClick();
                    ShadowLooper.idleMainLooper();
                    return;
                }
            }
        }
        throw new AssertionError("no " + (right ? "right" : "wrong") + " answer");
    }
}

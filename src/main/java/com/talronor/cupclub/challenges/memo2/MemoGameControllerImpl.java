/*
 * Runs one memory-card round. setDataAndProceed loads the cards and starts a two-phase countdown:
 * a memorize phase, then a play phase. Both phases push their ticks into one shared subject, which
 * the presenter reads through getTimerObservable. Each play tick lowers the points linearly. The
 * round ends as a win once all pairs are matched, or as a loss with zero points when play time
 * runs out or the points fall below the threshold given to setPointsThreshold.
 */
package com.talronor.cupclub.challenges.memo2;

import android.util.Log;

import com.talronor.cupclub.challenges.ProgressEmitter;
import com.talronor.cupclub.challenges.common.GameResult;
import com.talronor.proxyapi.data.response.challenges.Card;
import com.talronor.proxyapi.data.response.challenges.MemoData;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@EBean
public class MemoGameControllerImpl implements Memo2ChallengeContract.GameController {

    private static final String TAG = MemoGameControllerImpl.class.getSimpleName();

    /**
     * Replaced by the MemoData's card list; the indexes passed to isCardAMatch are positions in
     * this list.
     */
    private List<Card> cards = new ArrayList<>();
    private MemoData memoData;
    private int gamePoints;
    private Memo2ChallengeContract.Presenter gameMainPresenter;
    private Observable<Long> timerObservable;
    /**
     * Receives every tick of both phases and passes it to the presenter and to the threshold
     * watch. It is created only in setDataAndProceed, so getTimerObservable and setPointsThreshold
     * need that call first.
     */
    private Subject<Long, Long> timerSubject;
    private Subscription timerSubscribtion, maxPointsSubscribtion;
    private int timeToFinish;
    private int maxPoints;
    /**
     * Pairs found so far; the round is won when this reaches half the card count.
     */
    private int matches = 0;

    @Override
    public void setPresenter(Memo2ChallengeContract.Presenter gameMainPresenter) {
        this.gameMainPresenter = gameMainPresenter;
    }

    @Override
    public void setDataAndProceed(MemoData memoData, int maxPoints) {
        Log.d(TAG, "Setting game data");
        timerSubject = PublishSubject.create();
        this.memoData = memoData;
        this.cards = memoData.getCards();
        this.maxPoints = maxPoints;
        // No time is lost before the game's countdown, so the points start at the maximum.
        this.gamePoints = maxPoints;
        startInstruction();
    }

    @Override
    public boolean isCardAMatch(int storedCardId, int id) {
        // Two cards match when they share a set id.
        int chosenCardSet = cards.get(id).getSetId();
        int previousCardSet = cards.get(storedCardId).getSetId();

        boolean result = false;
        if (chosenCardSet == previousCardSet) {
            Log.d(TAG, "isCardAMatch: TRUE");
            result = true;
            matches++;
            // For example, with 12 cards the sixth true result ends the round as a win, so each
            // matched pair should be checked only once.
            if (matches == cards.size() / 2) {
                gameFinished();
            }
        }
        return result;
    }

    @Override
    public int getCurrentPoints(GameResult gameResult) {
        // A loss always scores zero; any other result gets the points left after the last play
        // tick.
        return GameResult.LOSE == gameResult ? 0 : gamePoints;
    }

    @Override
    public Observable<Long> getTimerObservable() {
        // The subject does not replay past ticks, so a subscriber sees only ticks after it
        // subscribes; a slow subscriber gets just the newest one.
        return timerSubject.asObservable().onBackpressureLatest();
    }

    @Override
    public void setPointsThreshold(int pointsThreshold) {
        // Calls timesUp once, on the first tick at which the points have dropped under the
        // threshold; take(1) ends the watch there. During the memorize phase the points stay at
        // the maximum, so it fires then only if the threshold is above that.
        maxPointsSubscribtion = timerSubject
            .compose(ProgressEmitter.toSeconds())
            .filter(elapsedSeconds -> pointsThreshold > gamePoints)
            .take(1)
            .subscribe(elapsedSeconds -> timesUp(),
                e -> Log.e(TAG, "Points subscribtion error: " + e.getMessage()));
    }

    private void startInstruction() {
        final int timeToRemember = memoData.getTimeToRemember();
        // startGame() runs right away while this chain is built, which sets timeToFinish. Its play
        // timer is subscribed, and onGameStarted called, only after the memorize timer completes.
        timerObservable = ProgressEmitter.startProgressEmitter(timeToRemember)
            .doOnSubscribe(() -> gameMainPresenter.onInstructionsStarted(timeToRemember))
            .doOnUnsubscribe(() -> Log.d(TAG, "Unsubscribed from startInstruction"))
            .doOnError(e -> Log.e(TAG, e.getMessage()))
            .concatWith(startGame());

        // Feeding the subject lets the presenter and the threshold watch share one running timer.
        timerSubscribtion = timerObservable.subscribe(timerSubject);
    }

    private Observable<Long> startGame() {
        timeToFinish = memoData.getTimeToFinish();
        timerObservable = ProgressEmitter.startProgressEmitter(timeToFinish)
            .doOnSubscribe(() -> {
                Log.d(TAG, "Subscribed to timer in startGame()");
                gameMainPresenter.onGameStarted(timeToFinish);
            })
            .doOnNext(time -> updatePoints(Math.ceil(time / (double) ProgressEmitter.DEFAULT_TIMER_DIVIDER)))
            .doOnCompleted(this::timesUp)
            .doOnError(e -> Log.e(TAG, e.getMessage()));

        return timerObservable;
    }

    private void updatePoints(double timeElapsed) {
        // Points fall linearly from maxPoints to zero. For example, maxPoints 1000, timeToFinish
        // 60 and 15 elapsed give 1000 - 1000*15/60 = 750; intValue drops any fraction.
        gamePoints = Double.valueOf(maxPoints - ((maxPoints * timeElapsed) / timeToFinish)).intValue();
    }

    private void gameFinished() {
        // Stopping both subscriptions before reporting keeps the timer's completion and the
        // threshold watch from also calling timesUp after a win.
        if (maxPointsSubscribtion != null) {
            maxPointsSubscribtion.unsubscribe();
        }
        if (timerSubscribtion != null) {
            timerSubscribtion.unsubscribe();
        }
        gameMainPresenter.onGameCompleted(true, gamePoints);
    }

    /**
     * Reached from timer completion or from the threshold watch; it reports a loss with zero
     * points.
     */
    final void timesUp() {
        if (maxPointsSubscribtion != null) {
            maxPointsSubscribtion.unsubscribe();
        }
        if (timerSubscribtion != null) {
            timerSubscribtion.unsubscribe();
        }
        gameMainPresenter.onGameCompleted(false, 0);
    }
}

/*
 * Runs a two-phase countdown: a preview phase of getShowImageTime, then an arranging phase of
 * getShowImageArrangeTime. Both phases are concatenated and fed into one PublishSubject, which
 * consumers read through getTimerObservable. Each arranging tick lowers the points linearly from
 * maxPoints. Running out of time, or falling below the threshold, calls timesUp and reports a loss
 * with zero points. gameFinished reports a win with the current points.
 */
package com.talronor.cupclub.challenges.puzzle;

import android.util.Log;

import com.talronor.cupclub.challenges.ProgressEmitter;
import com.talronor.cupclub.challenges.common.GameResult;
import com.talronor.proxyapi.data.response.challenges.PuzzleData;

import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@EBean
class PuzzleLogic implements PuzzleContract.Logic {
    private static final String TAG = "PuzzleLogic";
    private PuzzleContract.Presenter presenter;
    private int gamePoints;
    private PuzzleData puzzleData;
    private Observable<Long> timerObservable;
    private Subject<Long, Long> timerSubject;
    private int maxPoints;
    private Subscription maxPointsSubscribtion;
    private Subscription timerSubscription;

    @Override
    public void setPresenter(PuzzleContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setDataAndProceed(PuzzleData puzzleData, int maxPoints) {
        this.maxPoints = maxPoints;
        // No time is lost before the game's countdown, so the points start at the maximum.
        this.gamePoints = maxPoints;
        // getTimerObservable and setPointsThreshold read this subject, so they only work after
        // setDataAndProceed.
        this.timerSubject = PublishSubject.create();
        this.puzzleData = puzzleData;
        startInstruction();
    }

    private void startInstruction() {

        int timeToRemember  = puzzleData.getShowImageTime();
        // startGame() builds its stream right away, but concat subscribes to it only after the
        // preview emitter completes, so onGameStarted fires when the phase changes.
        timerObservable = ProgressEmitter.startProgressEmitter(timeToRemember)
                .doOnSubscribe(() -> presenter.onInstructionsStarted(timeToRemember))
                .doOnUnsubscribe(() -> Log.d(TAG, "Unsubscribe from startInstruction"))
                .doOnError(e -> Log.e(TAG, e.getMessage()))
                .concatWith(startGame());

        timerSubscription = timerObservable.subscribe(timerSubject);

    }

    private Observable<Long> startGame() {
        int timeToFinish = puzzleData.getShowImageArrangeTime();

        // When startInstruction stores the concatenated stream, it overwrites this assignment.
        timerObservable = ProgressEmitter.startProgressEmitter(timeToFinish)
                .doOnSubscribe(() -> {
                    Log.d(TAG, "Subscribed to timer in startGame()");
                    presenter.onGameStarted(timeToFinish);
                })
                .doOnNext(elapsed -> {
                    updatePoints(elapsed / ProgressEmitter.DEFAULT_TIMER_DIVIDER);
                })
                .doOnCompleted(this::timesUp)
                .doOnError(e -> Log.e(TAG, e.getMessage()));


        return timerObservable;
    }

    @Override
    public Observable<Long> getTimerObservable() {
        // The subject is hot, so a subscriber sees only ticks emitted after it subscribes. A slow
        // consumer keeps only the newest tick.
        return timerSubject.asObservable().onBackpressureLatest();
    }

    @Override
    public void gameFinished() {
        // Unsubscribing stops the countdown, so its completion cannot also run timesUp after a
        // win.
        if (maxPointsSubscribtion != null) maxPointsSubscribtion.unsubscribe();
        if (timerSubscription != null) timerSubscription.unsubscribe();
        this.presenter.onGameCompleted(true, gamePoints);
    }

    @Override
    public int getCurrentPoints(GameResult gameResult) {
        // A loss scores 0 whatever gamePoints holds.
        return GameResult.LOSE == gameResult ? 0 : this.gamePoints;
    }

    private void updatePoints(double timeElapsed) {
        //p = MAX - (MAX * t/T)
        this.gamePoints = Double.valueOf(maxPoints - (maxPoints * timeElapsed  / puzzleData.getShowImageArrangeTime())).intValue();
    }

    /**
     * Reached when the arranging countdown completes and from the threshold subscription. Both
     * paths report a loss with 0 points.
     */
    final void timesUp() {
        if (maxPointsSubscribtion != null) maxPointsSubscribtion.unsubscribe();
        if (timerSubscription != null) timerSubscription.unsubscribe();
        this.presenter.onGameCompleted(false, 0);
    }

    @Override
    public void setPointsThreshold(int pointsThreshold) {
        // gamePoints holds maxPoints until game ticks update it, so ticks of the instruction
        // phase count as too low only for a threshold above the maximum. take(1) ends the game
        // only once.
        this.maxPointsSubscribtion = timerSubject
                .compose(ProgressEmitter.toSeconds())
                .filter(value -> pointsThreshold > gamePoints)
                .take(1)
                .subscribe(value -> timesUp(),
                        e -> Log.e(TAG, "Points subscription error: "+ e.getMessage()));
    }
}

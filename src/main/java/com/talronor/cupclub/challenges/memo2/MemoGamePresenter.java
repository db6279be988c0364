/*
 * Runs one memo challenge from loading to result. It loads the challenge for the first challenge
 * id held by the connection controller and fetches one bitmap per set image. Once every bitmap has
 * arrived, it hands the grid, cards and images to the view, and the pattern and points to the game
 * controller. The game-phase callbacks drive the view through the memorise, play and finish
 * phases. The connection-controller callbacks carry opponent and connection events. attachView
 * must run before start and before any callback, because they all use the view. detachView cancels
 * both subscriptions and unregisters the listener.
 */
package com.talronor.cupclub.challenges.memo2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.talronor.cupclub.R;
import com.talronor.cupclub.challenges.ChallengeManager;
import com.talronor.cupclub.challenges.ErrorMessageProvider;
import com.talronor.cupclub.challenges.ProgressEmitter;
import com.talronor.cupclub.challenges.common.GameResult;
import com.talronor.cupclub.challenges.connection.management.ChallengeConnectionData;
import com.talronor.cupclub.challenges.connection.management.InGameCommunicationController;
import com.talronor.cupclub.challenges.data.ChallengeProvider;
import com.talronor.cupclub.challenges.data.ChallengeProviderImpl;
import com.talronor.cupclub.challenges.data.ChallengeResultSaver;
import com.talronor.cupclub.images.GlideImageManager;
import com.talronor.cupclub.images.ImageManager;
import com.talronor.proxyapi.data.response.challenges.Challenge;
import com.talronor.proxyapi.data.response.challenges.MemoChallenge;
import com.talronor.proxyapi.data.response.challenges.MemoData;
import com.talronor.proxyapi.data.response.challenges.SetImage;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.Subscription;

@EBean
public class MemoGamePresenter implements Memo2ChallengeContract.Presenter, InGameCommunicationController.Listener {

    private static final String TAG = MemoGamePresenter.class.getSimpleName();

    @Bean(ChallengeProviderImpl.class)
    ChallengeProvider challengeProvider;

    @Bean(MemoGameControllerImpl.class)
    Memo2ChallengeContract.GameController gameLogicController;

    @Bean(ChallengeManager.class)
    InGameCommunicationController challengeConnectionController;

    @Bean
    ChallengeResultSaver challengeResultSaver;

    @Bean(GlideImageManager.class)
    ImageManager imageManager;

    @Bean(MemoGameDataProviderImpl.class)
    Memo2ChallengeContract.MemoGameDataProvider memoMockProvider;

    @Bean
    ErrorMessageProvider errorMessageProvider;

    /**
     * Position in this list is how the grid adapter maps a card to its image (set id 1 reads
     * position 0). Entries are appended in the order the bitmaps are emitted.
     */
    private List<Drawable> setImages = new ArrayList<>();
    /**
     * Both fields are set when the challenge arrives and are read in onDataReady, so they stay
     * null until loading has begun.
     */
    private MemoData memoData;

    private Memo2ChallengeContract.View view;
    /**
     * Stays null until onInstructionsStarted subscribes to the instruction timer.
     */
    private Subscription progressTimerSubscription;
    private Subscription dataSubscription;
    private Challenge challengeData;

    @Override
    public void start() {
        setGameData();
    }

    /**
     * The provider emits the challenge, which expands into its set images, and each image expands
     * into one bitmap. Every bitmap is saved, any error goes to onGameError, and completion calls
     * onDataReady. Because completion comes only after all merged bitmap streams finish, the view
     * never gets a partial image list.
     */
    private void setGameData() {
        // Getting card images and memo pattern from cupclub challenge provider
        dataSubscription = getGameData()
                // Fetch a bitmap for each set image of the challenge
                .flatMap(challenge -> {
                    // Stored before the images are emitted because onDataReady reads these fields
                    // once the stream completes.
                    challengeData = challenge;
                    memoData = challenge.getData();
                    Log.d(TAG, challenge.toString());
                    return Observable.from(challenge.getData().getSetImages());
                })
                .flatMap(setImage -> imageManager.getBitmapObservable(setImage.getSetImg()))
                .subscribe(this::saveSetImage,
                        throwable -> onGameError(throwable.getMessage()),
                        this::onDataReady);
    }

    @Override
    public void isCardAMatch(int id1, int id2) {
        Log.d(TAG, "Checking if id " + id1 + " matches id " + id2);
        boolean isCardAMatch = gameLogicController.isCardAMatch(id1, id2);
        if (!isCardAMatch) {
            view.coverPairDelayed(id1, id2);

        }
    }

    private Observable<MemoChallenge> getGameData() {
        // At least one challenge id is required. get(0) on an empty list throws while the
        // observable is being built, before subscribe, so the error does not reach onGameError.
        return challengeProvider.getMemoChallenge(challengeConnectionController.getChallengeData().getChallengeIds().get(0));
    }

    final void saveSetImage(Bitmap bitmap) {
        // Each bitmap is wrapped with the system Resources rather than the app's own.
        Drawable drawable = new BitmapDrawable(Resources.getSystem(), bitmap);
        setImages.add(drawable);
    }

    final void onDataReady() {
        Log.d(TAG, "Memo challenge data ready");
        // The grid is filled and shown face up first. The presenter is registered with the game
        // controller before setDataAndProceed, so the controller already holds it when it
        // proceeds.
        view.setGrids(memoData.getColumns(), memoData.getCards(), setImages);
        view.uncoverCards();
        gameLogicController.setPresenter(this);
        gameLogicController.setDataAndProceed(memoData, challengeData.getPoints());
    }

    @Override
    public void onGameError(String msg) {
        Log.e(TAG, "Error preparing games: " + msg);
        challengeConnectionController.close();
        view.showError(msg);
    }

    @Override
    public void attachView(Memo2ChallengeContract.View view) {
        Log.d(TAG, "Attaching view to presenter: " + view.toString());
        // Registering as the listener routes opponent, result and connection events to this
        // presenter.
        challengeConnectionController.setGameInfoListener(this);
        this.view = view;
    }

    @Override
    public void detachView() {
        // The null check covers a detach before the instructions ever started.
        if (progressTimerSubscription != null) {
            progressTimerSubscription.unsubscribe();
        }
        // Loading and game events would otherwise reach the view after it is gone.
        if (dataSubscription != null) {
            dataSubscription.unsubscribe();
        }
        // Unregistered so that connection events no longer reach a presenter whose view is now
        // null.
        challengeConnectionController.setGameInfoListener(null);
        Log.d(TAG, "Detaching view");
        view = null;
    }

    @Override
    public void onInstructionsStarted(int timerCount) {
        // Cards lie face up while the memorise timer runs. ProgressEmitter's transformer drives
        // the view's progress with the remember text, so ticks are ignored here and errors are
        // only logged.
        view.uncoverCards();

        progressTimerSubscription = gameLogicController.getTimerObservable()
                .doOnSubscribe(() -> Log.d(TAG, "Subscribed to instruction timer"))
                .compose(ProgressEmitter.applyProgressTimerView(view, timerCount, R.plurals.remember_timer_text))
                .subscribe(timerTick -> {
                }, error -> Log.e(TAG, error.getMessage()));
    }

    @Override
    public void onGameStarted(int timerCount) {
        Log.d(TAG, "Game started");
        // The play phase switches the timer text, hides all cards and only then accepts taps.
        view.setTimer(timerCount, R.plurals.times_up_timer);
        view.coverCards();
        view.enableGameClicks();
    }

    @Override
    public void onGameCompleted(boolean isSuccess, int pointsGain) {
        // This expects onInstructionsStarted to have run, since it is the only place the timer
        // subscription is set.
        progressTimerSubscription.unsubscribe();
        view.disableGameClicks();
        // Taps are disabled first so the reported points and success flag cannot change after
        // being sent.
        challengeConnectionController.gameFinished(pointsGain, isSuccess);
    }

    @Override
    public void onPlayerLost() {
        Log.d(TAG, "Player lost");
        // Each outcome handler saves the result first, then shows the points for that outcome
        // together with the returned total balance.
        long totalBalance = saveGameResult(GameResult.LOSE);
        view.showFailureInfo(gameLogicController.getCurrentPoints(GameResult.LOSE), totalBalance);
    }

    @Override
    public void onPlayerWon() {
        Log.d(TAG, "Player won");
        long totalBalance = saveGameResult(GameResult.WIN);
        view.showSuccessInfo(gameLogicController.getCurrentPoints(GameResult.WIN), totalBalance);
    }

    @Override
    public void onDraw() {
        Log.d(TAG, "Game is draw");
        long totalBalance = saveGameResult(GameResult.DRAW);
        view.showDrawInfo(gameLogicController.getCurrentPoints(GameResult.DRAW), totalBalance);
    }

    @Override
    public void onOpponentFinishedSuccessfully(int pointsGained) {
        Log.d(TAG, "Opponent finished the game with " + pointsGained + " points");
        // The opponent's final points become the threshold held by the game controller.
        gameLogicController.setPointsThreshold(pointsGained);
    }

    /**
     * Saves the current points for this outcome along with the connection's challenge data, and
     * returns the total balance the saver computes.
     */
    private long saveGameResult(GameResult gameResult) {
        ChallengeConnectionData challengeConnectionData = challengeConnectionController.getChallengeData();
        return challengeResultSaver
                .saveResultAndReturnTotalBalance(gameResult, gameLogicController.getCurrentPoints(gameResult), challengeConnectionData);
    }

    @Override
    public void onGameResultPending() {
        view.showPendingInfo();
    }

    @Override
    public void onOpponentPointsUpdated(int points) {
        view.setOpponentPoints(points);
    }

    @Override
    public void onConnectionLost() {
        // Unlike onGameError, a lost connection only shows the message and does not call close.
        view.showError(errorMessageProvider.getConnectionLostMessage());
    }

    @Override
    public void onMessageReceived(String message) {
        Log.d(TAG, "onMessageReceived: " + message);
    }
}

/*
 * Runs one puzzle challenge. start() loads the challenge for the first challenge id held by the
 * communication controller, then fetches its image as a bitmap; when that chain completes, the
 * puzzle data and points go to the game logic. The controller then drives each phase through the
 * listener callbacks: instructions show the image cut into the grid with a remember timer, game
 * start swaps in a finish timer, completion reports the points, and the win, lose and draw
 * callbacks save the result and show totals. attachView registers this presenter as the
 * controller's listener and must come before those callbacks, since they use the view; detachView
 * cancels both subscriptions and drops the view.
 */
package com.talronor.cupclub.challenges.puzzle;

import android.graphics.Bitmap;
import android.util.Log;

import com.talronor.cupclub.R;
import com.talronor.cupclub.challenges.ChallengeManager;
import com.talronor.cupclub.challenges.ProgressEmitter;
import com.talronor.cupclub.challenges.common.GameResult;
import com.talronor.cupclub.challenges.connection.management.ChallengeConnectionData;
import com.talronor.cupclub.challenges.connection.management.InGameCommunicationController;
import com.talronor.cupclub.challenges.data.ChallengeProvider;
import com.talronor.cupclub.challenges.data.ChallengeProviderImpl;
import com.talronor.cupclub.challenges.data.ChallengeResultSaver;
import com.talronor.cupclub.images.GlideImageManager;
import com.talronor.cupclub.images.ImageManager;
import com.talronor.proxyapi.data.response.challenges.PuzzleChallenge;
import com.talronor.proxyapi.data.response.challenges.PuzzleData;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Subscription;

@EBean
class ChallengePuzzlePresenter implements PuzzleContract.Presenter, InGameCommunicationController.Listener {
    private static final String TAG = "PuzzlePresenter";

    @Bean(PuzzleLogic.class)
    PuzzleContract.Logic gameLogic;

    @Bean(ChallengeProviderImpl.class)
    ChallengeProvider challengeProvider;

    @Bean(GlideImageManager.class)
    ImageManager imageManager;

    @Bean(ChallengeManager.class)
    InGameCommunicationController communicationManager;

    @Bean
    ChallengeResultSaver challengeResultSaver;

    /**
     * Filled inside the loading chain and read by onDataReady and the later phase callbacks, so
     * those callbacks rely on loading having finished.
     */
    private PuzzleData puzzleData;
    private Bitmap imageBitmap;
    private PuzzleChallenge challengeData;

    /**
     * One timer subscription is shared by the instruction and finish phases; each phase cancels
     * the previous timer before starting its own, so only one updates the view at a time.
     */
    private Subscription progressTimerSubscription;
    private Subscription dataSubscription;
    private PuzzleContract.View view;

    @Override
    public void start() {
        gameLogic.setPresenter(this);

        prepareData();
    }

    @Override
    public void attachView(PuzzleContract.View view) {
        communicationManager.setGameInfoListener(this);

        this.view = view;
    }

    @Override
    public void detachView() {
        // Stopping the timer and the loading, and clearing the listener, keeps them from driving
        // a view that is no longer there.
        if (progressTimerSubscription != null) {
            progressTimerSubscription.unsubscribe();
        }
        if (dataSubscription != null) {
            dataSubscription.unsubscribe();
        }
        communicationManager.setGameInfoListener(null);
        view = null;
    }

    private void prepareData() {
        // Only the first challenge id is used; the image request starts only after the challenge
        // itself has arrived.
        dataSubscription = challengeProvider.getPuzzleChallenge(communicationManager.getChallengeData().getChallengeIds().get(0))
                .flatMap(challenge -> {
                    // The challenge and its data are stored as a side effect here, because the
                    // chain emits only the bitmap downstream.
                    challengeData = challenge;
                    puzzleData = challenge.getData();
                    return imageManager.getBitmapObservable(challengeData.getData().getImage());
                })
                .subscribe(
                        bitmap -> {
                            // The bitmap is only stored on emission; the game is handed its data
                            // on completion, which comes after this emission, so the image is in
                            // place by then.
                            saveSetImage(bitmap);
                        },
                        throwable -> {
                            onDataError(throwable);
                        },
                        () -> {
                            onDataReady();
                        }
                );
    }

    final void onDataReady() {
        // The logic gets the grid data together with the challenge's points value.
        gameLogic.setDataAndProceed(puzzleData, challengeData.getPoints());
    }

    final void onDataError(Throwable throwable) {
        // A failed challenge or image load ends the connection and shows an error without a
        // message.
        communicationManager.close();
        view.showError(null);
    }

    final void saveSetImage(Bitmap bitmap) {
        imageBitmap = bitmap;
    }

    //******************* PUZZLE CALLBACKS *************************************************************
    @Override
    public void puzzleSolved() {
        // The logic is told the game is over once the pieces are in order.
        gameLogic.gameFinished();
    }

    //*************** COMMUNICATION CALLBACKS **********************************************************


    @Override
    public void onInstructionsStarted(int timeToRemember) {
        // The view gets the stored image together with the column and row counts to cut it into.
        view.setPuzzleImage(imageBitmap, puzzleData.getCols(), puzzleData.getRows());

        if (progressTimerSubscription != null && !progressTimerSubscription.isUnsubscribed()) {
            progressTimerSubscription.unsubscribe();
        }
        progressTimerSubscription = gameLogic.getTimerObservable()
                .doOnSubscribe(() -> {
                    Log.d(TAG, "Subscribed to instruction timer");
                })
                .compose(ProgressEmitter.applyProgressTimerView(view, timeToRemember, R.plurals.remember_timer_text))
                .subscribe(
                        aLong -> {

                        },
                        // onError
                        e -> {
                            Log.e(TAG, e.getMessage());
                        },
                        () -> {
                            // ignore
                        }
                );
    }

    @Override
    public void onGameStarted(int timeToFinish) {
        Log.d(TAG, "Game started");

        if (progressTimerSubscription != null && !progressTimerSubscription.isUnsubscribed()) {
            progressTimerSubscription.unsubscribe();
        }
        progressTimerSubscription = gameLogic.getTimerObservable()
                .doOnSubscribe(() -> Log.d(TAG, "Subscribed to time to finish timer"))
                .compose(ProgressEmitter.applyProgressTimerView(view, timeToFinish, R.plurals.times_up_timer))
                .onBackpressureLatest()
                .subscribe(
                        aLong -> {

                        },
                        // onError
                        e -> {
                            Log.e(TAG, e.getMessage());
                        },
                        () -> {
                            // ignore
                        }
                );


        view.hideInstructionsAndShowPuzzle();
    }

    @Override
    public void onGameCompleted(boolean isSuccess, int pointsGain) {
        // Stops the finish timer started in onGameStarted.
        progressTimerSubscription.unsubscribe();
        // A success shows the whole image instead of the piece grid; a failure hides the puzzle
        // behind the puzzle's background.
        if (isSuccess) {
            view.setPuzzleRecyclerVisible(false);
            view.setImagePreviewVisible(true);
        } else {
            view.hidePuzzle(puzzleData.getBackground());
        }

        // The outcome and points are reported to the controller after the view has been updated.
        communicationManager.gameFinished(pointsGain, isSuccess);
    }

    @Override
    public void onPlayerLost() {
        Log.d(TAG, "Player lost");
        // The result is saved first, so the total shown already includes this game's points.
        long totalPoints = saveGameResult(GameResult.LOSE);
        view.showFailureInfo(gameLogic.getCurrentPoints(GameResult.LOSE), totalPoints);
    }

    @Override
    public void onPlayerWon() {
        Log.d(TAG, "Player won");
        long totalPoints = saveGameResult(GameResult.WIN);
        view.showSuccessInfo(gameLogic.getCurrentPoints(GameResult.WIN), totalPoints);
    }

    @Override
    public void onDraw() {
        Log.d(TAG, "Game is draw");
        long totalPoints = saveGameResult(GameResult.DRAW);
        view.showDrawInfo(gameLogic.getCurrentPoints(GameResult.DRAW), totalPoints);
    }

    @Override
    public void onGameResultPending() {
        view.showPendingInfo();
    }

    @Override
    public void onOpponentFinishedSuccessfully(int pointsGained) {
        Log.d(TAG, "Opponent finished the game with " + pointsGained + " points");

        // The opponent's score becomes the threshold the logic compares against.
        gameLogic.setPointsThreshold(pointsGained);

    }

    @Override
    public void onOpponentPointsUpdated(int points) {
        view.setOpponentPoints(points);
    }

    @Override
    public void onConnectionLost() {
        view.showLostConnectionMsg();
    }

    @Override
    public void onMessageReceived(String message) {
        Log.d(TAG, "onMessageReceived: " + message);
    }

    /**
     * Stores the outcome with the logic's points for that outcome and the connection data, and
     * returns the balance that the result screens show.
     */
    private long saveGameResult(GameResult gameResult){
        ChallengeConnectionData challengeConnectionData = communicationManager.getChallengeData();

        return challengeResultSaver.saveResultAndReturnTotalBalance(gameResult, gameLogic.getCurrentPoints(gameResult), challengeConnectionData);
    }
}

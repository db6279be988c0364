/*
 * Runs one round of a tap-to-find challenge between the view, the game logic and the connection
 * controller. start loads the challenge for the first challenge id, caches it, loads its image and
 * shows it, then hands the challenge to the logic with this presenter as listener. Taps go through
 * verifyInput to the logic, which reports points, attempts, timer and game end back here. Those
 * reports are forwarded to the controller and the view. Result callbacks from the controller save
 * the result and show a summary. A view must be attached before data arrives, since every callback
 * writes to it.
 */
package com.talronor.cupclub.challenges.details;

import android.graphics.Bitmap;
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
import com.talronor.proxyapi.data.response.challenges.DetailsChallenge;
import com.talronor.proxyapi.data.response.challenges.DetailsChallengePoint;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.Subscription;

@EBean
public class DetailsChallengePresenter implements DetailsChallengeContract.Presenter, DetailsChallengeLogic.GameStateListener,
		InGameCommunicationController.Listener {

	private static final String TAG = DetailsChallengePresenter.class.getSimpleName();

	//region Dependencies
	@Bean(ChallengeProviderImpl.class)
	ChallengeProvider challengeProvider;

	@Bean(GlideImageManager.class)
	ImageManager imageManager;

	@Bean(ChallengeManager.class)
	InGameCommunicationController communicationManager;

	@Bean
	ErrorMessageProvider errorMessageProvider;

	@Bean
	ChallengeResultSaver challengeResultSaver;

	@Bean
	DetailsChallengeLogic challengeLogic;
	//endregion

	private DetailsChallengeContract.View view;

	/**
	 * Both subscriptions are kept so detachView can cancel the data load and the timer.
	 */
	private Subscription dataSubscription;
	private Subscription timerSubscription;

	/**
	 * Set as soon as the challenge loads, before its image. It is passed to the logic once the
	 * image is ready, and attachView uses it to rebind the timer on a view that is attached later.
	 */
	private DetailsChallenge detailsDataChallenge;

	@Override
	public void verifyInput(double x, double y) {
		Log.d(TAG, "verifyInput: (" + x + ", " + y + ")");

		// Once the game is finished, taps are ignored and no marker is drawn.
		if (!challengeLogic.isGameFinished()) {
			DetailsChallengePoint point = challengeLogic.validateUserClick(x, y);
			// A hit draws the marker at the found point's own position and radius, not at the tap,
			// and marks it correct. A miss draws it at the raw tap position.
			if (point != null) {
				view.addMarker(point.getX(), point.getY(), point.getRadius(), true);
			} else {
				view.addMarker(x, y, false);
			}
		}
	}

	@Override
	public void start() {
		// Only the first challenge id is used. A failure while loading the challenge or its image
		// goes to doOnGamePreparingError, and completion goes to doOnGamePrepared.
		dataSubscription = challengeProvider.getDetailsChallenge(communicationManager.getChallengeData().getChallengeIds().get(0))
				.doOnNext(challenge -> detailsDataChallenge = challenge)
				.flatMap(challenge -> createImageObservable(challenge.getData().getImage()))
				.subscribe(this::doOnImageReady, this::doOnGamePreparingError, this::doOnGamePrepared);
	}

	@Override
	public void attachView(DetailsChallengeContract.View view) {
		this.view = view;
		// This registers the presenter for controller callbacks, and detachView clears it again.
		communicationManager.setGameInfoListener(this);
		// When the view is attached after the challenge has loaded, the timer display is bound
		// again using the challenge's solve time as its duration.
		if (detailsDataChallenge != null) {
			initTimer(detailsDataChallenge.getData().getSolveTime());
		}
	}

	@Override
	public void detachView() {
		unsubscribe(timerSubscription);
		unsubscribe(dataSubscription);
		view = null;
		communicationManager.setGameInfoListener(null);
	}

	private void initTimer(int duration) {
		// The view's timer progress and time-up text come from the ProgressEmitter transformer,
		// which takes the duration and a plural string resource. Emitted values are ignored here,
		// and errors are only logged.
		timerSubscription = challengeLogic.getTimerSubject()
				.compose(ProgressEmitter.applyProgressTimerView(view, duration, R.plurals.times_up_timer))
				.subscribe(val -> {
				}, throwable -> Log.e(TAG, "initTimer: error: " + throwable.getMessage()));
	}

	private Observable<Bitmap> createImageObservable(String url) {
		// Emits one bitmap and completes inside the image callback. That completion triggers
		// doOnGamePrepared, so it runs only after the image is set. An image that arrives after
		// detachView has unsubscribed is dropped.
		return Observable.create(subscriber ->
				imageManager.getBitmap(url, bitmap -> {
					if (!subscriber.isUnsubscribed()) {
						subscriber.onNext(bitmap);
						subscriber.onCompleted();
					}
				})
		);
	}

	final void doOnImageReady(Bitmap bitmap) {
		view.setImage(bitmap);
	}

	final void doOnGamePreparingError(Throwable throwable) {
		// The connection is closed before the error is shown, so a failed setup ends the session.
		communicationManager.close();
		view.showError(errorMessageProvider.getErrorMessageByType(throwable.getMessage()));
		Log.e(TAG, "game initializing error: " + throwable.getMessage());
	}

	/**
	 * Attempts are shown first. The logic then starts with this presenter as its listener, so
	 * logic callbacks begin only after the image is set.
	 */
	final void doOnGamePrepared() {
		view.updateRemainingAttempts(challengeLogic.getRemainingAttempts());
		challengeLogic.initChallenge(detailsDataChallenge, this);
	}

	@Override
	public void onConnectionLost() {
		Log.d(TAG, "onConnectionLost: ");
		communicationManager.close();
		view.showError(errorMessageProvider.getConnectionLostMessage());
	}

	@Override
	public void onMessageReceived(String msg) {
		Log.d(TAG, "onMessageReceived: " + msg);
	}

	@Override
	public void onPlayerWon() {
		// The result is saved before the summary is shown, because the summary needs the total
		// balance that the saver returns.
		long totalPoints = saveChallengeResult(GameResult.WIN);
		view.showSuccessInfo(challengeLogic.getCurrentPoints(), totalPoints);
	}

	@Override
	public void onPlayerLost() {
		long totalPoints = saveChallengeResult(GameResult.LOSE);
		// A loss shows the logic's lost points instead of its current points.
		view.showFailureInfo(challengeLogic.getLostPoints(), totalPoints);
	}

	@Override
	public void onDraw() {
		long totalPoints = saveChallengeResult(GameResult.DRAW);
		view.showDrawInfo(challengeLogic.getCurrentPoints(), totalPoints);
	}

	@Override
	public void onGameResultPending() {
		view.showPendingInfo();
	}

	@Override
	public void onOpponentFinishedSuccessfully(int pointsGained) {
		// The opponent's final score becomes the logic's minimum points threshold.
		challengeLogic.setMinPointsThreshold(pointsGained);
	}

	@Override
	public void onOpponentPointsUpdated(int opponentPoints) {
		view.setOpponentPoints(opponentPoints);
	}

	@Override
	public void onGameWon() {
		// The local game end is reported with the current points and a true flag for a win.
		communicationManager.gameFinished(challengeLogic.getCurrentPoints(), true);
	}

	@Override
	public void onPointsUpdated(int newPointsState) {
		// New points go to the controller first and then to the view.
		communicationManager.updatePlayerPoints(newPointsState);
		view.setPlayerPoints(newPointsState);
	}

	@Override
	public void onGameLost() {
		communicationManager.gameFinished(challengeLogic.getCurrentPoints(), false);
	}

	@Override
	public void onTimerStarted(int duration, Observable<Long> timerSubject) {
		// The duration is the one passed in, but the timer is read from the logic's own timer
		// subject.
		initTimer(duration);
	}

	@Override
	public void onRemainingAttemptsUpdate(int remainingAttempts) {
		view.updateRemainingAttempts(remainingAttempts);
	}

	//region private methods
	private long saveChallengeResult(GameResult result) {
		// The saver gets the result, the current points and the connection data, and returns the
		// total balance.
		ChallengeConnectionData info = communicationManager.getChallengeData();
		return challengeResultSaver.saveResultAndReturnTotalBalance(result, challengeLogic.getCurrentPoints(), info);
	}

	private void unsubscribe(Subscription subscription) {
		// This is null before start or initTimer has run, and a subscription that is already
		// cancelled is left alone.
		if (subscription != null && !subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}
	//endregion
}

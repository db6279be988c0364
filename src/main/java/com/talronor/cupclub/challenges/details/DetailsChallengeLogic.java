/*
 * Runs one round of a find-the-details challenge: initChallenge loads the points still to be found
 * and the allowed misses, then starts a countdown timer whose ticks are relayed through a shared
 * subject. Each validateUserClick either removes a hit point or uses up an attempt, then reports
 * state and checks for an end. Finding every point wins and adds a time bonus. The game is lost
 * when misses run out, when the timer completes, or when the points still reachable fall below an
 * optional threshold.
 */
package com.talronor.cupclub.challenges.details;

import com.talronor.cupclub.challenges.ChallengeLogic;
import com.talronor.cupclub.challenges.ProgressEmitter;
import com.talronor.proxyapi.data.response.challenges.DetailsChallenge;
import com.talronor.proxyapi.data.response.challenges.DetailsChallengePoint;
import com.talronor.proxyapi.data.response.challenges.DetailsData;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;
import rx.Subscription;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

@EBean
public class DetailsChallengeLogic implements ChallengeLogic {

	@Bean
	ProgressEmitter progressEmitter;

	private DetailsChallenge detailsChallenge;
	private GameStateListener listener;
	private Observable<Long> timerObs;
	private Subscription timerSubscription;
	private Subscription pointsThresholdSubscription;
	/**
	 * Starts true so the game counts as finished until initChallenge has run.
	 */
	private boolean gameFinished = true;
	private List<DetailsChallengePoint> undiscoveredDetails = new ArrayList<>();
	private int remainingAttempts;
	private int timeElapsedSeconds;
	private int gamePoints;
	/**
	 * A negative value turns the threshold check off; only values of 0 or more subscribe a
	 * counter.
	 */
	private int pointsThreshold = -1;
	/**
	 * Relays timer ticks so the threshold counter and getTimerSubject callers share one running
	 * timer.
	 */
	private Subject<Long, Long> timerSubject = PublishSubject.create();

	DetailsChallengeLogic() {}

	/**
	 * Must run before any click is validated, since the end-of-game methods rely on the timer
	 * subscription and listener set here.
	 */
	public void initChallenge(DetailsChallenge detailsChallenge, GameStateListener gameStateListener) {
		this.detailsChallenge = detailsChallenge;
		this.listener = gameStateListener;

		DetailsData detailsData = detailsChallenge.getData();
		undiscoveredDetails.addAll(detailsData.getDetails());
		remainingAttempts = detailsData.getPossibleErrors();
		gameFinished = false;
		gamePoints = 0;
		// When the timer completes the game is lost; each tick stores elapsed seconds, which
		// gameWon later uses for the bonus.
		timerObs = ProgressEmitter.startProgressEmitter(detailsData.getSolveTime())
				.doOnCompleted(() -> gameLost()).doOnNext(aLong -> timeElapsedSeconds = (int) (aLong / ProgressEmitter.DEFAULT_TIMER_DIVIDER));
		timerSubscription = timerObs.subscribe(timerSubject);
		gameStateListener.onTimerStarted(detailsData.getSolveTime(), timerObs);
		initThresholdCounter();
	}

	/**
	 * Validates user click and returns discovered {@link DetailsChallengePoint} or null if
	 * proper one was not discovered
	 *
	 * @param x x position where user clicked
	 * @param y y position where user clicked
	 * @return clicked {@link DetailsChallengePoint} or null
	 */
	public DetailsChallengePoint validateUserClick(double x, double y) {
		// Only the first matching point counts, so overlapping areas remove one point per click.
		DetailsChallengePoint point = null;
		for (DetailsChallengePoint detailsChallengePoint : undiscoveredDetails) {
			if (isInside(x, y, detailsChallengePoint)) {
				point = detailsChallengePoint;
				break;
			}
		}

		if (point != null) {
			undiscoveredDetails.remove(point);
		} else {
			// Only a miss costs an attempt; a hit never changes remainingAttempts.
			remainingAttempts--;
		}
		notifyAboutGameState();
		// State is reported before the end check, so the listener gets the final counts before
		// onGameWon or onGameLost.
		checkGameFinished();
		return point;
	}

	private void notifyAboutGameState() {
		if (listener != null) {
			listener.onPointsUpdated(gamePoints);
			listener.onRemainingAttemptsUpdate(remainingAttempts);
		}
	}

	private void checkGameFinished() {
		if (undiscoveredDetails.size() == 0 && listener != null) {
			gameWon();
		}
		if (remainingAttempts <= 0 && listener != null) {
			gameLost();
		}
	}

	private void gameWon() {
		gameFinished = true;
		gamePoints += getTimeScore(timeElapsedSeconds);
		timerSubscription.unsubscribe();
		if (pointsThresholdSubscription != null && !pointsThresholdSubscription.isUnsubscribed()) {
			pointsThresholdSubscription.unsubscribe();
		}
		listener.onGameWon();
	}

	/**
	 * Package-visible and called both from the timer's completion and from click handling; it
	 * stops the timer and the threshold counter before telling the listener.
	 */
	final void gameLost() {
		gameFinished = true;
		timerSubscription.unsubscribe();
		if (pointsThresholdSubscription != null && !pointsThresholdSubscription.isUnsubscribed()) {
			pointsThresholdSubscription.unsubscribe();
		}
		listener.onGameLost();
	}

	private void initThresholdCounter() {
		/**
		 * Emits when maxScore is lower then threshold
		 */
		if (pointsThreshold >= 0) {
			// Each tick becomes seconds, then the best score still possible; the first value under
			// the threshold ends the game, and take(1) stops any repeat.
			pointsThresholdSubscription = timerSubject.compose(ProgressEmitter.toSeconds())
					.map(
							// map to max achievable points by user
							// (time is progressing until the game ends)
							timeElapsed -> getMaxPotentialScore(timeElapsed))
					// compare maxScore with threshold and if maxScore is lower then
					// threshold - end game as lost
					.filter(maxScore -> maxScore < pointsThreshold).take(1).subscribe(
							aLong -> gameLost());
		}
	}

	/**
	 * A solve time of 0 or less gives 0, which also keeps getTimeScore from dividing by zero.
	 */
	final long getMaxPotentialScore(int timeElapsed) {
		return detailsChallenge.getData().getSolveTime() > 0 ? getTimeScore(timeElapsed) : 0L;
	}

	/**
	 * Calculates points achieved for current time
	 *
	 * @param timeProgress how long user is playing
	 * @return earned points
	 * @see #timerObs
	 */
	private int getTimeScore(int timeProgress) {
		// Scales the challenge points by the share of time left: solve time 60, elapsed 15, points
		// 100 gives 45/60 × 100 = 75.
		return (int) (((float) (detailsChallenge.getData().getSolveTime() - timeProgress) / detailsChallenge.getData()
				.getSolveTime()) * detailsChallenge.getPoints());
	}

	private boolean isInside(double x, double y, DetailsChallengePoint detailPoint) {
		// Tests a square with side twice the radius around the point, not a circle; a click
		// exactly on an edge misses.
		return x > detailPoint.getX() - detailPoint.getRadius()
				&& x < detailPoint.getX() + detailPoint.getRadius()
				&& y > detailPoint.getY() - detailPoint.getRadius()
				&& y < detailPoint.getY() + detailPoint.getRadius();
	}

	public boolean isGameFinished() {
		return gameFinished;
	}

	public int getRemainingAttempts() {
		return remainingAttempts;
	}

	@Override public int getCurrentPoints() {
		return gamePoints;
	}

	@Override public int getLostPoints() {
		return 0;
	}

	@Override public int getDrawPoints() {
		return 0;
	}

	@Override public void setMinPointsThreshold(int pointsThreshold) {
		this.pointsThreshold = pointsThreshold;
		initThresholdCounter();
	}

	/**
	 * onBackpressureLatest keeps only the newest tick when a subscriber falls behind.
	 */
	public Observable<Long> getTimerSubject() {
		return timerSubject.asObservable().onBackpressureLatest();
	}

	interface GameStateListener {
		void onPointsUpdated(int currentPoints);

		void onRemainingAttemptsUpdate(int remainingAttempts);

		void onTimerStarted(int timeToEnd, Observable<Long> timerObserver);

		void onGameWon();

		void onGameLost();
	}
}

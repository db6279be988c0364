/*
 * Runs one quiz match on the presenter side. start loads the challenge's questions, trims each one
 * to a short shuffled answer set and hands them to the view; attachView registers this object for
 * connection events. Each shown question starts a countdown, and its end counts as a timed-out
 * answer. An own answer or the opponent's points update moves to the next question only once both
 * players have answered. The last answer sends the final score, and the win, loss or draw event
 * saves the result and shows the new balance. The view must be attached before the questions
 * arrive, because the load callbacks use it.
 */
package com.talronor.cupclub.challenges.quiz;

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
import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.proxyapi.data.response.challenges.QuizAnswer;
import com.talronor.proxyapi.data.response.challenges.QuizQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.UiThread;

import rx.Subscription;

@EBean
class QuizChallengePresenter implements QuizChallengeContract.Presenter, InGameCommunicationController.Listener {

  public static final String TAG = QuizChallengePresenter.class.getSimpleName();
  /**
   * Third argument of the answer that onAnswer builds when the countdown ends without a choice.
   */
  private static final String TIMEOUT = "timeout";

  @Bean
  QuizChallengeLogic challengeLogic;
  @Bean(ChallengeProviderImpl.class)
  ChallengeProvider challengeProvider;
  @Bean(ChallengeManager.class)
  InGameCommunicationController inGameCommunicationController;
  @Bean
  ProgressEmitter progressEmitter;
  @Bean
  ChallengeResultSaver challengeResultSaver;

  /**
   * Last countdown tick divided by ProgressEmitter.DEFAULT_TIMER_DIVIDER; onAnswer passes it to
   * the scoring logic as the time the answer took.
   */
  private float answerTime;
  private Subscription progressSubscription;
  private Subscription questionsSubscription;
  private QuizChallengeContract.View view;

  @Override
  public void start() {
    // A failed load closes the connection and shows the generic error, as the quiz cannot start.
    questionsSubscription = challengeProvider.getQuizQuestions(inGameCommunicationController.getChallengeData().getChallengeIds())
                     .map(this::chooseAnswers)
                     .compose(ObservableUtils.applySchedulers())
                     .subscribe(quizQuestions -> view.loadQuestions(quizQuestions),
                                throwable -> {
                                  Log.e(TAG, "startQuizPresenter: " + throwable.getMessage());
                                  inGameCommunicationController.close();
                                  view.showError(null);
                                });
  }

  // Keeps the correct answer and at most two wrong ones per question, in random order
  final List<QuizQuestion> chooseAnswers(List<QuizQuestion> quizQuestions) {
    // One list is reused for every question and cleared after setNewAnswers, so each question
    // starts from an empty set.
    List<QuizAnswer> answers = new ArrayList<>();
    boolean isAnswer;
    for (QuizQuestion quizQuestion : quizQuestions) {
      // Reset for each question, so a correct answer seen in an earlier question cannot let a
      // third wrong answer in.
      isAnswer = false;
      for (QuizAnswer quizAnswer : quizQuestion.getAnswers()) {
        if (quizAnswer.isCorrect()) {
          Log.d(TAG, "chooseAnswers: Correct answer: " + quizAnswer.getAnswer());
          answers.add(quizAnswer);
          isAnswer = true;
        } else {
          // Up to two wrong answers are taken before the correct one is seen, and a third only
          // after it. Example with W1, C, W2, W3: W1 and C fill two places, W2 is added as the
          // third because C was seen, and W3 is dropped. With W1, W2, W3, C: W3 is dropped and C
          // becomes the third.
          if (answers.size() < 2) {
            answers.add(quizAnswer);
          } else if (answers.size() < 3 && isAnswer) {
            answers.add(quizAnswer);
          }
        }
      }
      // Shuffling keeps the correct answer from sitting at the position it had in the loaded list.
      Collections.shuffle(answers);
      quizQuestion.setNewAnswers(answers);
      answers.clear();
    }
    return quizQuestions;
  }

  @Override
  public void attachView(QuizChallengeContract.View view) {
    this.view = view;
    // Routes the opponent's points and the match result events to this presenter.
    inGameCommunicationController.setGameInfoListener(this);
  }

  @Override
  public void detachView() {
    this.view = null;
    // The listener is removed before close, so this presenter, whose view is now null, is no
    // longer the listener while the connection shuts down.
    inGameCommunicationController.setGameInfoListener(null);
    inGameCommunicationController.close();
    unsubscribeProgress();
    // Questions that load after the view is gone are dropped.
    if (questionsSubscription != null) {
      questionsSubscription.unsubscribe();
    }
  }

  @Override
  public void onQuizFinished() {
    Log.d(TAG, "onQuizFinished: ");
    unsubscribeProgress();
    // The final result arrives later through the listener methods, so the view waits. gameFinished
    // sends the own final points and whether the quiz ended successfully.
    view.waitForOpponent(true);
    inGameCommunicationController.gameFinished(challengeLogic.getMyPoints(), challengeLogic.isQuizFinishedSuccessfully());
  }

  @Override
  public void onAnswer(QuizQuestion quizQuestion, QuizAnswer answer) {
    // The countdown is stopped first, so its completion cannot score the same question again as a
    // timeout.
    view.hideTimer();
    view.waitForOpponent(true);
    unsubscribeProgress();
    // A null answer comes only from the countdown ending. It is scored as a wrong answer with the
    // elapsed time recorded so far.
    if (answer == null) {
      answer = new QuizAnswer("", false, TIMEOUT);
    }
    challengeLogic.onAnswer(quizQuestion.getPoints(), answer.isCorrect(), answerTime);
    challengeLogic.setUserAnswered(true);
    // On the last question, the score goes out through onQuizFinished instead of a points update,
    // and no next question is requested.
    if (view.isLastQuestionVisible()) {
      onQuizFinished();
    } else {
      inGameCommunicationController.updatePlayerPoints(challengeLogic.getMyPoints());
      view.setPlayerPoints(challengeLogic.getMyPoints());
      handleNextQuestion();
    }
  }

  @Override
  public void nextQuestionLoaded(int timerValue) {
    // Cancelling first keeps a single countdown running when pages change quickly.
    unsubscribeProgress();
    subscribeProgress(timerValue);
  }

  private void subscribeProgress(int timerValue) {
    // Each tick updates answerTime. Completion means the time ran out and scores the current
    // question with a null answer; it does not fire if onAnswer unsubscribed first.
    progressSubscription = ProgressEmitter.startProgressEmitter(timerValue)
                                          .compose(ProgressEmitter.applyProgressTimerView(view, timerValue, R.plurals.times_up_timer))
                                          .doOnCompleted(() -> onAnswer(view.getCurrentQuestion(), null))
                                          .subscribe(progress -> answerTime = (float) progress / ProgressEmitter.DEFAULT_TIMER_DIVIDER,
                                                     throwable -> Log.e(TAG,
                                                                        "nextQuestionLoaded: " + throwable.getMessage())
                                          );
  }

  private void unsubscribeProgress() {
    if (progressSubscription != null && !progressSubscription.isUnsubscribed()) {
      progressSubscription.unsubscribe();
    }
  }

  @Override
  public void onPlayerLost() {
    Log.d(TAG, "onPlayerLost: ");
    // The result is saved before the view is told, because the view needs the total balance that
    // the save returns.
    long totalBalance = saveGameResultAndReturnTotalBalance(GameResult.LOSE);
    view.showFailureInfo(challengeLogic.getMyPoints(), totalBalance);
  }

  @Override
  public void onPlayerWon() {
    Log.d(TAG, "onPlayerWon: ");
    long totalBalance = saveGameResultAndReturnTotalBalance(GameResult.WIN);
    view.showSuccessInfo(challengeLogic.getMyPoints(), totalBalance);
  }

  @Override
  public void onDraw() {
    Log.d(TAG, "onDraw: ");
    long totalBalance = saveGameResultAndReturnTotalBalance(GameResult.DRAW);
    view.showDrawInfo(challengeLogic.getMyPoints(), totalBalance);
  }

  @Override
  public void onGameResultPending() {
    view.showPendingInfo();
  }

  @Override
  public void onOpponentPointsUpdated(int opponentPoints) {
    // The opponent's points arriving doubles as the signal that the opponent answered the current
    // question.
    challengeLogic.setOpponentPoints(opponentPoints);
    view.setOpponentPoints(challengeLogic.getOpponentPoints());
    challengeLogic.setOpponentAnswered(true);
    handleNextQuestion();
  }

  @Override
  public void onOpponentFinishedSuccessfully(int points) {

  }

  @Override
  public void onConnectionLost() {
    inGameCommunicationController.close();
  }

  @Override
  public void onMessageReceived(String message) {
    Log.d(TAG, "onMessageReceived: " + message);
  }

  @UiThread
  void handleNextQuestion() {
    if (challengeLogic.bothPlayersAnswered()) {
      challengeLogic.clearAnswers();
      view.nextQuestion();
    }
  }

  /**
   * Sends the total quiz points, the correct and wrong answer counts and the challenge data to the
   * saver, which returns the balance shown in the result screens.
   */
  private long saveGameResultAndReturnTotalBalance(GameResult gameResult) {
    ChallengeConnectionData challengeData = inGameCommunicationController.getChallengeData();
    return challengeResultSaver.saveResultAndReturnTotalBalance(gameResult,
                                                                challengeLogic.calculateTotalQuizPoints(),
                                                                challengeData,
                                                                challengeLogic.getCorrectAnswers(),
                                                                challengeLogic.getWrongAnswers());
  }
}

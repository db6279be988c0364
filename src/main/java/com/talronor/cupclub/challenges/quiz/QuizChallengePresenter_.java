/*
 * Subclass obtained through getInstance_ that fills every @Bean field in init_ from each bean's
 * own getInstance_ for the given Context, and runs handleNextQuestion on the UI thread. rebind
 * replaces the context and creates all five beans again, so none keep the previous context.
 */
package com.talronor.cupclub.challenges.quiz;

import android.content.Context;

import com.talronor.cupclub.challenges.ChallengeManager_;
import com.talronor.cupclub.challenges.ProgressEmitter_;
import com.talronor.cupclub.challenges.data.ChallengeProviderImpl_;
import com.talronor.cupclub.challenges.data.ChallengeResultSaver_;

import org.androidannotations.api.UiThreadExecutor;

public final class QuizChallengePresenter_
    extends QuizChallengePresenter {

  private Context context_;

  private QuizChallengePresenter_(Context context) {
    context_ = context;
    init_();
  }

  public static QuizChallengePresenter_ getInstance_(Context context) {
    return new QuizChallengePresenter_(context);
  }

  private void init_() {
    challengeProvider = ChallengeProviderImpl_.getInstance_(context_);
    inGameCommunicationController = ChallengeManager_.getInstance_(context_);
    progressEmitter = ProgressEmitter_.getInstance_(context_);
    challengeLogic = QuizChallengeLogic_.getInstance_(context_);
    challengeResultSaver = ChallengeResultSaver_.getInstance_(context_);
  }

  public void rebind(Context context) {
    context_ = context;
    init_();
  }

  @Override
  void handleNextQuestion() {
    // Posts the parent's check to UiThreadExecutor with no delay, so view.nextQuestion runs on the
    // main thread even when it is triggered from a connection callback.
    UiThreadExecutor.runTask("", new Runnable() {
      @Override
      public void run() {
        QuizChallengePresenter_.super.handleNextQuestion();
      }
    }, 0);
  }
}

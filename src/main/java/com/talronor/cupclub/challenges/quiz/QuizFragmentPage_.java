/*
 * Builds quiz pages with their question, position and count stored in the arguments Bundle, and
 * drives their setup over the fragment lifecycle. onCreate injects the arguments and beans and
 * parses the question. onCreateView inflates the page layout, and onViewCreated looks up the views
 * and calls prepareViews. onDestroyView drops the view references again.
 */
package com.talronor.cupclub.challenges.quiz;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.talronor.cupclub.R;
import com.talronor.cupclub.images.GlideImageManager_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class QuizFragmentPage_
    extends QuizFragmentPage
    implements HasViews, OnViewChangedListener {

  public static final String QUESTIONS_COUNT_ARG = "questionsCountArg";
  public static final String QUESTION_ARG = "questionArg";
  public static final String QUESTION_POSITION_ARG = "questionPositionArg";
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
  private View contentView_;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // This fragment's notifier is swapped in while init_ runs, so the
    // registerOnViewChangedListener call there attaches to it; the previous notifier is put back
    // afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View findViewById(int id) {
    // Returns null before the view is created or after it is destroyed, so view lookups only work
    // between those points.
    return (contentView_ == null) ? null : contentView_.findViewById(id);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The base Fragment may return no view, in which case the page layout is inflated without
    // attaching it, because the container adds it itself.
    contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    if (contentView_ == null) {
      contentView_ = inflater.inflate(R.layout.fragment_challenge_quiz_page, container, false);
    }
    return contentView_;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing the view fields keeps a fragment whose view is gone from holding the destroyed
    // hierarchy.
    contentView_ = null;
    timerProgressbar = null;
    questionHeaderImage = null;
    questionText = null;
    questionRecycler = null;
    countTextView = null;
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    injectFragmentArguments_();
    // Beans are taken from the activity, which is available by onCreate.
    imageManager = GlideImageManager_.getInstance_(getActivity());
    quizAnswerAdapter = QuizAnswerAdapter_.getInstance_(getActivity());
    prepareQuestion();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  public static FragmentBuilder_ builder() {
    return new FragmentBuilder_();
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    timerProgressbar = (RoundCornerProgressBar) hasViews.findViewById(R.id.timer_progressbar);
    questionHeaderImage = (ImageView) hasViews.findViewById(R.id.fragment_challenge_quiz_header_image);
    questionText = (TextView) hasViews.findViewById(R.id.fragment_challenge_quiz_question_text);
    questionRecycler = (RecyclerView) hasViews.findViewById(R.id.fragment_challenge_quiz_questions_recycler);
    countTextView = (TextView) hasViews.findViewById(R.id.fragment_challenge_quiz_text_count);
    // Runs only after every view field is set, since prepareViews writes to all of them.
    prepareViews();
  }

  private void injectFragmentArguments_() {
    Bundle args_ = getArguments();
    // Missing arguments leave the defaults: a null question string and zero for position and
    // count.
    if (args_ != null) {
      if (args_.containsKey(QUESTION_ARG)) {
        questionArg = args_.getString(QUESTION_ARG);
      }
      if (args_.containsKey(QUESTION_POSITION_ARG)) {
        questionPositionArg = args_.getInt(QUESTION_POSITION_ARG);
      }
      if (args_.containsKey(QUESTIONS_COUNT_ARG)) {
        questionsCountArg = args_.getInt(QUESTIONS_COUNT_ARG);
      }
    }
  }

  public static class FragmentBuilder_
      extends FragmentBuilder<FragmentBuilder_, QuizFragmentPage> {

    @Override
    public QuizFragmentPage build() {
      // The arguments set here survive page recreation, unlike the callback added afterwards.
      QuizFragmentPage_ fragment_ = new QuizFragmentPage_();
      fragment_.setArguments(args);
      return fragment_;
    }

    public FragmentBuilder_ questionArg(String questionArg) {
      args.putString(QUESTION_ARG, questionArg);
      return this;
    }

    public FragmentBuilder_ questionPositionArg(int questionPositionArg) {
      args.putInt(QUESTION_POSITION_ARG, questionPositionArg);
      return this;
    }

    public FragmentBuilder_ questionsCountArg(int questionsCountArg) {
      args.putInt(QUESTIONS_COUNT_ARG, questionsCountArg);
      return this;
    }
  }
}

/*
 * Shows one quiz question as a fragment page. The question comes in as a string argument and is
 * parsed right after injection, in prepareQuestion. Once the layout exists, prepareViews fills the
 * counter, the image, the text and the answer list. The answer adapter reports a choice back to
 * this page, which passes it to answerCallback.
 */
package com.talronor.cupclub.challenges.quiz;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.talronor.cupclub.R;
import com.talronor.cupclub.images.GlideImageManager;
import com.talronor.cupclub.images.ImageManager;
import com.talronor.proxyapi.data.response.challenges.QuizAnswer;
import com.talronor.proxyapi.data.response.challenges.QuizQuestion;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_challenge_quiz_page)
public class QuizFragmentPage extends Fragment implements QuizChallengeContract.AnswerCallback {
    @FragmentArg
    String questionArg;
    @FragmentArg
    int questionPositionArg;
    @FragmentArg
    int questionsCountArg;

    @Bean(GlideImageManager.class)
    ImageManager imageManager;
    @Bean
    QuizAnswerAdapter quizAnswerAdapter;

    @ViewById(R.id.timer_progressbar)
    RoundCornerProgressBar timerProgressbar;
    @ViewById(R.id.fragment_challenge_quiz_header_image)
    ImageView questionHeaderImage;
    @ViewById(R.id.fragment_challenge_quiz_question_text)
    TextView questionText;
    @ViewById(R.id.fragment_challenge_quiz_questions_recycler)
    RecyclerView questionRecycler;
    @ViewById(R.id.fragment_challenge_quiz_text_count)
    TextView countTextView;

    /**
     * Set only through addAnswerCallback on pages the adapter builds. It is not part of the
     * arguments, so it is lost when the system recreates the page.
     */
    private QuizChallengeContract.AnswerCallback answerCallback;
    private QuizQuestion quizQuestion;

    /**
     * Returns this so it can follow build() in the adapter's chain.
     */
    public QuizFragmentPage addAnswerCallback(QuizChallengeContract.AnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
        return this;
    }

    @AfterInject
    void prepareQuestion() {
        // Reverses the toString the pager adapter uses to put the question into the arguments.
        // Because it runs during injection, quizQuestion exists before the views are filled.
        quizQuestion = QuizQuestion.fromString(questionArg);
    }

    @AfterViews
    void prepareViews() {
        setUserVisibleHint(true);
        setQuestionCount();
        setQuestion();
        initRecycler();
    }

    private void setQuestionCount() {
        // Example: position 0 of 5 is shown as 1/5. The argument is left as it is, as a view made
        // again for the same page shows the same number.
        String questionCount = (questionPositionArg + 1) + "/" + questionsCountArg;
        countTextView.setText(questionCount);
    }

    private void setQuestion() {
        imageManager.load(quizQuestion.getImage(), questionHeaderImage);
        questionText.setText(quizQuestion.getQuestion());
    }

    private void initRecycler() {
        quizAnswerAdapter.setData(quizQuestion.getAnswers());
        // Answers come back to this page rather than straight to answerCallback, so the
        // parent-fragment fallback in onAnswerChosen applies.
        quizAnswerAdapter.setQuizAnswerCallback(this);
        questionRecycler.setAdapter(quizAnswerAdapter);
        questionRecycler.setHasFixedSize(true);
        questionRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * A page the system made again, after a rotation or a restore, has no answerCallback: the
     * quiz fragment holding it, which the pager adapter hands to every page, takes the answer.
     */
    @Override
    public void onAnswerChosen(QuizAnswer quizAnswer) {
        if (answerCallback == null) {
            answerCallback = (QuizChallengeContract.AnswerCallback) getParentFragment();
        }
        answerCallback.onAnswerChosen(quizAnswer);
    }
}

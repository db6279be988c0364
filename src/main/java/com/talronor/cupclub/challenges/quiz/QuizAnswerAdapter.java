/*
 * Shows one question's answers as tappable rows and, once a row is tapped, recolors the rows to
 * reveal the result. setData fills the list, and onBindViewHolder binds each row's text and a
 * click listener. A tap stores the row index in onClickPosition, rebinds every row and then
 * reports the answer through the AnswerCallback. While onClickPosition is -1, rows keep their
 * layout look; after a tap, handleReload styles them. The injected fields, including the list that
 * initAdapter creates, are filled when the instance is built through QuizAnswerAdapter_.
 */
package com.talronor.cupclub.challenges.quiz;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.proxyapi.data.response.challenges.QuizAnswer;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.res.ColorRes;
import org.androidannotations.annotations.res.DrawableRes;

@EBean
class QuizAnswerAdapter extends RecyclerView.Adapter<QuizAnswerAdapter.QuizViewHolder> {

    @DrawableRes(R.drawable.quiz_green_button)
    Drawable greenButton;
    @DrawableRes(R.drawable.quiz_red_button)
    Drawable redButton;
    @ColorRes(R.color.green_main)
    int correctAnswerColor;
    @ColorRes(R.color.red)
    int wrongAnswerColor;
    @RootContext
    Context context;

    private QuizChallengeContract.AnswerCallback answerCallback;
    private List<QuizAnswer> answers;
    /**
     * Index of the tapped row, or -1 until a row is tapped; initAdapter starts it at -1.
     */
    private int onClickPosition;

    @Override
    public QuizViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_challenge_quiz_item, parent, false);

        return new QuizViewHolder(v);
    }

    @Override
    public void onBindViewHolder(QuizViewHolder holder, final int position) {
        final QuizAnswer quizAnswer = answers.get(position);
        holder.questionText.setText(quizAnswer.getAnswer());
        // The row's view id becomes its list index, so the third answer gets id 2.
        holder.itemView.setId(position);

        // Skipped before any tap, so rows stay unstyled until the user answers.
        if(onClickPosition != -1) {
            handleReload(holder, quizAnswer.isCorrect(), position);
        }

        // The listener captures this row's answer and index at bind time.
        holder.container.setOnClickListener(view -> doOnClick(quizAnswer, position));
    }

    @Override
    public int getItemCount() {
        return answers.size();
    }

    @AfterInject
    void initAdapter() {
        answers = new ArrayList<>();
        onClickPosition = -1;
    }

    /**
     * Copies the given answers into the adapter's own list instead of keeping a reference to the
     * caller's list.
     */
    void setData(List<QuizAnswer> answers) {
        this.answers.clear();
        this.answers.addAll(answers);
    }

    void setQuizAnswerCallback(QuizChallengeContract.AnswerCallback answerCallback) {
        this.answerCallback = answerCallback;
    }

    void selectOpponentAnswer(String opponentAnswerId) {
    }

    /**
     * The index is stored and all rows are rebound before the callback runs, so the reveal is
     * requested as the answer is reported. answerCallback must be set before any row is tapped.
     */
    private void doOnClick(QuizAnswer quizAnswer, int position) {
        onClickPosition = position;
        notifyDataSetChanged();
        answerCallback.onAnswerChosen(quizAnswer);
    }

    private void setBackground(QuizViewHolder holder, Drawable drawable, int color, int typefaceStyle) {
        holder.container.setBackground(drawable);
        holder.questionText.setTextColor(color);
        holder.questionText.setTypeface(holder.questionText.getTypeface(), typefaceStyle);
    }

    /**
     * The chosen row turns green and bold if it is correct, or red and bold if it is wrong. Any
     * other correct row turns green at normal weight, showing the right answer. Other wrong rows
     * keep their bound look.
     */
    private void handleReload(QuizViewHolder holder, boolean isAnswerCorrect, int position) {
        if((position == onClickPosition) && isAnswerCorrect) {
            setBackground(holder, greenButton, correctAnswerColor, Typeface.BOLD);
        } else if(position == onClickPosition) {
            setBackground(holder, redButton, wrongAnswerColor, Typeface.BOLD);
        } else if(isAnswerCorrect) {
            setBackground(holder, greenButton, correctAnswerColor, Typeface.NORMAL);
        }
    }

    class QuizViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout container;
        TextView questionText;

        QuizViewHolder(View itemView) {
            super(itemView);
            container = (RelativeLayout) itemView.findViewById(R.id.fragment_challenge_quiz_item_container);
            questionText = (TextView) itemView.findViewById(R.id.fragment_challenge_quiz_item_text);
        }
    }
}

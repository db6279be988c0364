/*
 * Stores one quiz answer, its id, whether it is correct and its text, as a Realm object held in
 * the answers list of RealmQuizQuestion, and turns it back into a QuizAnswer in convert().
 */
package com.talronor.cupclub.challenges.data.quiz;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.proxyapi.data.response.challenges.QuizAnswer;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * RealmObject compatible counterpart of {@link QuizAnswer}
 *
 * @see QuizAnswer
 * @see {@link ConvertibleRealmObject}
 * @see RealmObject
 */
public class RealmQuizAnswer extends RealmObject implements ConvertibleRealmObject<QuizAnswer> {
    /**
     * Realm allows at most one stored answer per id value.
     */
    @PrimaryKey
    private String id;
    private boolean isCorrect;
    private String answer;

    /**
     * Realm creates instances through this constructor, leaving id and answer null and isCorrect
     * false.
     */
    public RealmQuizAnswer() {
    }

    /**
     * Takes the same three values, in the same order, that convert() passes back to QuizAnswer.
     */
    public RealmQuizAnswer(String id, boolean isCorrect, String answer) {
        this.id = id;
        this.isCorrect = isCorrect;
        this.answer = answer;
    }

    public RealmQuizAnswer(QuizAnswer answer) {
        this.id = answer.getId();
        this.isCorrect = answer.isCorrect();
        this.answer = answer.getAnswer();
    }

    public String getId() {
        return id;
    }

    public boolean isCorrect() {
        return isCorrect;
    }

    public String getAnswer() {
        return answer;
    }

    @Override
    public QuizAnswer convert() {
        return new QuizAnswer(id, isCorrect, answer);
    }
}

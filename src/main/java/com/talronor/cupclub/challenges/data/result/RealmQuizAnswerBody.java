/*
 * Stores a quiz's correct and wrong answer counts as a Realm object. The constructor copies both
 * counts out of a QuizAnswerBody, and convert builds a new QuizAnswerBody from them in the same
 * correct-then-wrong order.
 */
package com.talronor.cupclub.challenges.data.result;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.proxyapi.data.request.challenges.QuizAnswerBody;

import io.realm.RealmObject;
import io.realm.RealmQuizAnswerBodyRealmProxyInterface;

public class RealmQuizAnswerBody extends RealmObject implements ConvertibleRealmObject<QuizAnswerBody>,
        RealmQuizAnswerBodyRealmProxyInterface {

    /**
     * Counts are copied unchanged; nothing here checks that they are non-negative.
     */
    private int correct;
    private int wrong;

    public RealmQuizAnswerBody() {
    }

    public RealmQuizAnswerBody(QuizAnswerBody quizAnswerBody) {
        realmSet$correct(quizAnswerBody.getCorrect());
        realmSet$wrong(quizAnswerBody.getWrong());
    }

    @Override
    public QuizAnswerBody convert() {
        return new QuizAnswerBody(realmGet$correct(), realmGet$wrong());
    }

    @Override
    public int realmGet$correct() {
        return correct;
    }

    @Override
    public void realmSet$correct(int correct) {
        this.correct = correct;
    }

    @Override
    public int realmGet$wrong() {
        return wrong;
    }

    @Override
    public void realmSet$wrong(int wrong) {
        this.wrong = wrong;
    }

}

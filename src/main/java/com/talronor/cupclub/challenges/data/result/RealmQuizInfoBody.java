/*
 * Stores quiz info, meaning an answer tally plus an ordered list of question ids, as a Realm
 * object. Each id is wrapped in a RealmString on the way in, and convert unwraps each one on the
 * way out. Both loops walk the list in order, so the ids keep their sequence, and the tally is
 * converted through RealmQuizAnswerBody.
 */
package com.talronor.cupclub.challenges.data.result;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.cupclub.data.realm.objects.RealmString;
import com.talronor.proxyapi.data.request.challenges.QuizInfoBody;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuizInfoBodyRealmProxyInterface;

import java.util.ArrayList;
import java.util.List;

public class RealmQuizInfoBody extends RealmObject implements ConvertibleRealmObject<QuizInfoBody>,
        RealmQuizInfoBodyRealmProxyInterface {

    private RealmQuizAnswerBody answers;
    /**
     * Question ids in their original order, each held in a RealmString wrapper.
     */
    private RealmList<RealmString> questionIds;

    public RealmQuizInfoBody() {
    }

    public RealmQuizInfoBody(QuizInfoBody quizInfo) {
        realmSet$answers(new RealmQuizAnswerBody(quizInfo.getAnswers()));
        // A fresh list is set before the loop because the adds go through realmGet$questionIds,
        // which would otherwise return null. An empty id list gives an empty stored list.
        realmSet$questionIds(new RealmList<>());
        for (String questionId : quizInfo.getQuestionIds()) {
            realmGet$questionIds().add(new RealmString(questionId));
        }
    }

    @Override
    public QuizInfoBody convert() {
        List<String> questionIds = new ArrayList<>();
        for (RealmString realmString : realmGet$questionIds()) {
            questionIds.add(realmString.getData());
        }
        // Requires answers to be set, which the copying constructor always does.
        return new QuizInfoBody(questionIds, realmGet$answers().convert());
    }

    @Override
    public RealmQuizAnswerBody realmGet$answers() {
        return answers;
    }

    @Override
    public void realmSet$answers(RealmQuizAnswerBody answers) {
        this.answers = answers;
    }

    @Override
    public RealmList<RealmString> realmGet$questionIds() {
        return questionIds;
    }

    @Override
    public void realmSet$questionIds(RealmList<RealmString> questionIds) {
        this.questionIds = questionIds;
    }

}

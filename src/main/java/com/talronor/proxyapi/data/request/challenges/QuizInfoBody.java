/*
 * Quiz part of a game result: the ids of the questions asked and the counts of correct and wrong
 * answers, serialised by Gson under the names questionIds and answers.
 */
package com.talronor.proxyapi.data.request.challenges;

import java.util.List;

public class QuizInfoBody {

    private List<String> questionIds;
    private QuizAnswerBody answers;

    public QuizInfoBody(List<String> questionIds, QuizAnswerBody answers) {
        this.questionIds = questionIds;
        this.answers = answers;
    }

    public List<String> getQuestionIds() {
        return questionIds;
    }

    public QuizAnswerBody getAnswers() {
        return answers;
    }
}

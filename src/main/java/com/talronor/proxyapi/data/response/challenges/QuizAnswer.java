/*
 * One answer option of a QuizQuestion: an id, its text and a correctness flag, all set in the
 * constructor and exposed with no setters.
 */
package com.talronor.proxyapi.data.response.challenges;

public class QuizAnswer {

    private String id;
    /**
     * Gson reads and writes this under the JSON key "isCorrect", the field name.
     */
    private boolean isCorrect;
    private String answer;

    public QuizAnswer(String id, boolean isCorrect, String answer) {
        this.id = id;
        this.isCorrect = isCorrect;
        this.answer = answer;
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

}

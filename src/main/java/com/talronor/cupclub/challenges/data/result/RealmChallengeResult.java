/*
 * Persists one challenge result as a Realm object and rebuilds a plain ChallengeResultBody from
 * it. The copying constructor reads each field of the body and wraps the nested quiz info and
 * opponent in their own Realm classes. convert goes the other way and calls convert on each nested
 * object. Both directions go through the realmGet$/realmSet$ accessors, so a managed Realm proxy,
 * which overrides them, reads and writes the stored values. A nested part that was null on input
 * stays null in storage and comes back as null.
 */
package com.talronor.cupclub.challenges.data.result;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.proxyapi.data.request.challenges.ChallengeOpponentBody;
import com.talronor.proxyapi.data.request.challenges.ChallengeResultBody;
import com.talronor.proxyapi.data.request.challenges.QuizInfoBody;

import io.realm.RealmChallengeResultRealmProxyInterface;
import io.realm.RealmObject;

public class RealmChallengeResult extends RealmObject implements ConvertibleRealmObject<ChallengeResultBody>,
        RealmChallengeResultRealmProxyInterface {

    /**
     * The date is kept as the String it arrived as and is never parsed here.
     */
    private String type;
    private String category;
    private String date;
    private int points;
    private String status;
    private boolean isDuel;
    private boolean isOnBoard;
    private String taskId;
    /**
     * Nested Realm objects owned by this result; each is null when the source body had none.
     */
    private RealmQuizInfoBody quizInfo;
    private RealmChallengeOpponentBody opponent;

    public RealmChallengeResult() {
    }

    /**
     * Scalar fields are copied as they are, including null strings; the body argument itself must
     * not be null.
     */
    public RealmChallengeResult(ChallengeResultBody challengeResultBody) {
        realmSet$type(challengeResultBody.getType());
        realmSet$category(challengeResultBody.getCategory());
        realmSet$date(challengeResultBody.getDate());
        realmSet$points(challengeResultBody.getPoints());
        realmSet$status(challengeResultBody.getStatus());
        realmSet$isDuel(challengeResultBody.isDuel());
        realmSet$isOnBoard(challengeResultBody.isOnBoard());
        realmSet$taskId(challengeResultBody.getTaskId());
        // Skipped when absent so that quizInfo stays null. RealmQuizInfoBody's constructor reads
        // answers and question ids from its argument, so it needs a non-null one.
        if (challengeResultBody.getQuizInfo() != null)
            realmSet$quizInfo(new RealmQuizInfoBody(challengeResultBody.getQuizInfo()));
        if (challengeResultBody.getOpponent() != null)
            realmSet$opponent(new RealmChallengeOpponentBody(challengeResultBody.getOpponent()));
    }

    @Override
    public ChallengeResultBody convert() {
        // Nested objects are converted first and passed on as null when nothing was stored,
        // mirroring the null checks in the constructor.
        QuizInfoBody quizInfo = realmGet$quizInfo() != null ? realmGet$quizInfo().convert() : null;
        ChallengeOpponentBody opponent = realmGet$opponent() != null ? realmGet$opponent().convert() : null;
        // Argument order must match ChallengeResultBody's constructor: type, category, date,
        // points, status, isDuel, isOnBoard, taskId, quiz info, opponent. Swapping two String
        // arguments would still compile and would mix up the fields.
        return new ChallengeResultBody(realmGet$type(), realmGet$category(), realmGet$date(), realmGet$points(),
                realmGet$status(), realmGet$isDuel(), realmGet$isOnBoard(), realmGet$taskId(), quizInfo, opponent);
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public int realmGet$points() {
        return points;
    }

    @Override
    public void realmSet$points(int points) {
        this.points = points;
    }

    @Override
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }

    @Override
    public boolean realmGet$isDuel() {
        return isDuel;
    }

    @Override
    public void realmSet$isDuel(boolean duel) {
        isDuel = duel;
    }

    @Override
    public boolean realmGet$isOnBoard() {
        return isOnBoard;
    }

    @Override
    public void realmSet$isOnBoard(boolean onBoard) {
        isOnBoard = onBoard;
    }

    @Override
    public String realmGet$taskId() {
        return taskId;
    }

    @Override
    public void realmSet$taskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public RealmQuizInfoBody realmGet$quizInfo() {
        return quizInfo;
    }

    @Override
    public void realmSet$quizInfo(RealmQuizInfoBody quizInfo) {
        this.quizInfo = quizInfo;
    }

    @Override
    public RealmChallengeOpponentBody realmGet$opponent() {
        return opponent;
    }

    @Override
    public void realmSet$opponent(RealmChallengeOpponentBody opponent) {
        this.opponent = opponent;
    }

}

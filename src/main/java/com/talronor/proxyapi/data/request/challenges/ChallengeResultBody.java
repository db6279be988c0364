package com.talronor.proxyapi.data.request.challenges;

/**
 * Result of one game. type is the game type, category a category id, date an ISO-8601 UTC
 * instant and status WIN, LOSE or DRAW. A quiz sends quizInfo, the other games the id of their
 * task; opponent is null in a solo game.
 */
public class ChallengeResultBody {

    private String type;
    private String category;
    private String date;
    private int points;
    private String status;
    private boolean isDuel;
    private boolean isOnBoard;
    private String taskId;
    private QuizInfoBody quizInfo;
    private ChallengeOpponentBody opponent;

    public ChallengeResultBody(String type, String category, String date, int points, String status, boolean isDuel, boolean isOnBoard, String taskId, QuizInfoBody quizInfo, ChallengeOpponentBody opponent) {
        this.type = type;
        this.category = category;
        this.date = date;
        this.points = points;
        this.status = status;
        this.isDuel = isDuel;
        this.isOnBoard = isOnBoard;
        this.taskId = taskId;
        this.quizInfo = quizInfo;
        this.opponent = opponent;
    }

    public ChallengeResultBody(String type, String category, String date, int points, String status, boolean isDuel, boolean isOnBoard, String taskId, ChallengeOpponentBody opponent) {
        this(type, category, date, points, status, isDuel, isOnBoard, taskId, null, opponent);
    }

    public ChallengeResultBody(String type, String category, String date, int points, String status, boolean isDuel, boolean isOnBoard, QuizInfoBody quizInfo, ChallengeOpponentBody opponent) {
        this(type, category, date, points, status, isDuel, isOnBoard, null, quizInfo, opponent);
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public String getDate() {
        return date;
    }

    public int getPoints() {
        return points;
    }

    public String getStatus() {
        return status;
    }

    public boolean isDuel() {
        return isDuel;
    }

    public boolean isOnBoard() {
        return isOnBoard;
    }

    public String getTaskId() {
        return taskId;
    }

    public QuizInfoBody getQuizInfo() {
        return quizInfo;
    }

    public ChallengeOpponentBody getOpponent() {
        return opponent;
    }
}

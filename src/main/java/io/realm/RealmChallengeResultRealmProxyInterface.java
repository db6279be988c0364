/*
 * Declares getter and setter pairs for a challenge result: string task id, type, category, status
 * and date fields, two boolean flags, an int point count, and two nested objects for quiz info and
 * opponent.
 */
package io.realm;

import com.talronor.cupclub.challenges.data.result.RealmChallengeOpponentBody;
import com.talronor.cupclub.challenges.data.result.RealmQuizInfoBody;

public interface RealmChallengeResultRealmProxyInterface {
    String realmGet$taskId();
    String realmGet$type();
    String realmGet$category();
    /**
     * Unlike the scalar fields, quizInfo and opponent hold whole objects of other model types, so
     * they are read and replaced as objects, not as values.
     */
    RealmQuizInfoBody realmGet$quizInfo();
    RealmChallengeOpponentBody realmGet$opponent();
    String realmGet$status();
    boolean realmGet$isOnBoard();
    boolean realmGet$isDuel();
    int realmGet$points();
    String realmGet$date();
    void realmSet$taskId(String taskId);
    void realmSet$type(String type);
    void realmSet$category(String category);
    void realmSet$quizInfo(RealmQuizInfoBody realmQuizInfoBody);
    void realmSet$opponent(RealmChallengeOpponentBody realmChallengeOpponentBody);
    void realmSet$status(String status);
    void realmSet$isOnBoard(boolean isOnBoard);
    void realmSet$isDuel(boolean isDuel);
    void realmSet$points(int points);
    void realmSet$date(String date);
}

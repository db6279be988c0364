/*
 * Declares getter and setter pairs for challenge detail data: an image string, four int fields for
 * possible errors, solve time, height and width, and a list of point objects.
 */
package io.realm;

import com.talronor.cupclub.challenges.data.details.RealmDetailsChallengePoint;

public interface RealmDetailsDataRealmProxyInterface {
    String realmGet$image();
    int realmGet$possibleErrors();
    int realmGet$solveTime();
    int realmGet$height();
    int realmGet$width();
    RealmList<RealmDetailsChallengePoint> realmGet$details();
    void realmSet$image(String image);
    void realmSet$possibleErrors(int possibleErrors);
    void realmSet$solveTime(int solveTime);
    void realmSet$height(int height);
    void realmSet$width(int width);
    void realmSet$details(RealmList<RealmDetailsChallengePoint> details);
}

/*
 * Stores one point of a details challenge as a Realm object, with x and y coordinates and a
 * radius, copied in from the response model and rebuilt by convert.
 */
package com.talronor.cupclub.challenges.data.details;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.proxyapi.data.response.challenges.DetailsChallengePoint;

import io.realm.RealmObject;

public class RealmDetailsChallengePoint extends RealmObject implements ConvertibleRealmObject<DetailsChallengePoint> {

    private int x;
    private int y;
    private int radius;

    /**
     * No-argument constructor required by Realm.
     */
    public RealmDetailsChallengePoint() { }

    public RealmDetailsChallengePoint(DetailsChallengePoint detailsChallengePoint) {
        this.x = detailsChallengePoint.getX();
        this.y = detailsChallengePoint.getY();
        this.radius = detailsChallengePoint.getRadius();
    }

    public DetailsChallengePoint convert() {
        return new DetailsChallengePoint(x, y, radius);
    }
}

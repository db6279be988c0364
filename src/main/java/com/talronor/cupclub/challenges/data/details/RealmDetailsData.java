/*
 * Holds the data part of a details challenge in Realm: an image, its width and height, the allowed
 * errors, the solve time and a list of points. The constructor copies these from the response
 * model and turns each point into a RealmDetailsChallengePoint. convert reverses the mapping, so
 * RealmDetailsChallenge can save and restore this data as one nested object.
 */
package com.talronor.cupclub.challenges.data.details;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.cupclub.data.realm.IRealmCascade;
import com.talronor.proxyapi.data.response.challenges.DetailsChallengePoint;
import com.talronor.proxyapi.data.response.challenges.DetailsData;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

public class RealmDetailsData extends RealmObject implements ConvertibleRealmObject<DetailsData>, IRealmCascade {

    private String image;
    private int width;
    private int height;
    private int possibleErrors;
    private int solveTime;
    private RealmList<RealmDetailsChallengePoint> details;

    public RealmDetailsData() { }

    public RealmDetailsData(DetailsData detailsData) {
        this.image = detailsData.getImage();
        this.width = detailsData.getWidth();
        this.height = detailsData.getHeight();
        this.possibleErrors = detailsData.getPossibleErrors();
        this.solveTime = detailsData.getSolveTime();

        // Points are added in source order. getDetails must not return null, or the loop throws
        // NullPointerException.
        this.details = new RealmList<>();
        for (DetailsChallengePoint detailsChallengePoint : detailsData.getDetails()) {
            this.details.add(new RealmDetailsChallengePoint(detailsChallengePoint));
        }
    }

    public String getImage() { return image; }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public int getPossibleErrors() { return possibleErrors; }

    public int getSolveTime() { return solveTime; }

    public RealmList<RealmDetailsChallengePoint> getDetails() { return details; }

    /**
     * Returns a new DetailsData, with the points converted one by one in stored order.
     */
    public DetailsData convert() {
        List<DetailsChallengePoint> challengePoints = new ArrayList<>();
        for (RealmDetailsChallengePoint detail : details) {
            challengePoints.add(detail.convert());
        }

        return new DetailsData(image, width, height, possibleErrors, solveTime, challengePoints);
    }
}

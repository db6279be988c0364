/*
 * A Challenge subtype that adds a DetailsData payload in its data field; ChallengeDeserializer
 * builds it when the JSON "type" value is "findDetails".
 */
package com.talronor.proxyapi.data.response.challenges;

import java.util.List;

public class DetailsChallenge extends Challenge {

    private DetailsData data;

    public DetailsChallenge() {}

    /**
     * Passes the ten shared fields to Challenge and keeps data; the no-arg constructor gives Gson
     * a constructor to call.
     */
    public DetailsChallenge(String id, String type, List<Category> categories, String title, String description, String image, String publishDate, String createDate, String updateDate, int points, DetailsData data) {
        super(id, type, categories, title, description, image, publishDate, createDate, updateDate, points);
        this.data = data;
    }

    public DetailsData getData() {
        return data;
    }

    public void setData(DetailsData data) {
        this.data = data;
    }

}

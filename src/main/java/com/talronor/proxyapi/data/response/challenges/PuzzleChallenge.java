/*
 * A Challenge subtype carrying a PuzzleData payload, chosen by ChallengeDeserializer when the JSON
 * "type" value is "puzzles".
 */
package com.talronor.proxyapi.data.response.challenges;

import java.util.List;

public class PuzzleChallenge extends Challenge {

    private PuzzleData data;

    public PuzzleChallenge() {}

    /**
     * Passes the ten shared fields to Challenge and keeps data; the no-arg constructor gives Gson
     * a constructor to call.
     */
    public PuzzleChallenge(String id, String type, List<Category> categories, String title, String description, String image, String publishDate, String createDate, String updateDate, int points, PuzzleData data) {
        super(id, type, categories, title, description, image, publishDate, createDate, updateDate, points);
        this.data = data;
    }

    public PuzzleData getData() {
        return data;
    }

    public void setData(PuzzleData data) {
        this.data = data;
    }

}

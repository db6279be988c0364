/*
 * A Challenge subtype carrying a MemoData payload, chosen by ChallengeDeserializer when the JSON
 * "type" value is "memo".
 */
package com.talronor.proxyapi.data.response.challenges;

import java.util.List;

public class MemoChallenge extends Challenge {

    private MemoData data;

    public MemoChallenge() {}

    public MemoChallenge(String id, String type, List<Category> categories, String title, String description, String image, String publishDate, String createDate, String updateDate, int points, MemoData data) {
        super(id, type, categories, title, description, image, publishDate, createDate, updateDate, points);
        this.data = data;
    }

    public MemoData getData() {
        return data;
    }

    public void setData(MemoData data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Appends the payload's text to Challenge's own toString, so data must be non-null here or
        // data.toString() throws NullPointerException.
        return super.toString().concat(",\n data='" + data.toString());
    }
}

/*
 * A quiz question with its metadata and answer list, converted to and from JSON with a default
 * Gson instance. toString and fromString are inverses for the JSON form, and the description field
 * travels under the key "desc". Fields are set only by the constructor or by Gson; the one
 * mutator, setNewAnswers, swaps the contents of the stored answer list in place rather than
 * replacing the list.
 */
package com.talronor.proxyapi.data.response.challenges;

import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuizQuestion {

    private String id;
    private List<Category> categories;
    private String type;
    private String question;
    /**
     * Maps the JSON key "desc" to this field both when writing in toString and when reading in
     * fromString.
     */
    @SerializedName("desc")
    private String description;
    private String image;
    private int points;
    private String publishDate;
    private String createDate;
    private String updateDate;
    private List<QuizAnswer> answers;

    public QuizQuestion(String id, List<Category> categories, String type, String question, String description,
                        String image, int points, String publishDate, String createDate, String updateDate,
                        List<QuizAnswer> answers) {
        this.id = id;
        this.categories = categories;
        this.type = type;
        this.question = question;
        this.description = description;
        this.image = image;
        this.points = points;
        this.publishDate = publishDate;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.answers = answers;
    }

    public String getId() {
        return id;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public String getType() {
        return type;
    }

    public String getQuestion() {
        return question;
    }

    public String getDescription() {
        return description;
    }

    public int getPoints() {
        return points;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public List<QuizAnswer> getAnswers() {
        return answers;
    }

    public String getImage() {
        return image;
    }

    /**
     * Clears and refills the existing list, so answers must be non-null and mutable, and any
     * holder of the list from getAnswers sees the new contents. Passing that same list leaves it
     * empty, since clear runs before addAll.
     */
    public void setNewAnswers(List<QuizAnswer> answers){
        this.answers.clear();
        this.answers.addAll(answers);
    }

    @Override
    public String toString() {
        // Fields holding null are left out of the JSON, as a default Gson does not serialize
        // nulls.
        return new GsonBuilder().create().toJson(this, this.getClass());
    }

    /**
     * Reads keys by field name except "desc"; keys absent from the JSON leave their fields null or
     * 0.
     */
    public static QuizQuestion fromString(String json) {
        return new GsonBuilder().create().fromJson(json, QuizQuestion.class);
    }

}

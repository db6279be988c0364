/*
 * Holds the fields common to every task: id, the type string, categories, title, description,
 * image, three date strings and points. The no-argument constructor leaves the object fields null
 * and points at 0, while the full constructor sets all ten fields. Title, description, image and
 * points have setters; id, type, categories and the dates keep the value they were first given.
 */
package com.talronor.proxyapi.data.response.challenges;

import java.util.List;

/**
 * Fields every task has, whatever its type. The subclasses add the data their game needs;
 * ChallengeDeserializer picks the subclass from type.
 */
public class Challenge {

    private String id;
    /**
     * This is the key that selects the subclass; it has no setter, so a task cannot change kind
     * after creation.
     */
    private String type;
    private List<Category> categories;
    private String title;
    private String description;
    private String image;
    private String publishDate;
    private String createDate;
    private String updateDate;
    /**
     * An int here, while Profile keeps its total as a long.
     */
    private int points;

    public Challenge() {
    }

    /**
     * The ten arguments follow the field order; the last six String parameters sit side by side,
     * so a swapped pair compiles without error.
     */
    public Challenge(String id, String type, List<Category> categories, String title, String description, String image, String publishDate, String createDate, String updateDate, int points) {
        this.id = id;
        this.type = type;
        this.categories = categories;
        this.title = title;
        this.description = description;
        this.image = image;
        this.publishDate = publishDate;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.points = points;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public List<Category> getCategories() {
        return categories;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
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

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    @Override
    public String toString() {
        // Prints every field, including the categories list through Category.toString.
        return "Challenge{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", categories=" + categories +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", image='" + image + '\'' +
                ", publishDate='" + publishDate + '\'' +
                ", createDate='" + createDate + '\'' +
                ", updateDate='" + updateDate + '\'' +
                ", points=" + points +
                '}';
    }
}

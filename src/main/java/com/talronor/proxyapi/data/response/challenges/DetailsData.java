/*
 * Holds a find-the-details setup in which every field has both a getter and a setter. It can be
 * built empty and filled step by step, or filled all at once through the full constructor.
 */
package com.talronor.proxyapi.data.response.challenges;

import java.util.List;

/**
 * Settings of a find-the-details challenge: the image and its size, the details to find, the
 * wrong taps allowed and the time to solve it, in seconds.
 */
public class DetailsData {

    private String image;
    /**
     * Width and height are the image's size in the same pixel units as each detail circle's x, y
     * and radius.
     */
    private int width;
    private int height;
    private int possibleErrors;
    private int solveTime;
    /**
     * The constructor, the getter and the setter all keep this same list reference, with no copy
     * made.
     */
    private List<DetailsChallengePoint> details;

    /**
     * Leaves image and details null and the numbers at 0 until the setters run.
     */
    public DetailsData() {
    }

    public DetailsData(String image, int width, int height, int possibleErrors, int solveTime, List<DetailsChallengePoint> details) {
        this.image = image;
        this.width = width;
        this.height = height;
        this.possibleErrors = possibleErrors;
        this.solveTime = solveTime;
        this.details = details;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getPossibleErrors() {
        return possibleErrors;
    }

    public void setPossibleErrors(int possibleErrors) {
        this.possibleErrors = possibleErrors;
    }

    public int getSolveTime() {
        return solveTime;
    }

    public void setSolveTime(int solveTime) {
        this.solveTime = solveTime;
    }

    public List<DetailsChallengePoint> getDetails() {
        return details;
    }

    public void setDetails(List<DetailsChallengePoint> details) {
        this.details = details;
    }
}

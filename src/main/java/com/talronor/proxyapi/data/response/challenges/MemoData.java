/*
 * Holds the settings of a memo challenge: two integer timing values, background and tip strings, a
 * set size, a column count, the card list and the per-set images. Gson fills it by field name when
 * ChallengeDeserializer reads a MemoChallenge. Getters and setters pass list references straight
 * through, so a list from getCards or getSetImages is the stored one, and changing it changes this
 * object. toString prints every field.
 */
package com.talronor.proxyapi.data.response.challenges;

import java.util.List;

public class MemoData {

    private int timeToRemember;
    private int timeToFinish;
    private String background;
    private String tip;
    private int cardsInSet;
    private int columns;
    /**
     * Stored as given; null stays null and toString prints it as "null".
     */
    private List<Card> cards;
    /**
     * Each SetImage pairs an integer set id with an image string.
     */
    private List<SetImage> setImages;

    public MemoData() {
    }

    public MemoData(int timeToRemember, int timeToFinish, String background, String tip, int cardsInSet, int columns, List<Card> cards, List<SetImage> setImages) {
        this.timeToRemember = timeToRemember;
        this.timeToFinish = timeToFinish;
        this.background = background;
        this.tip = tip;
        this.cardsInSet = cardsInSet;
        this.columns = columns;
        this.cards = cards;
        this.setImages = setImages;
    }

    public int getTimeToFinish() {
        return timeToFinish;
    }

    public void setTimeToFinish(int timeToFinish) {
        this.timeToFinish = timeToFinish;
    }

    public List<SetImage> getSetImages() {
        return setImages;
    }

    public void setSetImages(List<SetImage> setImages) {
        this.setImages = setImages;
    }

    public int getTimeToRemember() {
        return timeToRemember;
    }

    public void setTimeToRemember(int timeToRemember) {
        this.timeToRemember = timeToRemember;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public int getColumns() {
        return columns;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public int getCardsInSet() {
        return cardsInSet;
    }

    public void setCardsInSet(int cardsInSet) {
        this.cardsInSet = cardsInSet;
    }

    public List<Card> getCards() {
        return cards;
    }

    public void setCards(List<Card> cards) {
        this.cards = cards;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    @Override
    public String toString() {
        // Lists print through List.toString, which calls each element's toString, so a one-image
        // list shows as [SetImage{setId=1, setImg='a'}].
        return "MemoData{" +
                "timeToRemember=" + timeToRemember +
                ", timeToFinish=" + timeToFinish +
                ", background='" + background + '\'' +
                ", tip='" + tip + '\'' +
                ", cardsInSet=" + cardsInSet +
                ", columns=" + columns +
                ", cards=" + cards +
                ", setImages=" + setImages +
                '}';
    }
}

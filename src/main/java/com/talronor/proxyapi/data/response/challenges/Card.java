package com.talronor.proxyapi.data.response.challenges;

/**
 * One memo card. Cards with the same setId make a pair; set ids start at 1.
 */
public class Card {

    private int id;
    private int setId;

    public Card(int id, int setId) {
        this.id = id;
        this.setId = setId;
    }

    public int getId() {
        return id;
    }

    public int getSetId() {
        return setId;
    }

    @Override
    public String toString() {
        return "Card{" +
                "id=" + id +
                ", setId=" + setId +
                '}';
    }
}

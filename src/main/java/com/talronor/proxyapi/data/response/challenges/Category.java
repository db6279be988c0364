/*
 * Holds one category id; toString prints it as Category{id='…'}, which also appears inside
 * Challenge's and Profile's toString output.
 */
package com.talronor.proxyapi.data.response.challenges;

/**
 * Reference to a GameCategory by its id.
 */
public class Category {

    private String id;

    public Category(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "Category{" +
                "id='" + id + '\'' +
                '}';
    }
}

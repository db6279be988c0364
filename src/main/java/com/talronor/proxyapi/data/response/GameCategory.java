/*
 * Describes a game category with light and dark icon variants, all set at construction.
 */
package com.talronor.proxyapi.data.response;

/**
 * A category players compete in. Equal ids mean the same category; the natural order is by name.
 */
public class GameCategory implements Comparable<GameCategory> {

    private String id;
    private String name;
    private String iconLight;
    private String iconDark;

    public GameCategory(String id, String name, String iconLight, String iconDark) {
        this.id = id;
        this.name = name;
        this.iconLight = iconLight;
        this.iconDark = iconDark;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconLight() {
        return iconLight;
    }

    public String getIconDark() {
        return iconDark;
    }

    @Override
    public int compareTo(GameCategory other) {
        // Compares names ignoring case, so "airports" sorts before "Beach"; a null name on either
        // side throws NullPointerException.
        return name.compareToIgnoreCase(other.name);
    }

    @Override
    public boolean equals(Object o) {
        // Only ids count here, so two categories with the same name but different ids compare as 0
        // in compareTo yet are not equal.
        return o instanceof GameCategory && id.equals(((GameCategory) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}

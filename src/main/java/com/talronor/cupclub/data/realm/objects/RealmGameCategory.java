/*
 * Realm-stored game category with id, name, light and dark icon references and a favourite flag.
 * Its three constructors fill different subsets of these fields. convert rebuilds an API
 * GameCategory and carries no favourite flag across.
 */
package com.talronor.cupclub.data.realm.objects;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.proxyapi.data.response.GameCategory;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class RealmGameCategory extends RealmObject implements ConvertibleRealmObject<GameCategory> {

    @PrimaryKey
    private String id;
    private String name;
    private String iconLight;
    private String iconDark;
    private boolean isFavourite;

    public RealmGameCategory() {

    }

    /**
     * Sets the favourite flag but not the dark icon, which stays null.
     */
    public RealmGameCategory(String id, String name, String iconLight, boolean isFavourite) {
        this.id = id;
        this.name = name;
        this.iconLight = iconLight;
        this.setFavourite(isFavourite);
    }

    /**
     * Sets both icons and leaves isFavourite at its default of false.
     */
    public RealmGameCategory(String id, String name, String iconLight, String iconDark) {
        this.id = id;
        this.name = name;
        this.iconLight = iconLight;
        this.iconDark = iconDark;
    }

    /**
     * Copies from the API model, which has no favourite flag, so isFavourite starts as false.
     */
    public RealmGameCategory(GameCategory category) {
        this.id = category.getId();
        this.name = category.getName();
        this.iconLight = category.getIconLight();
        this.iconDark = category.getIconDark();
    }

    public boolean isFavourite() {
        return isFavourite;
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

    public void setFavourite(boolean favourite) {
        isFavourite = favourite;
    }

    @Override
    public GameCategory convert() {
        return new GameCategory(this.getId(), this.getName(), this.getIconLight(), this.getIconDark());
    }
}

package com.talronor.cupclub.profile;

/**
 * One row of the profile list: icon, count, label, and the class name of the screen that
 * ProfileDetailsActivity opens for it.
 */
public class ProfileData {

    private int iconRes;
    private int itemAmount;
    private String itemName;
    private String className;

    public ProfileData(int iconRes, int itemAmount, String itemName, String className) {
        this.iconRes = iconRes;
        this.itemAmount = itemAmount;
        this.itemName = itemName;
        this.className = className;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getItemAmount() {
        return itemAmount;
    }

    public String getItemName() {
        return itemName;
    }

    public String getClassName() {
        return className;
    }
}

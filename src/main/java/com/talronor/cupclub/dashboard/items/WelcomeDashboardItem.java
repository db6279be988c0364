package com.talronor.cupclub.dashboard.items;

/**
 * Holds a fixed category count that WelcomeAdapterDelegate formats into the welcome card's text;
 * it carries no type string.
 */
public class WelcomeDashboardItem implements DashboardItem {
    private final int categoriesCount;

    public WelcomeDashboardItem(int categoriesCount) {
        this.categoriesCount = categoriesCount;
    }

    public int getCategoriesCount() {
        return categoriesCount;
    }
}

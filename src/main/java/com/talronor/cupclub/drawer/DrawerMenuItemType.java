/*
 * Lists each drawer entry with its label string, its tab group, a text-underscore flag and an
 * optional icon. DrawerManager builds items from these constants, and DrawerMenuItem exposes them
 * through getMenuItemType.
 */
package com.talronor.cupclub.drawer;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.talronor.cupclub.R;

public enum DrawerMenuItemType {

    DASHBOARD(R.string.navigation_drawer_dashboard, TabType.PRIMARY, false, R.drawable.dashboard_icon),
    NOTIFICATIONS(R.string.navigation_drawer_notifications, TabType.PRIMARY, false, R.drawable.notification_icon),
    CHALLENGES(R.string.navigation_drawer_challenges, TabType.PRIMARY, false, R.drawable.challenges_icon),
    LEADERBOARD(R.string.navigation_drawer_leaderboard, TabType.PRIMARY, false, R.drawable.leaderboard_icon),
    MY_ROUTES(R.string.navigation_drawer_my_routes, TabType.PRIMARY, false, R.drawable.my_routes_icon),

    MY_PROFILE(R.string.navigation_drawer_my_profile, TabType.PRIMARY, false, R.drawable.my_profile_icon),

    /**
     * The three-argument constructor leaves iconDrawable at 0, so getIconDrawable returns 0 for
     * every entry from TUTORIAL through SIGN_OUT.
     */
    TUTORIAL(R.string.navigation_drawer_tutorial, TabType.SECONDARY, false),
    ABOUT(R.string.navigation_drawer_about, TabType.SECONDARY, false),
    TERMS_AND_PRIVACY(R.string.navigation_drawer_terms_and_privacy, TabType.SECONDARY, false),
    FAQ(R.string.navigation_drawer_faq, TabType.SECONDARY, false),
    CONTACT(R.string.navigation_drawer_contact, TabType.SECONDARY, false),
    SETTINGS(R.string.navigation_drawer_settings, TabType.SECONDARY, false),

    SIGN_OUT(R.string.navigation_drawer_sign_out, TabType.SIGN_OUT, false);


    @StringRes
    private int textResourceId;

    @DrawableRes
    private int iconDrawable;

    /**
     * Every constant passes false, so isTextUnderscore returns false for all of them.
     */
    private boolean textUnderscore;

    private TabType tabType;

    DrawerMenuItemType(int textResourceId, TabType tabType, boolean textUnderscore, int iconDrawable) {
        this.textResourceId = textResourceId;
        this.iconDrawable = iconDrawable;
        this.tabType = tabType;
        this.textUnderscore = textUnderscore;
    }

    DrawerMenuItemType(int textResourceId, TabType tabType, boolean textUnderscore) {
        this.tabType = tabType;
        this.textResourceId = textResourceId;
        this.textUnderscore = textUnderscore;
    }

    public int getTextResourceId() {
        return textResourceId;
    }

    public TabType getTabType() {
        return tabType;
    }

    public int getIconDrawable() {
        return iconDrawable;
    }

    public boolean isTextUnderscore() {
        return textUnderscore;
    }

    /**
     * Groups the entries: PRIMARY holds the six entries with icons, SECONDARY the next six, and
     * SIGN_OUT only the SIGN_OUT entry.
     */
    public enum TabType {
        PRIMARY,
        SECONDARY,
        SIGN_OUT
    }

}

/*
 * Builds the drawer's items once after injection and keeps them as mutable state. Each item's
 * badge count and selected flag are changed in place, and the registered listener is told after
 * each change so a view can redraw. Which items exist depends on BuildFlavorHelper.hideOnRelease,
 * and each item carries the command that runs when it is pressed.
 */
package com.talronor.cupclub.drawer;

import android.app.Activity;

import com.talronor.cupclub.about.AboutFragment_;
import com.talronor.cupclub.challenges.ChallengesFragment_;
import com.talronor.cupclub.commands.SendSwitchFragmentEventCommand;
import com.talronor.cupclub.commands.SignOutCommand;
import com.talronor.cupclub.contact.ContactFragment_;
import com.talronor.cupclub.dashboard.DashboardFragment_;
import com.talronor.cupclub.faq.FaqFragment_;
import com.talronor.cupclub.leaderboard.LeaderboardMainFragment_;
import com.talronor.cupclub.notifications.NotificationsFragment_;
import com.talronor.cupclub.onboard.OnBoardMainFragment_;
import com.talronor.cupclub.profile.ProfileFragment_;
import com.talronor.cupclub.terms.TermsAndConditionsFragment_;
import com.talronor.cupclub.tutorial.TutorialFragment_;
import com.talronor.cupclub.utils.BuildFlavorHelper;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class DrawerManager extends DrawerItemsProvider {

    @RootContext
    Activity activity;

    private List<DrawerMenuItem> drawerListItems;


    /**
     * Runs after activity is injected, which matters because the sign-out item captures activity
     * at the moment the list is built.
     */
    @AfterInject
    public void prepareDrawerList() {
        this.drawerListItems = createDrawerItemsList();
    }

    @Override
    public List<DrawerMenuItem> getDrawerListItems() {
        return drawerListItems;
    }



    /**
     * Updates every item of the given type and fires the listener once per match. Each type is
     * added at most once, so there is one call, or none when the type is absent, e.g.
     * NOTIFICATIONS when hideOnRelease is true.
     */
    public void updateItemBadgeCount(DrawerMenuItemType itemType, int itemCount) {
        for (DrawerMenuItem drawerListItem : drawerListItems) {
            if (drawerListItem.getMenuItemType() == itemType) {
                drawerListItem.setNotificationsCount(itemCount);
                if (getDrawerItemsUpdateListener() != null) {
                    getDrawerItemsUpdateListener().onItemsStateUpdated();
                }
            }
        }
    }

    /**
     * Selects the matching item and clears all others in one pass; if the type is absent, every
     * item ends up unselected. The listener fires once either way.
     */
    public void setDrawerItemSelected(DrawerMenuItemType itemType) {
        for (DrawerMenuItem drawerListItem : drawerListItems) {
            drawerListItem.setSelected(drawerListItem.getMenuItemType() == itemType);
        }

        if (getDrawerItemsUpdateListener() != null) {
            getDrawerItemsUpdateListener().onItemsStateUpdated();
        }
    }

    /**
     * The order of the adds sets the item order. With hideOnRelease true the list has 8 items:
     * DASHBOARD, CHALLENGES, MY_PROFILE, ABOUT, TERMS_AND_PRIVACY, FAQ, CONTACT, SIGN_OUT.
     * Otherwise it holds all 13 types once each.
     */
    private List<DrawerMenuItem> createDrawerItemsList() {
        List<DrawerMenuItem> resultList = new ArrayList<>();

        resultList.add(new DrawerMenuItem(DrawerMenuItemType.DASHBOARD, new SendSwitchFragmentEventCommand(DashboardFragment_.class.getName(), null, DrawerMenuItemType.DASHBOARD)));

        if (!BuildFlavorHelper.hideOnRelease()) {
            // Only this item uses the constructor that takes a starting badge count.
            resultList.add(new DrawerMenuItem(DrawerMenuItemType.NOTIFICATIONS, retrieveNewNotificationsCount(), new SendSwitchFragmentEventCommand(NotificationsFragment_.class.getName(), null, DrawerMenuItemType.NOTIFICATIONS)));
        }

        resultList.add(new DrawerMenuItem(DrawerMenuItemType.CHALLENGES, new SendSwitchFragmentEventCommand(ChallengesFragment_.class.getName(), null, DrawerMenuItemType.CHALLENGES)));

        if (!BuildFlavorHelper.hideOnRelease()) {
            resultList.add(new DrawerMenuItem(DrawerMenuItemType.LEADERBOARD, new SendSwitchFragmentEventCommand(LeaderboardMainFragment_.class.getName(), null, DrawerMenuItemType.LEADERBOARD)));
            resultList.add(new DrawerMenuItem(DrawerMenuItemType.MY_ROUTES, new SendSwitchFragmentEventCommand(OnBoardMainFragment_.class.getName(), null, DrawerMenuItemType.MY_ROUTES)));
        }

        resultList.add(new DrawerMenuItem(DrawerMenuItemType.MY_PROFILE, new SendSwitchFragmentEventCommand(ProfileFragment_.class.getName(), null, DrawerMenuItemType.MY_PROFILE)));

        if (!BuildFlavorHelper.hideOnRelease()) {
            resultList.add(new DrawerMenuItem(DrawerMenuItemType.TUTORIAL, new SendSwitchFragmentEventCommand(TutorialFragment_.class.getName(), null, DrawerMenuItemType.TUTORIAL)));
        }

        resultList.add(new DrawerMenuItem(DrawerMenuItemType.ABOUT, new SendSwitchFragmentEventCommand(AboutFragment_.class.getName(), null, DrawerMenuItemType.ABOUT)));
        resultList.add(new DrawerMenuItem(DrawerMenuItemType.TERMS_AND_PRIVACY, new SendSwitchFragmentEventCommand(TermsAndConditionsFragment_.class.getName(), null, DrawerMenuItemType.TERMS_AND_PRIVACY)));
        resultList.add(new DrawerMenuItem(DrawerMenuItemType.FAQ, new SendSwitchFragmentEventCommand(FaqFragment_.class.getName(), null, DrawerMenuItemType.FAQ)));
        resultList.add(new DrawerMenuItem(DrawerMenuItemType.CONTACT, new SendSwitchFragmentEventCommand(ContactFragment_.class.getName(), null, DrawerMenuItemType.CONTACT)));

        if (!BuildFlavorHelper.hideOnRelease()) {
            resultList.add(new DrawerMenuItem(DrawerMenuItemType.SETTINGS, new SendSwitchFragmentEventCommand(null, null, DrawerMenuItemType.SETTINGS)));
        }

        // SignOutCommand receives activity as it stands now; it is null here if the context was
        // not an Activity.
        resultList.add(new DrawerMenuItem(DrawerMenuItemType.SIGN_OUT, new SignOutCommand(activity)));

        return resultList;
    }

    private int retrieveNewNotificationsCount() {
        // Fixed placeholder count
        return 3;
    }
}

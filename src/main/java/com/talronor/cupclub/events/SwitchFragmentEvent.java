/*
 * Holds a fragment name, an optional Bundle and an optional DrawerMenuItemType; the fields are set
 * only in the constructors and read back through the getters.
 */
package com.talronor.cupclub.events;

import android.os.Bundle;

import com.talronor.cupclub.drawer.DrawerMenuItemType;

public class SwitchFragmentEvent {

    private String fragmentName;
    private Bundle bundle;
    private DrawerMenuItemType drawerMenuItemType;

    /**
     * Leaves drawerMenuItemType null, so getDrawerMenuItemType returns null for events built with
     * this constructor.
     */
    public SwitchFragmentEvent(String fragmentName, Bundle bundle) {
        this.fragmentName = fragmentName;
        this.bundle = bundle;
    }

    public SwitchFragmentEvent(String fragmentName, Bundle bundle, DrawerMenuItemType drawerMenuItemType) {
        this.fragmentName = fragmentName;
        this.bundle = bundle;
        this.drawerMenuItemType = drawerMenuItemType;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public DrawerMenuItemType getDrawerMenuItemType() {
        return drawerMenuItemType;
    }
}

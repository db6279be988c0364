/*
 * Defers a fragment switch: execute posts a SwitchFragmentEvent to the default EventBus with the
 * stored fragment name, bundle and drawer item type. The switch itself is left to whatever
 * subscribes to that event.
 */
package com.talronor.cupclub.commands;

import android.os.Bundle;

import com.talronor.cupclub.drawer.DrawerMenuItemType;
import com.talronor.cupclub.events.SwitchFragmentEvent;

import org.greenrobot.eventbus.EventBus;

public class SendSwitchFragmentEventCommand implements Command {

    private String targetFragmentName;
    private Bundle bundle;
    private DrawerMenuItemType drawerMenuItemType;

    /**
     * Leaves drawerMenuItemType null, so the posted event carries no drawer item.
     */
    public SendSwitchFragmentEventCommand(String targetFragmentName, Bundle bundle) {
        this.targetFragmentName = targetFragmentName;
        this.bundle = bundle;
    }

    public SendSwitchFragmentEventCommand(String targetFragmentName, Bundle bundle, DrawerMenuItemType drawerMenuItemType) {
        this.targetFragmentName = targetFragmentName;
        this.bundle = bundle;
        this.drawerMenuItemType = drawerMenuItemType;
    }

    @Override
    public void execute() {
        EventBus.getDefault().post(new SwitchFragmentEvent(targetFragmentName, bundle, drawerMenuItemType));
    }
}

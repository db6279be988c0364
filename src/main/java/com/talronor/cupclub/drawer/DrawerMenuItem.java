/*
 * One drawer entry: a fixed type and press command, plus a badge count and selected flag that
 * DrawerManager changes in place.
 */
package com.talronor.cupclub.drawer;

import com.talronor.cupclub.commands.Command;

public class DrawerMenuItem {

    private DrawerMenuItemType menuItemType;
    private int notificationsCount;
    private Command selectedCommand;

    /**
     * Starts unselected until setDrawerItemSelected picks its type.
     */
    private boolean selected = false;

    public DrawerMenuItem(DrawerMenuItemType menuItemType, int notificationsCount, Command selectedCommand) {
        this.menuItemType = menuItemType;
        this.notificationsCount = notificationsCount;
        this.selectedCommand = selectedCommand;
    }

    /**
     * Leaves notificationsCount at 0.
     */
    public DrawerMenuItem(DrawerMenuItemType menuItemType, Command selectedCommand) {
        this.menuItemType = menuItemType;
        this.selectedCommand = selectedCommand;
    }

    public void onPressed() {
        // With a null command, pressing the item does nothing.
        if (selectedCommand != null) {
            selectedCommand.execute();
        }
    }

    public DrawerMenuItemType getMenuItemType() {
        return menuItemType;
    }

    public int getNotificationsCount() {
        return notificationsCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setNotificationsCount(int notificationsCount) {
        this.notificationsCount = notificationsCount;
    }
}

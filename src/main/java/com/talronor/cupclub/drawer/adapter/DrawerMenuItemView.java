/*
 * Renders one navigation drawer row from a DrawerMenuItem. bind() reads the item's type and state
 * and sets, in turn, the label, text color, badge, icon, underline and selection highlight. The
 * view and color fields are not assigned in this class: the subclass DrawerMenuItemView_ fills
 * them while it is constructed and inflated, so bind() needs an instance made by
 * DrawerMenuItemView_.build. Every branch sets both the shown and the hidden state, so a recycled
 * row keeps nothing from the item it showed before.
 */
package com.talronor.cupclub.drawer.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronor.cupclub.Config;
import com.talronor.cupclub.R;
import com.talronor.cupclub.drawer.DrawerMenuItem;
import com.talronor.cupclub.drawer.DrawerMenuItemType;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;

@EViewGroup(R.layout.drawer_menu_item)
public class DrawerMenuItemView extends RelativeLayout {

    @ViewById(R.id.drawer_item_name)
    TextView itemName;
    @ViewById(R.id.drawer_item_badge)
    TextView itemBadgeText;
    @ViewById(R.id.drawer_item_underscore)
    View itemUnderscore;
    @ViewById(R.id.drawer_item_image)
    ImageView drawerImage;
    @ViewById(R.id.drawer_item_layout)
    RelativeLayout drawerLayout;
    @ViewById(R.id.drawer_item_notification_container)
    RelativeLayout notificationContainer;

    @ColorRes(R.color.drawer_primary_text)
    int drawerPrimaryText;
    @ColorRes(R.color.drawer_secondary_text)
    int drawerSecondaryText;
    @ColorRes(R.color.drawer_sign_out_text)
    int drawerSignOutText;
    @ColorRes(R.color.drawer_background_selection)
    int drawerBackgroundSelection;

    /**
     * Kept for loading the font asset in setItemSelection; it is the same context that is passed
     * to the superclass constructor.
     */
    private Context context;

    public DrawerMenuItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(DrawerMenuItem item) {
        itemName.setText(getContext().getString(item.getMenuItemType().getTextResourceId()));
        // The underline always takes the secondary text color; setItemUnderscore decides whether
        // it is shown.
        itemUnderscore.setBackgroundColor(drawerSecondaryText);
        setTextColor(item);
        setNotificationCount(item);
        setIconDrawable(item);
        setItemUnderscore(item);
        setItemSelection(item);
    }

    private void setItemSelection(DrawerMenuItem item) {
        // The font is loaded from assets on every bind. A selected row gets the bold style and the
        // selection background; any other row gets the normal style and a transparent background.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),Config.RUBIK_REGULAR);
        if(item.isSelected())
        {
            itemName.setTypeface(typeface, Typeface.BOLD);
            drawerLayout.setBackgroundColor(drawerBackgroundSelection);
        }
        else
        {
            itemName.setTypeface(typeface, Typeface.NORMAL);
            drawerLayout.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private void setTextColor(DrawerMenuItem item) {
        // Only SECONDARY and SIGN_OUT have their own colors; every other tab type falls through to
        // the primary text color.
        if (item.getMenuItemType().getTabType() == DrawerMenuItemType.TabType.SECONDARY) {
            itemName.setTextColor(drawerSecondaryText);
        } else if (item.getMenuItemType().getTabType() == DrawerMenuItemType.TabType.SIGN_OUT) {
            itemName.setTextColor(drawerSignOutText);
        } else {
            itemName.setTextColor(drawerPrimaryText);
        }
    }

    private void setItemUnderscore(DrawerMenuItem item) {
        if (!item.getMenuItemType().isTextUnderscore()) {
            itemUnderscore.setVisibility(GONE);
        } else {
            itemUnderscore.setVisibility(VISIBLE);
        }
    }

    private void setIconDrawable(DrawerMenuItem item) {
        // A resource id of 0 means the item has no icon. The image is then set to GONE so it takes
        // no space; otherwise the drawable is resolved through ContextCompat.
        if (item.getMenuItemType().getIconDrawable() == 0) {
            drawerImage.setVisibility(GONE);
        } else {
            drawerImage.setVisibility(VISIBLE);
            drawerImage.setImageDrawable(ContextCompat.getDrawable(getContext(), item.getMenuItemType().getIconDrawable()));
        }
    }

    private void setNotificationCount(DrawerMenuItem item) {
        // Only a positive count shows the badge, so 3 shows "3". Zero or a negative count hides
        // the whole container.
        if (item.getNotificationsCount() > 0) {
            notificationContainer.setVisibility(VISIBLE);
            itemBadgeText.setText(String.valueOf(item.getNotificationsCount()));
        } else {
            notificationContainer.setVisibility(GONE);
        }
    }
}

/*
 * Binds DrawerMenuItemView to its layout. The constructor resolves the four colors and registers
 * this view as the listener of its own notifier. build() then inflates drawer_menu_item into the
 * view, and the notifier calls onViewChanged, which looks up the child views and assigns them to
 * the inherited fields. Until build() or onFinishInflate has run, those view fields are null.
 */
package com.talronor.cupclub.drawer.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DrawerMenuItemView_
    extends DrawerMenuItemView
    implements OnViewChangedListener
{

    /**
     * Prevents the layout from being inflated twice when onFinishInflate is called more than once,
     * for example once by build and again later.
     */
    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public DrawerMenuItemView_(Context context) {
        super(context);
        init_();
    }

    public static DrawerMenuItemView build(Context context) {
        DrawerMenuItemView_ instance = new DrawerMenuItemView_(context);
        // The view is created in code rather than from XML, so onFinishInflate is called here to
        // run the inflation at once.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.drawer_menu_item, this);
            // Passes findViewById as the lookup, so onViewChanged finds the children that were
            // just inflated.
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        super.onFinishInflate();
    }

    private void init_() {
        // This view's notifier is swapped in only while the listener registers, so the
        // registration attaches to this instance alone; the previous notifier is restored
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        drawerPrimaryText = ContextCompat.getColor(getContext(), R.color.drawer_primary_text);
        drawerSecondaryText = ContextCompat.getColor(getContext(), R.color.drawer_secondary_text);
        drawerSignOutText = ContextCompat.getColor(getContext(), R.color.drawer_sign_out_text);
        drawerBackgroundSelection = ContextCompat.getColor(getContext(), R.color.drawer_background_selection);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        itemName = ((TextView) hasViews.findViewById(R.id.drawer_item_name));
        itemBadgeText = ((TextView) hasViews.findViewById(R.id.drawer_item_badge));
        itemUnderscore = hasViews.findViewById(R.id.drawer_item_underscore);
        drawerImage = ((ImageView) hasViews.findViewById(R.id.drawer_item_image));
        drawerLayout = ((RelativeLayout) hasViews.findViewById(R.id.drawer_item_layout));
        notificationContainer = ((RelativeLayout) hasViews.findViewById(R.id.drawer_item_notification_container));
    }

}

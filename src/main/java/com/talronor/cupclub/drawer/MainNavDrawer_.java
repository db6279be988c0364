/*
 * Makes MainNavDrawer usable from XML or from code. The constructor's init_ registers this view on
 * its own notifier and creates the menu adapter. onFinishInflate then inflates the layout into the
 * view, fires the notifier so drawerItemsRecycler is bound, and only then calls the parent's
 * onFinishInflate.
 */
package com.talronor.cupclub.drawer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.talronor.cupclub.R;
import com.talronor.cupclub.drawer.adapter.DrawerMenuItemsAdapter_;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * AndroidAnnotations subclass of MainNavDrawer that injects the menu adapter, inflates drawer_main
 * into itself and binds the recycler.
 */
public final class MainNavDrawer_
    extends MainNavDrawer
    implements OnViewChangedListener
{

    private boolean alreadyInflated_ = false;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public MainNavDrawer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public static MainNavDrawer build(Context context, AttributeSet attrs) {
        MainNavDrawer_ instance = new MainNavDrawer_(context, attrs);
        // Views built in code get no onFinishInflate from the framework, so build calls it to
        // inflate and bind.
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onFinishInflate() {
        // Inflates the layout only once, even if onFinishInflate is called again.
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            inflate(getContext(), R.layout.drawer_main, this);
            // A method reference to findViewById serves as the HasViews that the listener reads
            // from.
            onViewChangedNotifier_.notifyViewChanged(this::findViewById);
        }
        // The parent runs after binding, so drawerItemsRecycler is already set when it runs.
        super.onFinishInflate();
    }

    private void init_() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getInstance_ returns a new adapter, so each drawer owns its own.
        menuItemsAdapter = DrawerMenuItemsAdapter_.getInstance_(getContext());
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        drawerItemsRecycler = ((RecyclerView) hasViews.findViewById(R.id.drawer_main_recycler));
    }

}

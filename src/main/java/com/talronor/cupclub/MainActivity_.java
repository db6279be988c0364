/*
 * Extends MainActivity with the wiring its annotations ask for. onCreate registers this object as
 * a view listener and fills the three beans, and only then sets the layout. Each setContentView
 * overload then notifies the listener, whose onViewChanged binds the four views and calls
 * initViews, which already needs the drawer manager and starter provider. onActivityResult passes
 * the starter's result on to onStarterFinished, and IntentBuilder_ starts this activity from a
 * context or from either kind of fragment.
 */
package com.talronor.cupclub;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talronor.cupclub.data.Synchronizer_;
import com.talronor.cupclub.drawer.DrawerManager_;
import com.talronor.cupclub.drawer.MainNavDrawer;
import com.talronor.cupclub.starter.StarterProviderImpl_;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class MainActivity_
    extends MainActivity
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The beans are injected before super.onCreate, and the layout is set after it, which
        // binds the views and runs initViews.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before, so views created later elsewhere do not
        // report to this activity; setContentView below uses this activity's own notifier field,
        // not the static one.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_main);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        drawerManager = DrawerManager_.getInstance_(this);
        starterProvider = StarterProviderImpl_.getInstance_(this);
        synchronizer = Synchronizer_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Every setContentView call rebinds the view fields and runs initViews again.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The casts assume the layout's views have these types; an id missing from the layout
        // leaves its field null.
        drawerLayout = ((DrawerLayout) hasViews.findViewById(R.id.main_drawer_layout));
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        mainNavDrawer = ((MainNavDrawer) hasViews.findViewById(R.id.main_nav_drawer));
        fragmentContainer = ((FrameLayout) hasViews.findViewById(R.id.main_fragment_container));
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super hands results for fragments' own requests to those fragments first.
        super.onActivityResult(requestCode, resultCode, data);
        // Only the starter's request code is handled here, and onStarterFinished runs for any
        // result code, a cancel included.
        switch (requestCode) {
            case MainActivity.STARTER_REQUEST_CODE:
                MainActivity_.this.onStarterFinished();
                break;
        }
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, MainActivity_.class);
        }

        /**
         * The fragment must be attached, since its activity becomes the context that builds the
         * intent.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), MainActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // A support fragment is preferred, then a platform fragment, then an Activity context,
            // so the result returns to whichever of them started it.
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        // A context that is not an Activity cannot receive a result, so the
                        // activity is started plainly and requestCode goes unused.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned so the caller can chain calls on the starter's context, such as a
            // transition animation.
            return new PostActivityStarter(context);
        }

    }

}

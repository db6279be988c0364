/*
 * Subclasses ProfileDetailsActivity to inject its launch extra, set its layout and bind its
 * toolbar. onCreate registers this activity with a private notifier and reads fragmentName from
 * the intent. setContentView then fires the notifier, so onViewChanged binds the toolbar and calls
 * setFragment. IntentBuilder_ starts the activity: it puts fragmentName under FRAGMENT_NAME_EXTRA
 * and picks the launch route from what it was built with.
 */
package com.talronor.cupclub.profile;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.talronor.cupclub.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ProfileDetailsActivity_
    extends ProfileDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * The builder writes and injectExtras_ reads through this one constant, so an intent built
     * another way must use the same key.
     */
    public static final String FRAGMENT_NAME_EXTRA = "fragmentName";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in the private notifier makes the registration in init_ go to it.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // fragmentName is read from the extras before setContentView runs setFragment.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the old notifier back before setContentView does no harm, because the
        // setContentView overrides fire the instance field, not the current notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set after super.onCreate, so the toolbar field is still null while the
        // base class's onCreate runs.
        setContentView(R.layout.activity_profile_details);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
    }

    @Override
    public View findViewById(int id) {
        // Plain delegation that lets this activity serve as the HasViews passed to onViewChanged.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload fires the notifier, so every layout change binds the toolbar and calls
        // setFragment again.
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
        toolbar = (Toolbar) hasViews.findViewById(R.id.toolbar);
        // Binds the toolbar first, since setFragment sets it as the action bar.
        setFragment();
    }

    private void injectExtras_() {
        // If there are no extras or the key is absent, fragmentName keeps its current value rather
        // than becoming null.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(FRAGMENT_NAME_EXTRA)) {
                fragmentName = extras_.getString(FRAGMENT_NAME_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Runs after the new intent is stored, so getIntent() inside injectExtras_ reads it. The
        // layout is not set again here, so setFragment is not called from this path.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ProfileDetailsActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ProfileDetailsActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            // The intent is built against the fragment's activity, while startForResult launches
            // from the fragment so the result is delivered to it.
            super(fragment.getActivity(), ProfileDetailsActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch route order is support fragment, then framework fragment, so the result
            // reaches that fragment. Otherwise an Activity context starts for result, and any
            // other context starts without a result, dropping requestCode.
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
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for follow-up calls after the launch, bound to the same context.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ fragmentName(String fragmentName) {
            // Stores the value under FRAGMENT_NAME_EXTRA, the key injectExtras_ reads back.
            return super.extra(FRAGMENT_NAME_EXTRA, fragmentName);
        }

    }

}

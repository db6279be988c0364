/*
 * Subclasses SignInActivity to connect its fields, clicks and threading through a notifier private
 * to each instance. init_ registers this activity with that notifier while it is current. Every
 * setContentView overload fires it, so onViewChanged runs after each layout change and rebinds the
 * views and listeners. IntentBuilder_ launches the activity and picks the launch route from what
 * it was built with.
 */
package com.talronor.cupclub.signin;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.ClickHelper_;
import com.talronor.cupclub.utils.views.EditTextLayout;
import com.talronor.cupclub.utils.views.LoadingIndicatorView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects the click helper and the presenter before onCreate. Setting the layout binds the
 * fields and the five clicks, then runs start(). setLoadingIndicatorVisible is posted to the main
 * thread.
 */
public final class SignInActivity_
    extends SignInActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * Only this activity registers with it, through init_ during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to whichever notifier is current, so this one is swapped in
        // first and the previous one is put back after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the old notifier is restored, which does no harm because setContentView fires
        // the instance field directly. The view fields get values only here, so they are null
        // while super.onCreate runs.
        setContentView(R.layout.activity_signin);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both receive the activity itself as context, not the application context.
        clickHelper = ClickHelper_.getInstance_(this);
        presenter = SignInPresenter_.getInstance_(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each overload fires after the layout is in place. A second setContentView therefore
        // rebinds every field, sets fresh listeners and calls start() again.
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
        // Delegates to the activity so that onViewChanged can look views up through hasViews.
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
        // Fields are assigned without checks, so an id missing from the layout leaves its field
        // null.
        loginET = ((EditTextLayout) hasViews.findViewById(R.id.login_et));
        passET = ((EditTextLayout) hasViews.findViewById(R.id.pass_et));
        loadingIndicator = ((LoadingIndicatorView) hasViews.findViewById(R.id.loading_indicator));
        loginContainer = ((LinearLayout) hasViews.findViewById(R.id.login_container));
        // Clickable views are looked up but not stored. A listener is attached only when the view
        // exists, so a layout without one of these ids has no handler for it.
        View view_signIn_btn = hasViews.findViewById(R.id.signIn_btn);
        if (view_signIn_btn!= null) {
            view_signIn_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // SignInActivity_.this names the activity from inside the anonymous listener.
                    // The handler runs on the main thread, where clicks are delivered.
                    SignInActivity_.this.signInBtnClicked();
                }
            });
        }
        View view_forgotPass_tv = hasViews.findViewById(R.id.forgotPass_tv);
        if (view_forgotPass_tv!= null) {
            view_forgotPass_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SignInActivity_.this.forgotPassClicked();
                }
            });
        }
        View view_signInFB_tv = hasViews.findViewById(R.id.signInFB_tv);
        if (view_signInFB_tv!= null) {
            view_signInFB_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SignInActivity_.this.signInWithFBClicked();
                }
            });
        }
        View view_register_btn = hasViews.findViewById(R.id.register_btn);
        if (view_register_btn!= null) {
            view_register_btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SignInActivity_.this.registerClicked();
                }
            });
        }
        View view_debugSignIn_tv = hasViews.findViewById(R.id.debugSignIn_tv);
        if (view_debugSignIn_tv!= null) {
            view_debugSignIn_tv.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    SignInActivity_.this.debugSignIn();
                }
            });
        }
        // Runs last, after all fields and listeners are in place.
        start();
    }

    @Override
    public void setLoadingIndicatorVisible(final boolean visible) {
        // The super method runs on a later pass of the main looper, so this call returns at once
        // even from a background thread. Calls posted from one thread run in the order they were
        // posted.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // The qualified super call reaches SignInActivity's version. An unqualified call
                // would reach this override and post again without end.
                SignInActivity_.super.setLoadingIndicatorVisible(visible);
            }
        }, 0L);
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, SignInActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            // The intent is built against the fragment's activity, while startForResult launches
            // from the fragment so the result is delivered to it.
            super(fragment.getActivity(), SignInActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), SignInActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Launch route order is support fragment, then framework fragment, then an Activity
            // context, each of which can receive a result.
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
                        // A non-Activity context cannot return a result, so requestCode is dropped
                        // on this path.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for follow-up calls after the launch, bound to the same context.
            return new PostActivityStarter(context);
        }

    }

}

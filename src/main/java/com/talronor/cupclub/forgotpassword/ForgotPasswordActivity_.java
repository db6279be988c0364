/*
 * Wires ForgotPasswordActivity into the activity lifecycle and lets callers start it with an
 * initEmail extra. onCreate sets the presenter and initEmail through init_, runs the parent's
 * onCreate, then sets activity_forgot_pass. Each setContentView override fires the notifier, so
 * onViewChanged binds the toolbar, image, texts, email field and action button, hooks the button
 * to performAction, and calls start and initToolbar. IntentBuilder_ puts initEmail under the key
 * that injectExtras_ reads and chooses how to launch for a result.
 */
package com.talronor.cupclub.forgotpassword;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.views.EditTextLayout;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ForgotPasswordActivity_
    extends ForgotPasswordActivity
    implements HasViews, OnViewChangedListener
{

    public static final String INIT_EMAIL_EXTRA = "initEmail";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This activity's notifier is current while init_ registers the listener, and the previous
        // one is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // The presenter and initEmail are set before super.onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // Runs after the notifier is restored; the override below fires this activity's own
        // notifier field, so binding still reaches onViewChanged.
        setContentView(R.layout.activity_forgot_pass);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectExtras_();
        presenter = ForgotPasswordPresenter_.getInstance_(this);
    }

    @Override
    public View findViewById(int id) {
        // Plain pass-through; onViewChanged reads views from the activity's content through it.
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each setContentView variant rebinds every view and reruns start and initToolbar, so
        // setting the content twice runs them twice.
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

    /**
     * Three entry points, one per kind of caller; the fragment forms let startForResult deliver
     * the result to that fragment.
     */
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
        toolbar = ((Toolbar) hasViews.findViewById(R.id.toolbar));
        image = ((ImageView) hasViews.findViewById(R.id.forgot_password_image));
        title = ((TextView) hasViews.findViewById(R.id.forgot_password_title));
        description = ((TextView) hasViews.findViewById(R.id.forgot_password_description));
        email_et = ((EditTextLayout) hasViews.findViewById(R.id.forgot_password_email_et));
        action_btn = ((TextView) hasViews.findViewById(R.id.forgot_password_action_btn));
        // An action button missing from the layout gets no listener, but the calls below still
        // run.
        if (action_btn!= null) {
            action_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ForgotPasswordActivity_.this.performAction();
                }
            });
        }
        // The @AfterViews methods run in their declaration order, after every view is bound.
        start();
        initToolbar();
    }

    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        // A missing extra leaves initEmail null.
        if (extras_!= null) {
            if (extras_.containsKey(INIT_EMAIL_EXTRA)) {
                initEmail = extras_.getString(INIT_EMAIL_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // A new intent refreshes initEmail, but the views are not rebound and start is not run
        // again.
        injectExtras_();
    }

    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        /**
         * At most one of these is set, by whichever constructor was used; both stay null for a
         * plain Context.
         */
        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ForgotPasswordActivity_.class);
        }

        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ForgotPasswordActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ForgotPasswordActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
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
                        // A context that is not an Activity cannot receive a result, so it starts
                        // the activity plainly and requestCode is dropped.
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            // Returned for chaining after the launch, built from the builder's context.
            return new PostActivityStarter(context);
        }

        public IntentBuilder_ initEmail(String initEmail) {
            // Uses the same key that injectExtras_ reads, so the value arrives as initEmail.
            return super.extra(INIT_EMAIL_EXTRA, initEmail);
        }

    }

}

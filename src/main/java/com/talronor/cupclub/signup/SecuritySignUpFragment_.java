/*
 * Sets up the security sign-up step fragment, which holds the email, password and confirmation
 * fields and is built through FragmentBuilder_ with an initial email and password. Those arguments
 * are read into initialEmail and initialPass during onCreate. Once onViewCreated reports the new
 * view, onViewChanged binds the three EditTextLayout fields, wires the terms and next-step
 * buttons, and calls initViews. onDestroyView unbinds the views, and the next onViewCreated binds
 * them again.
 */
package com.talronor.cupclub.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.views.EditTextLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views, click handlers and fragment arguments for
 * SecuritySignUpFragment. Instances come from builder().
 */
public final class SecuritySignUpFragment_
    extends SecuritySignUpFragment
    implements HasViews, OnViewChangedListener
{

    public final static String INITIAL_EMAIL_ARG = "initialEmail";
    public final static String INITIAL_PASS_ARG = "initialPass";
    private View contentView_;
    /**
     * Fed only from onViewCreated; it calls onViewChanged on the listeners that were registered
     * while it was the current notifier during onCreate.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restoring the previous notifier means objects created afterwards do not register with
        // this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // There is no content view before onCreateView or after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The container is passed only for its layout parameters; attachToRoot is false
            // because the fragment manager adds the view itself.
            contentView_ = inflater.inflate(R.layout.fragment_signup_security, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The listeners set in initViews check these fields for null.
        contentView_ = null;
        emailET = null;
        passET = null;
        confirmPassET = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // If the id belongs to a view of another type, the cast throws ClassCastException; an id
        // missing from the layout leaves the field null.
        emailET = ((EditTextLayout) hasViews.findViewById(R.id.email_et));
        passET = ((EditTextLayout) hasViews.findViewById(R.id.pass_et));
        confirmPassET = ((EditTextLayout) hasViews.findViewById(R.id.confirm_password_et));
        View view_show_terms_btn = hasViews.findViewById(R.id.show_terms_btn);
        // Each button is optional; if it is not in the layout, its handler is simply never wired.
        if (view_show_terms_btn!= null) {
            view_show_terms_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SecuritySignUpFragment_.this.showTerms();
                }
            });
        }
        View view_next_step_btn = hasViews.findViewById(R.id.next_step_btn);
        if (view_next_step_btn!= null) {
            view_next_step_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SecuritySignUpFragment_.this.validateStep();
                }
            });
        }
        // Runs last so every bound view is set before initViews reads it.
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_!= null) {
            if (args_.containsKey(INITIAL_EMAIL_ARG)) {
                // Only keys that are present overwrite the fields, so a fragment built without
                // initialPass keeps the base class's default for it.
                initialEmail = args_.getString(INITIAL_EMAIL_ARG);
            }
            if (args_.containsKey(INITIAL_PASS_ARG)) {
                initialPass = args_.getString(INITIAL_PASS_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<SecuritySignUpFragment_.FragmentBuilder_, SecuritySignUpFragment>
    {


        @Override
        public SecuritySignUpFragment build() {
            // The arguments go onto a fresh fragment that is not yet attached, where setArguments
            // is allowed.
            SecuritySignUpFragment_ fragment_ = new SecuritySignUpFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter stores one key in the args Bundle and returns this builder for chaining; a
         * second call for the same key replaces the first value.
         */
        public SecuritySignUpFragment_.FragmentBuilder_ initialEmail(String initialEmail) {
            args.putString(INITIAL_EMAIL_ARG, initialEmail);
            return this;
        }

        public SecuritySignUpFragment_.FragmentBuilder_ initialPass(String initialPass) {
            args.putString(INITIAL_PASS_ARG, initialPass);
            return this;
        }

    }

}

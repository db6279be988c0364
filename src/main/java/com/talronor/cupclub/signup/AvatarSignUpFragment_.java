/*
 * Sets up the avatar sign-up step fragment. onCreate reads the nickname and avatar arguments and
 * registers this object with its own view-change notifier. onCreateView keeps the root view so
 * findViewById can search it, and onViewCreated then fires onViewChanged. That binds the three
 * views, wires both buttons and finally runs initViews. onDestroyView drops the bound references,
 * and the next onViewCreated binds them again.
 */
package com.talronor.cupclub.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.views.avatar.AvatarPicker;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that binds the views, click handlers and fragment arguments for AvatarSignUpFragment.
 * Instances come from builder().
 */
public final class AvatarSignUpFragment_
    extends AvatarSignUpFragment
    implements HasViews, OnViewChangedListener
{

    public final static String INITIAL_NICKNAME_ARG = "initialNickname";
    public final static String INITIAL_AVATAR_ARG = "initialAvatar";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one and returns the one it
        // displaced. registerOnViewChangedListener in init_ adds to whichever notifier is current,
        // so init_ must run between this swap and the restore below.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Arguments are injected before super.onCreate, so the base class already sees
        // initialNickname and initialAvatar there.
        super.onCreate(savedInstanceState);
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
        // A non-null root from the base class wins; fragment_signup_avatar is inflated only when
        // super returns null.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_signup_avatar, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the bound views stops the fragment from holding on to a destroyed hierarchy
        // while it has no view; onViewChanged assigns them again when a new view is created.
        contentView_ = null;
        nicknameTV = null;
        avatarNumber = null;
        avatarPicker = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView has already set contentView_ by this point, so the lookups in onViewChanged
        // go through findViewById above and find the views.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nicknameTV = ((TextView) hasViews.findViewById(R.id.nickname));
        avatarNumber = ((TextView) hasViews.findViewById(R.id.avatar_number));
        avatarPicker = ((AvatarPicker) hasViews.findViewById(R.id.avatar_picker));
        View view_change_username_btn = hasViews.findViewById(R.id.change_username_btn);
        if (view_change_username_btn!= null) {
            view_change_username_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AvatarSignUpFragment_.this.changeUsername();
                }
            });
        }
        View view_next_step_btn = hasViews.findViewById(R.id.next_step_btn);
        if (view_next_step_btn!= null) {
            view_next_step_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AvatarSignUpFragment_.this.validateStep();
                }
            });
        }
        // Runs last so every bound view is set before initViews reads it.
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A missing Bundle or key keeps the base class's value. A key stored with a null string
        // still counts as present, so initialNickname then becomes null.
        if (args_!= null) {
            if (args_.containsKey(INITIAL_NICKNAME_ARG)) {
                initialNickname = args_.getString(INITIAL_NICKNAME_ARG);
            }
            if (args_.containsKey(INITIAL_AVATAR_ARG)) {
                initialAvatar = args_.getInt(INITIAL_AVATAR_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<AvatarSignUpFragment_.FragmentBuilder_, AvatarSignUpFragment>
    {


        @Override
        public AvatarSignUpFragment build() {
            // Each build() makes a new fragment and gives it the builder's args Bundle, which
            // injectFragmentArguments_ reads in onCreate.
            AvatarSignUpFragment_ fragment_ = new AvatarSignUpFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public AvatarSignUpFragment_.FragmentBuilder_ initialNickname(String initialNickname) {
            args.putString(INITIAL_NICKNAME_ARG, initialNickname);
            return this;
        }

        public AvatarSignUpFragment_.FragmentBuilder_ initialAvatar(int initialAvatar) {
            args.putInt(INITIAL_AVATAR_ARG, initialAvatar);
            return this;
        }

    }

}

/*
 * Adds view binding, argument reading and dependency setup to the edit-profile fragment. In
 * onCreate it installs its own notifier, registers itself on it, reads the initial country
 * argument and creates the presenter and click counter. onCreateView keeps the root view, and
 * onViewCreated fires the notifier so onViewChanged looks up each view field, wires three click
 * listeners and then calls initPresenter and initBusinessViews. onDestroyView clears the root and
 * every view field. The nested builder puts the country into the arguments bundle that the
 * fragment reads back in onCreate.
 */
package com.talronor.cupclub.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.ClickCounter_;
import com.talronor.cupclub.utils.views.EditTextLayout;
import com.talronor.cupclub.utils.views.avatar.AvatarPicker;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditProfileFragment_
    extends EditProfileFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument key shared by the builder's initialCountry setter and injectFragmentArguments_, so
     * both sides must use this constant.
     */
    public final static String INITIAL_COUNTRY_ARG = "initialCountry";
    /**
     * Per-instance notifier that onViewCreated fires, so onViewChanged runs once each time the
     * view is created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in before init_ so that
        // registerOnViewChangedListener there attaches to it. The previous notifier is put back
        // after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView and after onDestroyView there is no root, so lookups return null
        // instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the superclass wins; otherwise fragment_edit_profile is inflated
        // without attaching, because the fragment manager attaches the returned view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and the view fields releases the old hierarchy while the fragment
        // instance lives on; onViewChanged binds them again when the view is recreated.
        contentView_ = null;
        oldPassEditText = null;
        newPassEditText = null;
        confPassEditText = null;
        avatarPicker = null;
        placeEditText = null;
        countrySelect = null;
        agePickerTextView = null;
        genderSelect = null;
        savePasswordText = null;
        passwordLine = null;
        bottomLine = null;
        passwordTitle = null;
        name = null;
        fromText = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // getInstance_ builds a new presenter on each call, so each onCreate gets a fresh
        // presenter with empty form state.
        presenter = EditProfilePresenter_.getInstance_(getActivity());
        clickCounter = ClickCounter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, when contentView_ is already set, so findViewById
        // resolves views inside the new root.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static com.talronor.cupclub.profile.EditProfileFragment_.FragmentBuilder_ builder() {
        return new com.talronor.cupclub.profile.EditProfileFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        oldPassEditText = ((EditTextLayout) hasViews.findViewById(R.id.old_pass_edit_text));
        newPassEditText = ((EditTextLayout) hasViews.findViewById(R.id.new_pass_edit_text));
        confPassEditText = ((EditTextLayout) hasViews.findViewById(R.id.conf_pass_edit_text));
        avatarPicker = ((AvatarPicker) hasViews.findViewById(R.id.avatar_picker));
        placeEditText = ((EditTextLayout) hasViews.findViewById(R.id.place_et));
        countrySelect = ((TextView) hasViews.findViewById(R.id.country_select));
        agePickerTextView = ((EditTextLayout) hasViews.findViewById(R.id.age_picker_button));
        genderSelect = ((TextView) hasViews.findViewById(R.id.gender_select));
        savePasswordText = ((TextView) hasViews.findViewById(R.id.save_password_text));
        // The two divider views are kept as plain Views, with no cast.
        passwordLine = hasViews.findViewById(R.id.view2);
        bottomLine = hasViews.findViewById(R.id.view3);
        passwordTitle = ((TextView) hasViews.findViewById(R.id.password_title));
        name = ((TextView) hasViews.findViewById(R.id.name));
        fromText = ((TextView) hasViews.findViewById(R.id.fromText));
        {
            View view_savePassword = hasViews.findViewById(R.id.save_password_text);
            // Each listener is attached only when its view exists in the layout, so a missing id
            // is skipped rather than throwing.
            if (view_savePassword!= null) {
                view_savePassword.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        EditProfileFragment_.this.onSavePasswordClick();
                    }

                }
                );
            }
        }
        {
            View view_genderButton = hasViews.findViewById(R.id.gender_select);
            if (view_genderButton!= null) {
                view_genderButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        EditProfileFragment_.this.onGenderButtonClick();
                    }

                }
                );
            }
        }
        {
            View view_countrySelect = hasViews.findViewById(R.id.country_select);
            if (view_countrySelect!= null) {
                view_countrySelect.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        EditProfileFragment_.this.selectCountry();
                    }

                }
                );
            }
        }
        // Called only after every field is bound and every listener is set, so these methods can
        // rely on the views.
        initPresenter();
        initBusinessViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // With no bundle or no key, initialCountry keeps whatever value it already had.
        if (args_ != null) {
            if (args_.containsKey(INITIAL_COUNTRY_ARG)) {
                initialCountry = ((String) args_.getString(INITIAL_COUNTRY_ARG));
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<com.talronor.cupclub.profile.EditProfileFragment_.FragmentBuilder_ , EditProfileFragment>
    {


        @Override
        public EditProfileFragment build() {
            // Creates the binding subclass rather than the base fragment, so injection and view
            // binding still happen, and returns it as the base type.
            EditProfileFragment_ fragment_ = new EditProfileFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public com.talronor.cupclub.profile.EditProfileFragment_.FragmentBuilder_ initialCountry(String initialCountry) {
            // Stored under INITIAL_COUNTRY_ARG, which injectFragmentArguments_ reads during
            // onCreate.
            args.putString(INITIAL_COUNTRY_ARG, initialCountry);
            return this;
        }

    }

}

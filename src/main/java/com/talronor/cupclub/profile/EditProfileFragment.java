/*
 * Shows the profile edit screen and passes user input to an injected presenter. After the views
 * are bound, the presenter is attached and asked for initial values, and setDefaultViews fills the
 * fields from a stored profile. Each editable field sends its value to the presenter when editing
 * finishes and shows the code it gets back. Country and gender are picked through dialogs. The
 * presenter reports back through success or error snackbars and an RxBus refresh event.
 */
package com.talronor.cupclub.profile;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.data.realm.objects.RealmProfile;
import com.talronor.cupclub.utils.BuildFlavorHelper;
import com.talronor.cupclub.utils.ClickCounter;
import com.talronor.cupclub.utils.RxBus;
import com.talronor.cupclub.utils.nationality.NationalitySetDialog;
import com.talronor.cupclub.utils.nationality.NationalitySetDialog_;
import com.talronor.cupclub.utils.views.EditTextLayout;
import com.talronor.cupclub.utils.views.avatar.AvatarPicker;
import com.talronor.proxyapi.utils.ValidationHelper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_edit_profile)
public class EditProfileFragment extends Fragment implements EditProfileContract.View {
    public final static String TAG = EditProfileFragment_.class.getSimpleName();
    private static final int MALE_GENDER = 0;
    private static final int FEMALE_GENDER = 1;
    private static final int OTHER_GENDER = 2;

    @ViewById(R.id.name)
    TextView name;
    @ViewById(R.id.fromText)
    TextView fromText;
    @ViewById(R.id.gender_select)
    TextView genderSelect;
    @ViewById(R.id.country_select)
    TextView countrySelect;
    @ViewById(R.id.place_et)
    EditTextLayout placeEditText;
    @ViewById(R.id.age_picker_button)
    EditTextLayout agePickerTextView;
    @ViewById(R.id.avatar_picker)
    AvatarPicker avatarPicker;
    @ViewById(R.id.new_pass_edit_text)
    EditTextLayout newPassEditText;
    @ViewById(R.id.conf_pass_edit_text)
    EditTextLayout confPassEditText;
    @ViewById(R.id.old_pass_edit_text)
    EditTextLayout oldPassEditText;
    @ViewById(R.id.save_password_text)
    TextView savePasswordText;
    @ViewById(R.id.view2)
    View passwordLine;
    @ViewById(R.id.password_title)
    TextView passwordTitle;
    @ViewById(R.id.view3)
    View bottomLine;

    @FragmentArg
    String initialCountry;
    @Bean
    ClickCounter clickCounter;

    @Bean(EditProfilePresenter.class)
    EditProfileContract.Presenter presenter;

    // 3 means that no gender has been picked yet
    private int pickedGender = 3;

    @Click(R.id.save_password_text)
    public void onSavePasswordClick() {
        // The arguments go in the order new, confirmation, old, so result index 0 belongs to the
        // new password, 1 to the confirmation and 2 to the old password.
        int[] results = presenter.validateSecurityStep(newPassEditText.getString(), confPassEditText.getString(), oldPassEditText.getString());

        // The length check keeps a short or null result from causing an index error; in that case
        // no field shows a result.
        if (results != null && results.length >= 3) {
            newPassEditText.showValResult(results[0]);
            confPassEditText.showValResult(results[1]);
            oldPassEditText.showValResult(results[2]);
        }
    }

    /**
     * This method has no click binding here. The update is sent only when every field is valid.
     */
    public void onSaveBusinessClick() {
        Log.d(TAG, "onSaveBusinessClick: ");
        // Country and gender are read from the displayed TextView text, not from the presenter's
        // stored country or from pickedGender.
        int[] results = presenter.validateBusinessStep(placeEditText.getString(), countrySelect.getText().toString(), agePickerTextView.getString(), genderSelect.getText().toString());
        if (results == null || !ValidationHelper.allResultsOK(results)) {
            return;
        }
        presenter.updateBusinessProfile();
    }

    @Click(R.id.gender_select)
    public void onGenderButtonClick() {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.gender_select_dialog);

        final RelativeLayout maleLayout = (RelativeLayout) dialog.findViewById(R.id.male_layout);
        final RelativeLayout femaleLayout = (RelativeLayout) dialog.findViewById(R.id.female_layout);
        final RelativeLayout otherLayout = (RelativeLayout) dialog.findViewById(R.id.other_layout);
        final TextView maleText = (TextView) dialog.findViewById(R.id.male_text);
        final TextView femaleText = (TextView) dialog.findViewById(R.id.female_text);
        final TextView otherText = (TextView) dialog.findViewById(R.id.other_text);
        final ImageView maleConfirmationImage = (ImageView) dialog.findViewById(R.id.male_confirmation_image);
        final ImageView femaleConfirmationImage = (ImageView) dialog.findViewById(R.id.female_confirmation_image);
        final ImageView otherConfirmationImage = (ImageView) dialog.findViewById(R.id.other_confirmation_image);

        // No case handles the unpicked value 3, so a fresh dialog opens with no option marked.
        switch (pickedGender) {
            case MALE_GENDER:
                checkGenderOption(maleConfirmationImage, maleText);
                break;
            case FEMALE_GENDER:
                checkGenderOption(femaleConfirmationImage, femaleText);
                break;
            case OTHER_GENDER:
                checkGenderOption(otherConfirmationImage, otherText);
                break;
        }

        // Each option stores its constant and copies its own dialog label into genderSelect, so
        // the shown text always matches the dialog's wording.
        maleLayout.setOnClickListener(view -> {
            pickedGender = MALE_GENDER;
            genderSelect.setText(maleText.getText());
            dialog.dismiss();
        });

        femaleLayout.setOnClickListener(view -> {
            pickedGender = FEMALE_GENDER;
            genderSelect.setText(femaleText.getText());
            dialog.dismiss();
        });

        otherLayout.setOnClickListener(view -> {
            pickedGender = OTHER_GENDER;
            genderSelect.setText(otherText.getText());
            dialog.dismiss();
        });

        dialog.show();
    }

    @AfterViews
    public void initPresenter() {
        // The view is attached before the initial-value check, so any callback from that check has
        // a view to reach.
        presenter.attachView(this);
        presenter.checkForInitialValues();
    }

    /**
     * Marks one dialog option as the current choice by showing its check image and tinting its
     * label.
     */
    private void checkGenderOption(final ImageView imageView, final TextView textView) {
        imageView.setVisibility(View.VISIBLE);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.tealish_three));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Click(R.id.country_select)
    void selectCountry() {
        // The click counter gates opening; reset is called only from the choose callback, after a
        // nationality is picked.
        if (clickCounter.canStartAction()) {
            NationalitySetDialog dialog = NationalitySetDialog_.builder().build();
            dialog.setOnChooseListener(nationality -> {
                dialog.dismiss();
                clickCounter.reset();
                // The chosen nationality is shown by name and also handed to the presenter, so the
                // text and the presenter's country stay in step.
                countrySelect.setText(nationality.getNationalityName());
                presenter.setCountry(nationality);
            });

            dialog.show(getChildFragmentManager(), NationalitySetDialog.TAG);
        }
    }

    @AfterViews
    void initBusinessViews() {
        setAgePickerStyle();
        initListeners();
    }

    @Override
    public void setDefaultViews(RealmProfile realmProfile) {
        // A null profile leaves every field as it is.
        if (realmProfile != null) {
            name.setText(realmProfile.getName());
            countrySelect.setText(realmProfile.getCountry());
            placeEditText.setText(realmProfile.getRegion());
            // Gender is shown only when it is non-empty. pickedGender is set only if the stored
            // text equals one of the three picker strings; any other text is shown but leaves
            // pickedGender unchanged.
            if (realmProfile.getGender() != null && !realmProfile.getGender().equals("")) {
                genderSelect.setText(realmProfile.getGender());
                if (realmProfile.getGender().equals(getString(R.string.gender_picker_male))) {
                    pickedGender = MALE_GENDER;
                } else if (realmProfile.getGender().equals(getString(R.string.gender_picker_female))) {
                    pickedGender = FEMALE_GENDER;
                } else if (realmProfile.getGender().equals(getString(R.string.gender_picker_other))) {
                    pickedGender = OTHER_GENDER;
                }
            }
            // Zero counts as "no age", so the age field keeps its hint instead of showing 0.
            if (realmProfile.getAge() != 0) {
                agePickerTextView.setText(String.valueOf(realmProfile.getAge()));
            }

            String avatarName = realmProfile.getAvatar().getValue();
            Log.d(TAG, "setDefaultViews: avatar value: " + avatarName);
            // An empty avatar value leaves the picker alone. Otherwise the part after the first
            // underscore is read as a 1-based number. For example, a value whose second part is
            // "3" selects picker position 2 and sends 2 to the presenter. A number of 0 or less is
            // ignored.
            if (!avatarName.equals("")) {
                String[] parts = avatarName.split("_");
                String position = parts[1];
                int positionInt = Integer.parseInt(position);
                if (positionInt > 0) {
                    avatarPicker.setPosition(positionInt - 1);
                    presenter.setAvatar(positionInt - 1);
                }
            }
        }
    }

    @Override
    public void sentRxBusMessage() {
        // Sends a refresh event on the shared bus so other subscribers can reload the profile
        // after an update.
        RefreshProfileEvent refreshProfileEvent = new RefreshProfileEvent(true);
        RxBus.instanceOf().send(refreshProfileEvent);
    }

    private void setAgePickerStyle() {
        // Styles the age input with its own frame and a matching text and hint colour.
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.age_button_frame_rectangle);
        agePickerTextView.setEditTextBackgroundDrawable(drawable);
        agePickerTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.cloudy_blue));
        agePickerTextView.setTextHintColor(ContextCompat.getColor(getContext(), R.color.cloudy_blue));
    }

    private void initListeners() {
        // When the build flavor helper returns true, the whole password section is hidden: its
        // three inputs, save button, title and both divider lines.
        if (BuildFlavorHelper.hideOnRelease()) {
            newPassEditText.setVisibility(View.GONE);
            oldPassEditText.setVisibility(View.GONE);
            confPassEditText.setVisibility(View.GONE);
            savePasswordText.setVisibility(View.GONE);
            passwordLine.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            passwordTitle.setVisibility(View.GONE);
        }

        // Each input sends its text to the matching presenter setter when editing finishes, and
        // shows the returned code right away. The null check guards against the callback running
        // when the bound view is not set.
        oldPassEditText.setOnEditFinishListener(() -> {
            if (oldPassEditText != null) {
                oldPassEditText.showValResult(presenter.setOldPassword(oldPassEditText.getString()));
            }
        });
        newPassEditText.setOnEditFinishListener(() -> {
            if (newPassEditText != null) {
                newPassEditText.showValResult(presenter.setPassword(newPassEditText.getString()));
            }
        });
        confPassEditText.setOnEditFinishListener(() -> {
            if (confPassEditText != null) {
                confPassEditText.showValResult(presenter.setPasswordConfirmation(confPassEditText.getString()));
            }
        });
        agePickerTextView.setOnEditFinishListener(() -> {
            if (agePickerTextView != null) {
                agePickerTextView.showValResult(presenter.setAge(agePickerTextView.getString()));
            }
        });
        placeEditText.setOnEditFinishListener(() -> {
            if (placeEditText != null) {
                placeEditText.showValResult(presenter.setPlace(placeEditText.getString()));
            }
        });
        // Avatar picks go straight to the presenter as the picker's 0-based position, the same
        // index that setDefaultViews sends.
        avatarPicker.setListener(position -> {
            if (presenter != null) {
                presenter.setAvatar(position);
            }
        });
    }

    @Override
    public void showSuccessMsg() {
        // The snackbar is anchored on the activity's toolbar; if the fragment has no activity or
        // the toolbar is missing, no message is shown.
        if (getActivity() != null && getActivity().findViewById(R.id.toolbar) != null) {
            Snackbar.make(getActivity().findViewById(R.id.toolbar), getString(R.string.edit_success), Snackbar.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void showErrorMessage() {
        // Uses the same toolbar anchor and guard as the success message, with the common error
        // text.
        if (getActivity() != null && getActivity().findViewById(R.id.toolbar) != null) {
            Snackbar.make(getActivity().findViewById(R.id.toolbar), getString(R.string.error_common), Snackbar.LENGTH_SHORT)
                    .show();
        }
    }
}

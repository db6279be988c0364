/*
 * The sign-up step that collects a name, a place and a country, starting from values passed as
 * fragment arguments. Each text field validates itself through the presenter when editing finishes
 * and shows the returned code. The next button revalidates all fields together. The country comes
 * from a nationality dialog rather than typed text, and the chosen Nationality object is handed to
 * the presenter. A presenter must be set with setPresenter before the views are used, because none
 * of these paths check it for null.
 */
package com.talronor.cupclub.signup;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.ClickCounter;
import com.talronor.cupclub.utils.nationality.Nationality;
import com.talronor.cupclub.utils.nationality.NationalitySetDialog;
import com.talronor.cupclub.utils.nationality.NationalitySetDialog_;
import com.talronor.cupclub.utils.views.EditTextLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_signup_location)
public class LocationSignUpFragment extends Fragment {

    @FragmentArg
    String initialName;
    @FragmentArg
    String initialPlace;
    @FragmentArg
    String initialCountry;

    @ViewById(R.id.name_et)
    EditTextLayout nameET;
    @ViewById(R.id.place_et)
    EditTextLayout placeET;
    @ViewById(R.id.country_select)
    TextView countrySelect;

    @Bean
    ClickCounter clickCounter;

    SignUpContract.Presenter presenter;

    @Click(R.id.next_step_btn)
    void validateStep() {
        int results[] = presenter.validateLocationStep(nameET.getString(), placeET.getString(), countrySelect.getText().toString());
        // A null result, or one too short to cover both text fields, leaves the fields without
        // feedback. Index 0 belongs to the name and index 1 to the place. The country has no
        // result shown here.
        if (results == null || results.length < 2)
            return;
        nameET.showValResult(results[0]);
        placeET.showValResult(results[1]);
    }

    @Click(R.id.country_select)
    void selectCountry() {
        // The dialog opens only when clickCounter.canStartAction() allows it. The counter is reset
        // once a nationality is chosen.
        if (clickCounter.canStartAction()) {
            NationalitySetDialog dialog = NationalitySetDialog_.builder().build();
            // On choice the dialog closes, the label shows the nationality's name and the
            // presenter receives the full Nationality object.
            dialog.setOnChooseListener(nationality -> {
                dialog.dismiss();
                countrySelect.setText(nationality.getNationalityName());
                presenter.setCountry(nationality);
                clickCounter.reset();
            });
            dialog.show(getChildFragmentManager(), NationalitySetDialog.TAG);
        }
    }

    public void setPresenter(SignUpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @AfterViews
    void initViews() {
        nameET.setText(initialName);
        // Leaving the field validates the name alone through presenter.setName, which returns the
        // code shown on the field.
        nameET.setOnEditFinishListener(() -> {
            // The field is set to null when the view is destroyed, so an edit-finish callback
            // arriving afterwards does nothing.
            if (nameET != null)
                nameET.showValResult(presenter.setName(nameET.getString()));
        });
        placeET.setText(initialPlace);
        placeET.setOnEditFinishListener(() -> {
            if (placeET != null)
                placeET.showValResult(presenter.setPlace(placeET.getString()));
        });
        countrySelect.setText(initialCountry);
    }
}

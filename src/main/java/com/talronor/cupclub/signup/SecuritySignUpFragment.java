/*
 * The sign-up step for email, password and password confirmation. It also has a button that opens
 * the terms dialog. Email and password are prefilled from fragment arguments, and each field
 * validates itself through the presenter when editing ends. The next button validates all three
 * together. The presenter from setPresenter must be in place before use, because neither the
 * button nor the edit listeners check it for null.
 */
package com.talronor.cupclub.signup;

import android.support.v4.app.Fragment;

import com.talronor.cupclub.R;
import com.talronor.cupclub.terms.TermsDialog_;
import com.talronor.cupclub.utils.views.EditTextLayout;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_signup_security)
public class SecuritySignUpFragment extends Fragment {
    @FragmentArg
    String initialEmail;
    @FragmentArg
    String initialPass;

    @ViewById(R.id.email_et)
    EditTextLayout emailET;
    @ViewById(R.id.pass_et)
    EditTextLayout passET;
    @ViewById(R.id.confirm_password_et)
    EditTextLayout confirmPassET;

    SignUpContract.Presenter presenter;

    @Click(R.id.show_terms_btn)
    void showTerms() {
        TermsDialog_.builder().build().show(getChildFragmentManager(), "TermsDialog");
    }

    @Click(R.id.next_step_btn)
    void validateStep() {
        int results[] = presenter.validateSecurityStep(emailET.getString(), passET.getString(), confirmPassET.getString());
        // Results arrive in field order: email, password, then confirmation. A null or short array
        // shows nothing at all.
        if (results == null || results.length < 3)
            return;
        emailET.showValResult(results[0]);
        passET.showValResult(results[1]);
        confirmPassET.showValResult(results[2]);
    }

    public void setPresenter(SignUpContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @AfterViews
    void initViews() {
        emailET.setText(initialEmail);
        // Each field validates alone when editing finishes. The presenter setter stores the value
        // and returns the code displayed on that field.
        emailET.setOnEditFinishListener(() -> {
            if (emailET != null)
                emailET.showValResult(presenter.setEmail(emailET.getString()));
        });
        passET.setText(initialPass);
        passET.setOnEditFinishListener(() -> {
            if (passET != null)
                passET.showValResult(presenter.setPassword(passET.getString()));
        });
        // Unlike email and password, the confirmation starts empty every time the views are built,
        // so it must be typed again.
        confirmPassET.setText(null);
        confirmPassET.setOnEditFinishListener(() -> {
            if (confirmPassET != null)
                confirmPassET.showValResult(presenter.setPasswordConfirmation(confirmPassET.getString()));
        });
    }
}

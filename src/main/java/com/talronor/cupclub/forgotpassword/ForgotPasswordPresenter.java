/*
 * Keeps the reset flow's state, which is the last valid address and whether the confirmation was
 * shown, and drives the attached view from it.
 */
package com.talronor.cupclub.forgotpassword;

import android.text.TextUtils;

import com.talronor.proxyapi.utils.ValidationHelper;

import org.androidannotations.annotations.EBean;

@EBean
class ForgotPasswordPresenter implements ForgotPasswordContract.Presenter {

    private ForgotPasswordContract.View view;

    private boolean emailSent;
    private String email;

    /**
     * Resets the flow to its first step, so a restarted presenter shows the prompt again.
     */
    @Override
    public void start() {
        emailSent = false;
        if (view != null)
            view.showEmailPrompt();
    }

    @Override
    public void attachView(ForgotPasswordContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public int validateEmail(String email) {
        // Only a result of 0 stores the address. An invalid entry clears it, so an action never
        // names an address that was edited away.
        int result = ValidationHelper.validateEmailField(email, true);
        this.email = result == ValidationHelper.OK ? email : null;

        return result;
    }

    /**
     * Expects an attached view. Before sending, an empty or cleared address makes the click do
     * nothing; after sending, any click closes the screen.
     */
    @Override
    public void performAction() {
        if (!emailSent) {
            if (!TextUtils.isEmpty(email)) {
                view.showEmailSentConfirmation(email);
                emailSent = true;
            }
        } else
            view.close();
    }

}

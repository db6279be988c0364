/*
 * Confirms and performs sign-out for the given activity: execute shows a yes/no dialog. Only the
 * positive button clears the stored tokens, opens the sign-in screen and finishes the current
 * activity; the negative button just dismisses the dialog.
 */
package com.talronor.cupclub.commands;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.talronor.cupclub.R;
import com.talronor.cupclub.signin.SignInActivity_;
import com.talronor.proxyapi.authentication.AuthenticatorService;

public class SignOutCommand implements Command {

    private Activity activity;

    public SignOutCommand(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void execute() {
        showSignOutDialog(activity);
    }

    private void showSignOutDialog(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setIcon(R.mipmap.ic_launcher)
                .setMessage(R.string.sign_out_message)
                .setPositiveButton(android.R.string.yes, (dialogInterface, which) -> finishActivity(activity))
                .setNegativeButton(android.R.string.no, (dialogInterface, which) -> dialogInterface.dismiss())
                .show();
    }

    /**
     * Tokens are removed before the sign-in screen starts. overridePendingTransition is called
     * right after startActivity so the slide animation applies to that transition, before finish
     * closes this activity.
     */
    private void finishActivity(Activity activity) {
        AuthenticatorService.removeTokens(activity);
        activity.startActivity(new Intent(activity, SignInActivity_.class));
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
        activity.finish();
    }
}

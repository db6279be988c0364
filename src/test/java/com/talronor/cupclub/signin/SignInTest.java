/*
 * Checks the sign-in screen and the forgot-password screen it opens, against the backend stub.
 * Each test builds a fresh SignInActivity_, fills EditTextLayout fields through the type helper,
 * clicks buttons through click (which idles the looper) and reads validation errors through error.
 * The backend's POST auth/token call count is compared before and after, so input refused by
 * validation is shown never to reach the backend. shows searches a window's view tree for a
 * visible text that is not bound to a known id.
 */
package com.talronor.cupclub.signin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.talronor.backend.BackendStub;
import com.talronor.cupclub.R;
import com.talronor.cupclub.TestSupport;
import com.talronor.cupclub.forgotpassword.ForgotPasswordActivity_;
import com.talronor.proxyapi.authentication.AuthenticatorService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private BackendStub backend;
    private SignInActivity_ signIn;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        signIn = Robolectric.buildActivity(SignInActivity_.class).setup().get();
    }

    @Test
    public void badInputIsRefusedUnsentAndAWrongPasswordIsInvalidLogin() {
        // The count is taken first because the stub is shared and other tests add to it.
        int calls = backend.calls("POST auth/token");
        type(signIn, R.id.login_et, "");
        // Seven characters with a digit fails only the length part of the password rule.
        type(signIn, R.id.pass_et, "secret1");
        click(signIn, R.id.signIn_btn);
        assertEquals("This field cannot be empty", error(signIn, R.id.login_et));
        assertEquals("Password needs at least 8 characters and 1 digit", error(signIn, R.id.pass_et));

        type(signIn, R.id.login_et, "player@cupclub");
        type(signIn, R.id.pass_et, TestSupport.PASSWORD);
        click(signIn, R.id.signIn_btn);
        assertEquals("Incorrect email address", error(signIn, R.id.login_et));
        // A valid password shows no error even though the email beside it is refused.
        assertNull(error(signIn, R.id.pass_et));

        type(signIn, R.id.login_et, TestSupport.EMAIL);
        type(signIn, R.id.pass_et, "wrong12345");
        click(signIn, R.id.signIn_btn);
        // The invalid-login message has no fixed view to read, so the whole window is searched
        // until it is visible.
        TestSupport.waitFor("invalid login", () -> shows(signIn.getWindow().getDecorView(), "Invalid login or password"));
        // only the last attempt reached the back end, and it let nobody in
        assertEquals(calls + 1, backend.calls("POST auth/token"));
        assertNull(AuthenticatorService.getToken(signIn));
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    @Test
    public void forgotPasswordTakesTheTypedEmailRefusesAMalformedOneAndConfirmsAGoodOne() {
        type(signIn, R.id.login_et, "player@");
        click(signIn, R.id.forgotPass_tv);
        Intent intent = shadowOf(signIn).getNextStartedActivity();
        ForgotPasswordActivity_ forgot = Robolectric.buildActivity(ForgotPasswordActivity_.class, intent).setup().get();
        TextView title = (TextView) forgot.findViewById(R.id.forgot_password_title);
        EditText email = forgot.findViewById(R.id.forgot_password_email_et).findViewById(R.id.edit_text_layout_et);
        // The email typed on the sign-in screen is carried over to the forgot-password field.
        assertEquals("player@", email.getText().toString());

        click(forgot, R.id.forgot_password_action_btn);
        assertEquals("Incorrect email address", error(forgot, R.id.forgot_password_email_et));
        assertEquals("Forgot your password?", title.getText().toString());

        // a good address, left, then edited into a malformed one is refused, not the earlier one used
        email.requestFocus();
        email.setText(TestSupport.EMAIL);
        email.clearFocus();
        email.setText("player@cupclub");
        click(forgot, R.id.forgot_password_action_btn);
        assertEquals("Incorrect email address", error(forgot, R.id.forgot_password_email_et));
        assertEquals("Forgot your password?", title.getText().toString());

        email.setText(TestSupport.EMAIL);
        click(forgot, R.id.forgot_password_action_btn);
        assertEquals("We sent an email to \"" + TestSupport.EMAIL + "\"", title.getText().toString());
        // A second click after the confirmation closes the screen.
        click(forgot, R.id.forgot_password_action_btn);
        assertTrue(forgot.isFinishing());
    }

    /**
     * Unlike ProfileTest's type, this only sets the text and presses no Done; validation here runs
     * when a button is clicked.
     */
    static void type(Activity activity, int layoutId, String text) {
        ((EditText) activity.findViewById(layoutId).findViewById(R.id.edit_text_layout_et)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The error an EditTextLayout shows, or null. */
    static String error(Activity activity, int layoutId) {
        TextView error = activity.findViewById(layoutId).findViewById(R.id.edit_text_layout_error);
        // An error that is set but hidden counts as no error, which is why a passing field gives
        // null.
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }

    static boolean shows(View view, String text) {
        // isShown excludes text views that exist but are hidden, so a message left in the layout
        // does not count until it appears.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return true;
        }
        // Depth-first over every child; the first match ends the search.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

/*
 * Drives the whole sign-up flow under Robolectric and checks the input rules it enforces. The flow
 * starts from the sign-in screen's register button, runs the security, location and avatar
 * fragments that replace each other in one container, and then checks the stored token, the Realm
 * profile and what the back end saved. A second test checks the avatar step when its presenter is
 * unset, and a third calls ValidationHelper's result codes directly. The helpers step, type, click
 * and error all act on the fragment in signup_container, and click idles the main looper so posted
 * work runs before the next assertion. The signUp field is shared by the tests and step, so each
 * test must assign it before calling step.
 */
package com.talronor.cupclub.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talronor.backend.BackendStub;
import com.talronor.cupclub.InfoScreensTest;
import com.talronor.cupclub.MainActivity_;
import com.talronor.cupclub.R;
import com.talronor.cupclub.TestSupport;
import com.talronor.cupclub.data.realm.objects.RealmProfile;
import com.talronor.cupclub.signin.SignInActivity_;
import com.talronor.cupclub.utils.nationality.NationalitySetDialog;
import com.talronor.proxyapi.authentication.AuthenticatorService;
import com.talronor.proxyapi.utils.ValidationHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.UUID;

import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Replaced before every test by setUp; the first test reads the saved profile from it to
     * compare with what was typed.
     */
    private BackendStub backend;
    /**
     * Each test assigns this before its first call to step, which reads its fragment manager; left
     * null, step would throw.
     */
    private SignUpActivity_ signUp;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
    }

    @Test
    public void threeStepsRegisterTheNewAccountAndSignItIn() {
        // Pressing register only records the next intent on the shadow, so the intent is taken
        // from there and used to build SignUpActivity_ with exactly what sign-in sent.
        SignInActivity_ signIn = Robolectric.buildActivity(SignInActivity_.class).setup().get();
        signIn.findViewById(R.id.register_btn).performClick();
        Intent intent = shadowOf(signIn).getNextStartedActivity();
        signUp = Robolectric.buildActivity(SignUpActivity_.class, intent).setup().get();
        // Idling lets the first step's fragment transaction commit and resume, which step asserts
        // just below.
        ShadowLooper.idleMainLooper();
        // A random UUID gives every run its own address, so registration never meets an account
        // the back end already holds.
        String email = "new-" + UUID.randomUUID() + "@cupclub.example";

        // security: the terms open, from the back end on a fresh install; a password without a digit
        // and a differing confirmation are refused
        Fragment security = step(SecuritySignUpFragment.class);
        click(security, R.id.show_terms_btn);
        // The lookup uses the tag the security fragment gives the dialog; if they differ this
        // returns null and the next line throws.
        DialogFragment terms = (DialogFragment) security.getChildFragmentManager().findFragmentByTag("TermsDialog");
        View dialog = terms.getDialog().getWindow().getDecorView();
        // The terms text arrives asynchronously, so the test polls until both expected lines are
        // shown in the dialog's window.
        TestSupport.waitFor("terms", () -> InfoScreensTest.shows(dialog, InfoScreensTest.TERMS[0])
                && InfoScreensTest.shows(dialog, InfoScreensTest.TERMS[1]));
        terms.dismiss();
        type(security, R.id.email_et, email);
        // "password" has eight characters but no digit, and the confirmation differs, yet only the
        // password error is asserted first.
        type(security, R.id.pass_et, "password");
        type(security, R.id.confirm_password_et, "password1");
        click(security, R.id.next_step_btn);
        assertEquals("Password needs at least 8 characters and 1 digit", error(security, R.id.pass_et));
        // With the password now valid, the same click reports the mismatched confirmation instead.
        type(security, R.id.pass_et, "password2");
        click(security, R.id.next_step_btn);
        assertEquals("Passwords do not match", error(security, R.id.confirm_password_et));
        // Refused input keeps the security step resumed rather than moving on.
        assertTrue(security.isResumed());
        type(security, R.id.confirm_password_et, "password2");
        click(security, R.id.next_step_btn);

        // location: name, place and a country from the nationality dialog
        Fragment location = step(LocationSignUpFragment.class);
        type(location, R.id.name_et, "Nina");
        type(location, R.id.place_et, "");
        click(location, R.id.next_step_btn);
        assertEquals("This field cannot be empty", error(location, R.id.place_et));
        type(location, R.id.place_et, "Lakeside");
        click(location, R.id.country_select);
        DialogFragment nationalities = (DialogFragment) location.getChildFragmentManager().findFragmentByTag(NationalitySetDialog.TAG);
        RecyclerView list = nationalities.getDialog().findViewById(R.id.dialog_nationality_recycler);
        // Under Robolectric the dialog's RecyclerView has no size until it is measured and laid
        // out; without this, findViewHolderForAdapterPosition(0) returns null. An exact 480 by 800
        // is enough to bind the first row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The name is read from the row rather than hard-coded, so the later checks hold whatever
        // country is listed first.
        String country = ((TextView) first.findViewById(R.id.nationality_item_country_name)).getText().toString();
        first.performClick();
        ShadowLooper.idleMainLooper();
        // Choosing a row dismisses the dialog and writes the country into the select field.
        assertFalse(nationalities.isAdded());
        assertEquals(country, ((TextView) location.getView().findViewById(R.id.country_select)).getText().toString());
        click(location, R.id.next_step_btn);

        // avatar: the nickname is the name, the second avatar is picked
        Fragment avatar = step(AvatarSignUpFragment.class);
        assertEquals("Nina", ((TextView) avatar.getView().findViewById(R.id.nickname)).getText().toString());
        // The right area advances the avatar from the first to the second of twenty, which the
        // back end later stores as avatar_2.
        click(avatar, R.id.right_clickable_area);
        assertEquals("2 / 20", ((TextView) avatar.getView().findViewById(R.id.avatar_number)).getText().toString());
        click(avatar, R.id.next_step_btn);

        // Registration and sign-in end asynchronously; the activity finishing marks that the main
        // screen was started.
        TestSupport.waitFor("main screen", () -> signUp.isFinishing());
        assertEquals(MainActivity_.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(AuthenticatorService.getToken(signUp));
        // The first profile in the default Realm is expected to be the one just registered.
        assertEquals(email, Realm.getDefaultInstance().where(RealmProfile.class).findFirst().getEmail());
        // The back end maps name to name, place to region and the chosen country to country, and
        // keeps the avatar under avatar.value.
        JsonObject known = backend.profile(email);
        assertEquals("Nina", known.get("name").getAsString());
        assertEquals("Lakeside", known.get("region").getAsString());
        assertEquals(country, known.get("country").getAsString());
        assertEquals("avatar_2", known.getAsJsonObject("avatar").get("value").getAsString());
    }

    @Test
    public void anAvatarStepWhosePresenterIsNotSetYetIgnoresNext() {
        signUp = Robolectric.buildActivity(SignUpActivity_.class).setup().get();
        // Built directly instead of through the flow, so nothing sets the presenter before next is
        // clicked.
        Fragment avatar = AvatarSignUpFragment_.builder().initialNickname("Nina").build();
        signUp.getSupportFragmentManager().beginTransaction().replace(R.id.signup_container, avatar).commitNow();
        click(avatar, R.id.next_step_btn);
        // Next does nothing here: the same fragment is still the resumed one in the container.
        assertSame(avatar, step(AvatarSignUpFragment.class));
    }

    @Test
    public void validationCodes() {
        // The boolean decides whether an empty or null value is refused: true gives ERROR_EMPTY,
        // false lets it through as OK.
        assertEquals(ValidationHelper.ERROR_EMPTY, ValidationHelper.validateEmptinessField(null, true));
        assertEquals(ValidationHelper.OK, ValidationHelper.validateEmptinessField("", false));
        assertEquals(ValidationHelper.OK, ValidationHelper.validateEmailField("a.b-c@mail.cup.example", true));
        assertEquals(ValidationHelper.ERROR_EMPTY, ValidationHelper.validateEmailField("", true));
        // A domain with no dot is refused, as is an address containing a space.
        assertEquals(ValidationHelper.ERROR_INCORRECT_EMAIL, ValidationHelper.validateEmailField("a@localhost", true));
        assertEquals(ValidationHelper.ERROR_INCORRECT_EMAIL, ValidationHelper.validateEmailField("a b@mail.example", true));
        assertEquals(ValidationHelper.OK, ValidationHelper.validateEmailField("", false));
        assertEquals(ValidationHelper.OK, ValidationHelper.validateEmailField(null, false));
        assertEquals(ValidationHelper.OK, ValidationHelper.validatePassword8chars1digit("abcdefg1", true));
        // Seven characters with a digit is too short, and eight digits with no letter is also
        // refused.
        assertEquals(ValidationHelper.ERROR_PASSWORD_8_CHARS_1_DIGIT, ValidationHelper.validatePassword8chars1digit("abcdef1", true));
        assertEquals(ValidationHelper.ERROR_PASSWORD_8_CHARS_1_DIGIT, ValidationHelper.validatePassword8chars1digit("12345678", true));
        assertEquals(ValidationHelper.ERROR_EMPTY, ValidationHelper.validatePassword8chars1digit("", true));
        assertEquals(ValidationHelper.OK, ValidationHelper.validatePassword8chars1digit("", false));
        assertEquals(ValidationHelper.OK, ValidationHelper.validatePassword8chars1digit(null, false));
        assertEquals(ValidationHelper.OK, ValidationHelper.validatePassConfirmationField("abcdefg1", "abcdefg1"));
        // The confirmation comparison is case-sensitive, and an empty confirmation reports
        // ERROR_EMPTY rather than a mismatch.
        assertEquals(ValidationHelper.ERROR_PASSWORD_CONFIRMATION, ValidationHelper.validatePassConfirmationField("abcdefg1", "Abcdefg1"));
        assertEquals(ValidationHelper.ERROR_EMPTY, ValidationHelper.validatePassConfirmationField("abcdefg1", ""));
        // Empty and 100 pass, while 0, 101, 1000 and non-numbers are out of range.
        assertEquals(ValidationHelper.OK, ValidationHelper.validateAgeRange(""));
        assertEquals(ValidationHelper.OK, ValidationHelper.validateAgeRange("100"));
        assertEquals(ValidationHelper.ERROR_AGE_RANGE, ValidationHelper.validateAgeRange("0"));
        assertEquals(ValidationHelper.ERROR_AGE_RANGE, ValidationHelper.validateAgeRange("101"));
        assertEquals(ValidationHelper.ERROR_AGE_RANGE, ValidationHelper.validateAgeRange("1000"));
        assertEquals(ValidationHelper.ERROR_AGE_RANGE, ValidationHelper.validateAgeRange("ab"));
        // An array of zeros counts as all OK; one ERROR_EMPTY among them makes the whole check
        // fail.
        assertTrue(ValidationHelper.allResultsOK(new int[]{0, 0}));
        assertFalse(ValidationHelper.allResultsOK(new int[]{0, ValidationHelper.ERROR_EMPTY}));
    }

    /**
     * Returns the fragment now in signup_container after asserting it is of the given class and
     * resumed; T only bounds the class argument.
     */
    private <T extends Fragment> Fragment step(Class<T> type) {
        Fragment fragment = signUp.getSupportFragmentManager().findFragmentById(R.id.signup_container);
        assertTrue(type.isInstance(fragment) && fragment.isResumed());
        return fragment;
    }

    /**
     * layoutId names a wrapper layout, and the text field inside it always has the id
     * edit_text_layout_et, so every field is reached the same way.
     */
    private static void type(Fragment step, int layoutId, String text) {
        ((TextView) step.getView().findViewById(layoutId).findViewById(R.id.edit_text_layout_et)).setText(text);
    }

    /**
     * Idling after the click runs the handlers it posted, such as fragment transactions and
     * dialogs, before the caller asserts.
     */
    private static void click(Fragment step, int id) {
        step.getView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A hidden error view yields null, so assertEquals against a message fails when no error is
     * shown.
     */
    private static String error(Fragment step, int layoutId) {
        TextView error = step.getView().findViewById(layoutId).findViewById(R.id.edit_text_layout_error);
        return error.getVisibility() == View.VISIBLE ? error.getText().toString() : null;
    }
}

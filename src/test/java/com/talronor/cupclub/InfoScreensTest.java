/*
 * Runs Robolectric UI checks of the about, terms and FAQ screens, of the notifications list and of
 * the terms shown during sign-up, all against a BackendStub. Each test starts signed in and builds
 * MainActivity_, then drives the drawer through openFromDrawer and polls the view tree with shows
 * and find until the expected texts appear. ABOUT, TERMS and FAQ must match the content the stub
 * serves word for word. Tests that change the backend property or the singletons rely on tearDown
 * to restore both.
 */
package com.talronor.cupclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talronor.backend.BackendStub;
import com.talronor.cupclub.about.data.RealmAbout;
import com.talronor.cupclub.commands.SendSwitchFragmentEventCommand;
import com.talronor.cupclub.data.realm.RealmDataManager_;
import com.talronor.cupclub.data.realm.objects.RealmFaq;
import com.talronor.cupclub.drawer.DrawerMenuItemType;
import com.talronor.cupclub.notifications.NotificationsFragment_;
import com.talronor.cupclub.signin.SignInActivity_;
import com.talronor.cupclub.signup.SignUpActivity_;
import com.talronor.cupclub.terms.data.RealmTermsAndConditions;
import com.talronor.proxyapi.authentication.AuthenticatorService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** About, Terms, FAQ, Notifications and the sign-up terms, with the stand-in's content.json. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    /** A back end that is down: nothing listens on port 1. */
    public static final String DEAD_BACKEND = "http://localhost:1/";
    /**
     * Title then body, each compared with a whole TextView text, so any change to the served
     * wording must be mirrored here.
     */
    private static final String[] ABOUT = {"About Cup Club",
            "Cup Club lets you challenge other travellers in quick games while you wait for your flight."};
    public static final String[] TERMS = {"Terms and conditions",
            "Play fair. Points have no cash value. Rewards are given while stocks last."};
    /**
     * Each row holds a question then its answer; FAQ.length is also the number of rows the sync
     * must store before the screens are checked.
     */
    private static final String[][] FAQ = {
            {"How do I earn points?", "Win challenges against other players. Faster right answers earn more."},
            {"What are categories?", "Topics you can play in. Choose your favourites to see them first."},
            {"Can I play offline?", "You need a connection to find an opponent."}};

    private BackendStub backend;
    private ActivityController<MainActivity_> main;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        // Signing in here stores the token that the sign-out test later expects to be cleared.
        TestSupport.signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
    }

    @After
    public void tearDown() {
        if (main != null) {
            // Walks the activity through pause, stop and destroy so that the next test builds a
            // fresh one.
            main.pause().stop().destroy();
        }
        // Points the app back at the stub, undoing the DEAD_BACKEND switch made in the first test.
        System.setProperty(Config.BACKEND_PROPERTY, backend.url());
        TestSupport.resetSingletons();
    }

    @Test
    public void aboutTermsAndFaqShowTheSyncedTextsAndReadThemFromRealmWhenTheBackEndIsDown() {
        main = Robolectric.buildActivity(MainActivity_.class).setup();
        RealmDataManager_ realm = RealmDataManager_.getInstance_(main.get());
        // Waits until Realm holds an about entry, a terms entry and exactly FAQ.length FAQ rows,
        // which means the sync has finished.
        TestSupport.waitFor("the main screen's sync", () -> !realm.getConvertedFromRealm(RealmAbout.class).isEmpty()
                && !realm.getConvertedFromRealm(RealmTermsAndConditions.class).isEmpty()
                && realm.getConvertedFromRealm(RealmFaq.class).size() == FAQ.length);
        showsTheTexts();

        // the app opened again with the back end down
        main.pause().stop().destroy();
        // Nothing accepts connections on port 1, so whatever the screens show afterwards must come
        // from what Realm kept.
        System.setProperty(Config.BACKEND_PROPERTY, DEAD_BACKEND);
        // Reset after the property is set, the same order tearDown uses.
        TestSupport.resetSingletons();
        main = Robolectric.buildActivity(MainActivity_.class).setup();
        showsTheTexts();
    }

    private void showsTheTexts() {
        View window = main.get().getWindow().getDecorView();
        openFromDrawer(main.get(), R.string.navigation_drawer_about);
        // Polls instead of asserting once, because content can arrive after the fragment is on
        // screen.
        TestSupport.waitFor("about", () -> shows(window, ABOUT[0]) && shows(window, ABOUT[1]));
        openFromDrawer(main.get(), R.string.navigation_drawer_terms_and_privacy);
        TestSupport.waitFor("terms", () -> shows(window, TERMS[0]) && shows(window, TERMS[1]));
        openFromDrawer(main.get(), R.string.navigation_drawer_faq);
        // Waits on the third question so that every row is present before the loop taps them.
        TestSupport.waitFor("faq", () -> shows(window, FAQ[2][0]));
        // each answer is folded until its question is tapped
        for (String[] entry : FAQ) {
            assertFalse(entry[1], shows(window, entry[1]));
            find(window, entry[0]).performClick();
            // Advances the main looper's clock by one second and runs what became due, letting the
            // answer unfold.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            assertTrue(entry[1], shows(window, entry[1]));
        }
    }

    @Test
    public void notificationsListEachNotificationOfTheBackEnd() {
        main = Robolectric.buildActivity(MainActivity_.class).setup();
        // the drawer item the build flags hide posts this
        new SendSwitchFragmentEventCommand(NotificationsFragment_.class.getName(), null,
                DrawerMenuItemType.NOTIFICATIONS).execute();
        View window = main.get().getWindow().getDecorView();
        // The titles prove both notifications are listed; the next asserts check that their dates
        // appear as the raw ISO strings received.
        TestSupport.waitFor("notifications", () -> shows(window, "New challenge") && shows(window, "New badge"));
        assertTrue(shows(window, "2018-05-23T15:19:46.355Z"));
        assertTrue(shows(window, "2018-05-20T10:00:00.000Z"));
    }

    @Test
    public void afterSignOutTheSignUpTermsShowTheTermsKeptFromTheSync() {
        main = Robolectric.buildActivity(MainActivity_.class).setup();
        RealmDataManager_ realm = RealmDataManager_.getInstance_(main.get());
        TestSupport.waitFor("the main screen's sync", () -> !realm.getConvertedFromRealm(RealmTermsAndConditions.class).isEmpty());
        // Counted before sign-out so that the final assert can prove the sign-up terms caused no
        // new GET terms request.
        int termsCalls = backend.calls("GET terms");
        openFromDrawer(main.get(), R.string.navigation_drawer_sign_out);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the sign-out confirmed through the dialog's positive button finish before the token
        // is checked.
        ShadowLooper.idleMainLooper();
        assertNull(AuthenticatorService.getToken(main.get()));

        SignInActivity_ signIn = Robolectric.buildActivity(SignInActivity_.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        signIn.findViewById(R.id.register_btn).performClick();
        SignUpActivity_ signUp = Robolectric.buildActivity(SignUpActivity_.class,
                shadowOf(signIn).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        signUp.findViewById(R.id.show_terms_btn).performClick();
        ShadowLooper.idleMainLooper();

        Fragment security = signUp.getSupportFragmentManager().findFragmentById(R.id.signup_container);
        // The terms dialog lives in the child fragment manager of the fragment in
        // signup_container, under the TermsDialog tag.
        DialogFragment terms = (DialogFragment) security.getChildFragmentManager().findFragmentByTag("TermsDialog");
        View dialog = terms.getDialog().getWindow().getDecorView();
        TestSupport.waitFor("terms", () -> shows(dialog, TERMS[0]) && shows(dialog, TERMS[1]));
        // The count is unchanged, so the dialog showed the terms kept from the earlier sync.
        assertEquals(termsCalls, backend.calls("GET terms"));
    }

    /** Taps the drawer item with the label. */
    public static void openFromDrawer(MainActivity main, int label) {
        RecyclerView drawer = main.findViewById(R.id.drawer_main_recycler);
        View item = find(drawer, main.getString(label));
        // Null when the row is off screen, since RecyclerView creates views only for rows in view;
        // the retry scrolls to the last item and relies on the label being there.
        if (item == null) {
            // below the rows that fit
            drawer.scrollToPosition(drawer.getAdapter().getItemCount() - 1);
            ShadowLooper.idleMainLooper();
            // If the label is still missing, item stays null and the loop below throws
            // NullPointerException.
            item = find(drawer, main.getString(label));
        }
        // Climbs from the matched TextView to its row, the view whose parent is the RecyclerView,
        // and then clicks that row.
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        item.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static boolean shows(View window, String text) {
        View view = find(window, text);
        // isShown also requires every ancestor to be visible and attached, so text inside an
        // invisible or gone container counts as not shown.
        return view != null && view.isShown();
    }

    private static View find(View view, String text) {
        // Matches the whole text exactly, so a label that is only part of a longer string is not
        // found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Searches depth-first in child order and returns the first match, or null when no
            // descendant matches.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}

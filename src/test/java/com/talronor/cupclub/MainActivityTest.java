/*
 * Drives the sign-in screen and the main screen through Robolectric against the BackendStub server
 * from TestSupport.backend. It checks which screen, toolbar title and saved-token state each user
 * step leaves behind. Every activity is built through start, which records its controller in
 * started so tearDown can run each one to destroyed. startMain gets a token straight from the back
 * end API before building the main screen. Drawer rows are reached through row, which scrolls
 * first, and most steps idle the main looper because fragment switches, dialogs and Rx results are
 * posted there.
 */
package com.talronor.cupclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talronor.cupclub.about.AboutFragment_;
import com.talronor.cupclub.challenges.ChallengesDevFragment_;
import com.talronor.cupclub.challenges.ChallengesFragment_;
import com.talronor.cupclub.commands.SendSwitchFragmentEventCommand;
import com.talronor.cupclub.contact.ContactFragment_;
import com.talronor.cupclub.dashboard.DashboardFragment_;
import com.talronor.cupclub.drawer.DrawerMenuItemType;
import com.talronor.cupclub.duels.DuelsFragment_;
import com.talronor.cupclub.faq.FaqFragment_;
import com.talronor.cupclub.friends.FriendsFragment_;
import com.talronor.cupclub.leaderboard.LeaderboardMainFragment_;
import com.talronor.cupclub.notifications.NotificationsFragment_;
import com.talronor.cupclub.onboard.OnBoardMainFragment_;
import com.talronor.cupclub.profile.ProfileDetailsActivity;
import com.talronor.cupclub.profile.ProfileDetailsActivity_;
import com.talronor.cupclub.profile.ProfileFragment_;
import com.talronor.cupclub.signin.SignInActivity_;
import com.talronor.cupclub.terms.TermsAndConditionsFragment_;
import com.talronor.cupclub.tutorial.TutorialFragment_;
import com.talronor.cupclub.utils.views.loggerdialog.LoggerDialog;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The start, sign in, the main screen's drawer and every screen it (or a hidden path) opens, sign out. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Every controller built by start, in build order. tearDown walks this list so no main screen
     * outlives its test and no load from one test keeps running into the next.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Runs before each test: TestSupport.backend starts the server only on the first call in the
     * JVM. On every call it resets the app's singletons, EventBus and Glide, and idles the looper
     * 31 seconds so the app's click counter allows a new action.
     */
    @Before
    public void setUp() {
        TestSupport.backend();
    }

    /** Started main screens stay registered on the JVM-wide EventBus unless stopped; their loads end too. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : started) {
            // A controller is left resumed after setup, so pause, stop and destroy run in the
            // order Android's lifecycle requires; stopping also unregisters the activity from the
            // EventBus.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void signingInOpensTheMainScreenWithTheDashboardAndTheNextStartGoesStraightThere() {
        // setup runs create, start and resume; with no token saved the sign-in screen stays open
        // and waits for input.
        SignInActivity_ signIn = Robolectric.buildActivity(SignInActivity_.class).setup().get();
        type(signIn, R.id.login_et, TestSupport.EMAIL);
        type(signIn, R.id.pass_et, TestSupport.PASSWORD);
        signIn.findViewById(R.id.signIn_btn).performClick();
        // The sign-in request runs on Rx worker threads. waitFor keeps idling the main looper
        // until the screen finishes, and fails after 15 seconds.
        TestSupport.waitFor("main screen", signIn::isFinishing);

        Intent intent = shadowOf(signIn).getNextStartedActivity();
        assertEquals(MainActivity_.class.getName(), intent.getComponent().getClassName());
        // The started intent is reused so the main screen gets whatever extras sign-in put on it.
        MainActivity_ main = start(Robolectric.buildActivity(MainActivity_.class, intent));
        assertTrue(shown(main) instanceof DashboardFragment_);
        // The dashboard is the one screen shown with an empty toolbar title.
        assertEquals("", main.getSupportActionBar().getTitle().toString());

        // the token is remembered: the next start skips the sign-in screen
        signIn = Robolectric.buildActivity(SignInActivity_.class).setup().get();
        // With a remembered token, the sign-in screen finishes during setup and starts the main
        // screen at once.
        assertTrue(signIn.isFinishing());
        assertEquals(MainActivity_.class.getName(),
                shadowOf(signIn).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTokenKeptWithoutRememberIsForgottenAtTheStart() {
        // The false flag saves the token but marks it as not to be remembered across starts.
        new AuthenticatorService().saveToken(TestSupport.context(), "token", false);
        SignInActivity_ signIn = Robolectric.buildActivity(SignInActivity_.class).setup().get();
        assertFalse(signIn.isFinishing());
        // The sign-in screen deletes such a token at start, rather than only ignoring it.
        assertNull(AuthenticatorService.getToken(signIn));
    }

    @Test
    public void eachDrawerItemOpensItsScreenWithItsTitle() {
        MainActivity_ main = startMain();
        List<String> labels = new ArrayList<>();
        RecyclerView drawer = (RecyclerView) main.findViewById(R.id.drawer_main_recycler);
        // Each label is read through row, so rows below the short screen are scrolled in and bound
        // before their text is read.
        for (int i = 0; i < drawer.getAdapter().getItemCount(); i++) {
            labels.add(label(drawer, i));
        }
        assertEquals(Arrays.asList("Dashboard", "Challenges", "My profile", "About", "Terms and privacy",
                "FAQ", "Contact", "Sign out"), labels);

        // One screen for each label except the last, Sign out, which opens a dialog instead of a
        // screen.
        Class<?>[] screens = {DashboardFragment_.class, ChallengesFragment_.class, ProfileFragment_.class,
                AboutFragment_.class, TermsAndConditionsFragment_.class, FaqFragment_.class, ContactFragment_.class};
        // The walk runs backwards so every click changes the shown screen. The main screen opens
        // on the dashboard, so a forward walk's first click would find it already shown.
        for (int i = screens.length - 1; i >= 0; i--) {
            row(drawer, i).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(screens[i], shown(main).getClass());
            // Example: i = 0 expects the dashboard's empty title, and i = 6 expects "Contact".
            assertEquals(i == 0 ? "" : labels.get(i), main.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void theScreensTheBuildHidesOpenWhenReachedDirectly() {
        MainActivity_ main = startMain();
        // Each row holds a fragment class, the drawer item sent with it and the expected title.
        // The developer screen is last, so it is still shown for the log and settings checks after
        // the loop.
        Object[][] screens = {
                {NotificationsFragment_.class, DrawerMenuItemType.NOTIFICATIONS, "Notifications"},
                {LeaderboardMainFragment_.class, DrawerMenuItemType.LEADERBOARD, "Leaderboard"},
                {OnBoardMainFragment_.class, DrawerMenuItemType.MY_ROUTES, "My routes"},
                {TutorialFragment_.class, DrawerMenuItemType.TUTORIAL, "Tutorial"},
                {ChallengesDevFragment_.class, DrawerMenuItemType.CHALLENGES, "Challenges"}};
        for (Object[] screen : screens) {
            // Sends the switch event by class name, as a drawer click would, which reaches screens
            // that have no drawer row in this build.
            new SendSwitchFragmentEventCommand(((Class<?>) screen[0]).getName(), null,
                    (DrawerMenuItemType) screen[1]).execute();
            ShadowLooper.idleMainLooper();
            assertEquals(screen[0], shown(main).getClass());
            assertEquals(screen[2], main.getSupportActionBar().getTitle().toString());
        }
        // the developer screen's log button shows the log dialog
        main.findViewById(R.id.button_log).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(LoggerDialog.TAG).isVisible());

        // settings has no screen: the shown one stays
        new SendSwitchFragmentEventCommand(null, null, DrawerMenuItemType.SETTINGS).execute();
        ShadowLooper.idleMainLooper();
        assertEquals(ChallengesDevFragment_.class, shown(main).getClass());

        // friends and duels are profile rows, shown in the profile details screen
        for (Class<?> screen : new Class<?>[] {FriendsFragment_.class, DuelsFragment_.class}) {
            // createIntent takes the fragment's class name, and the profile details screen builds
            // that fragment in its container.
            ProfileDetailsActivity_ details = start(Robolectric.buildActivity(ProfileDetailsActivity_.class,
                    ProfileDetailsActivity.createIntent(main, screen.getName())));
            assertEquals(screen, details.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
        }
    }

    @Test
    public void signOutAsksReturnsToSignInAndForgetsTheToken() {
        MainActivity_ main = startMain();
        RecyclerView drawer = (RecyclerView) main.findViewById(R.id.drawer_main_recycler);
        // Sign out is always the drawer's last row.
        int signOut = drawer.getAdapter().getItemCount() - 1;

        row(drawer, signOut).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Cancelling comes first: the screen must stay open and the token must survive.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(main.isFinishing());
        assertNotNull(AuthenticatorService.getToken(main));

        row(drawer, signOut).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog shown the second time is checked for the sign-out message before it is
        // confirmed.
        assertEquals(main.getString(R.string.sign_out_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming finishes the main screen, starts sign-in and leaves no remembered token
        // behind.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
        assertEquals(SignInActivity_.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new AuthenticatorService().shouldTokenBeRememberedAndHasToken(main));
    }

    private MainActivity_ startMain() {
        // Signs in through the back end API and saves the token and profile, so the main screen
        // opens signed in without going through the sign-in screen.
        TestSupport.signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
        return start(Robolectric.buildActivity(MainActivity_.class));
    }

    private <T extends Activity> T start(ActivityController<T> controller) {
        // The controller is added before setup, so it stays in started for tearDown even when
        // setup throws.
        started.add(controller);
        T activity = controller.setup().get();
        // Idling runs the fragment transactions and other work that setup posted to the main
        // looper.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static Fragment shown(AppCompatActivity activity) {
        // Returns the fragment in the main container, or null before any fragment has been added.
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container);
    }

    /** The drawer's row at the position, scrolled into view as a user would (the screen is short). */
    private static View row(RecyclerView drawer, int position) {
        // The RecyclerView only binds rows that are laid out, and findViewHolderForAdapterPosition
        // returns null for the others. Scrolling and idling first makes sure the row at this
        // position exists.
        drawer.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return drawer.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String label(RecyclerView drawer, int position) {
        return ((TextView) row(drawer, position).findViewById(R.id.drawer_item_name)).getText().toString();
    }

    /**
     * layoutId names a wrapper layout, and the EditText is its child edit_text_layout_et, so one
     * inner id serves both the login and the password field.
     */
    private static void type(Activity activity, int layoutId, String text) {
        ((EditText) activity.findViewById(layoutId).findViewById(R.id.edit_text_layout_et)).setText(text);
    }
}

/*
 * Checks the profile screen of MainActivity_ and the ProfileDetailsActivity_ screens it opens,
 * against the backend stub from TestSupport and the Realm store. Most tests sign in a shared user
 * and call openProfile, which builds the main activity, taps the drawer's profile row and keeps
 * the controller in the main field so tearDown can destroy it. Rows and detail screens are opened
 * either from an intent the shadow captured or straight from ProfileDetailsActivity.createIntent.
 * setUp swaps the default uncaught-exception handler for one that records into uncaught, and
 * tearDown restores it, so tests can assert that late callbacks threw nothing.
 */
package com.talronor.cupclub.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talronor.backend.BackendStub;
import com.talronor.cupclub.Config;
import com.talronor.cupclub.MainActivity_;
import com.talronor.cupclub.R;
import com.talronor.cupclub.TestSupport;
import com.talronor.cupclub.data.realm.objects.RealmDuels;
import com.talronor.cupclub.data.realm.objects.RealmProfile;
import com.talronor.cupclub.data.realm.objects.RealmStatistics;
import com.talronor.cupclub.duels.DuelsFragment_;
import com.talronor.cupclub.friends.FriendsFragment_;
import com.talronor.cupclub.rewards.RewardsFragment_;
import com.talronor.cupclub.successstory.SuccessStoryFragment_;
import com.talronor.cupclub.utils.StringUtils;
import com.talronor.cupclub.utils.nationality.NationalitySetDialog;
import com.talronor.proxyapi.authentication.AuthenticatorService;
import com.talronor.proxyapi.data.request.RegisterRequest;
import com.talronor.proxyapi.data.response.Avatar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.realm.Realm;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/** Profile, its rows (success story, rewards, categories, friends, duels), edit profile, offline profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The backend stub, read for what the app sent (profile, calls) and used as a lock to hold
     * back its answers.
     */
    private BackendStub backend;
    /**
     * Set only by openProfile; tearDown checks for null because the field stays unset in a test
     * that never opens the profile.
     */
    private ActivityController<MainActivity_> main;
    // what the main thread's callbacks throw: on a device, a crash
    private final List<Throwable> uncaught = new CopyOnWriteArrayList<>();
    /**
     * Kept so tearDown can put back whatever handler was installed before the test.
     */
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void setUp() {
        backend = TestSupport.backend();
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions are recorded, not rethrown, so the list can be filled from background threads
        // while a test reads it; that is why uncaught is a CopyOnWriteArrayList.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> uncaught.add(e));
    }

    /** A profile screen left open would reload on the refresh events of later tests. */
    @After
    public void tearDown() {
        // Restored first, so a failure while destroying the activity is reported normally instead
        // of being swallowed into the list.
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    @Test
    public void profileShowsTheUserAndItsRowsOpenSuccessStoryRewardsAndCategories() {
        TestSupport.signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
        Activity main = openProfile();
        // The country is waited on because it only appears once the profile answer arrives; the
        // other fields are then read without waiting.
        TestSupport.waitFor("profile", () -> text(main, R.id.country).equals("Spain"));
        assertEquals("Alex Player from ", text(main, R.id.name));
        assertEquals("Catalonia", text(main, R.id.city));
        assertEquals(shortPoints(), text(main, R.id.points));
        assertEquals(R.drawable.avatar_3, avatarOf(main));

        RecyclerView rows = main.findViewById(R.id.recycler);
        TestSupport.waitFor("rows", () -> TestSupport.texts(rows).size() == 6);
        // Six texts are three rows, each a title followed by its count.
        assertEquals("[Success story, 2, Rewards, 2, Categories, 2]", TestSupport.texts(rows).toString());

        RecyclerView success = openRow(main, rows, 0).findViewById(R.id.recycler);
        TestSupport.waitFor("success story", () -> TestSupport.texts(success).contains("Won 10 duels"));
        assertTrue(TestSupport.texts(success).containsAll(Arrays.asList("Quick Thinker", "Five right answers in a row")));
        // the badge's row reused for the duels entry, as scrolling does, keeps none of the badge's texts
        RecyclerView.ViewHolder badgeRow = success.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) success.getAdapter()).bindViewHolder(badgeRow, 1);
        assertTrue(TestSupport.texts(badgeRow.itemView).contains("Won 10 duels"));
        assertFalse(TestSupport.texts(badgeRow.itemView).contains("Five right answers in a row"));
        View rewards = openRow(main, rows, 1).findViewById(R.id.recycler);
        TestSupport.waitFor("rewards", () -> TestSupport.texts(rewards).contains("Lounge pass"));
        assertTrue(TestSupport.texts(rewards).containsAll(Arrays.asList("One visit to the airport lounge",
                "Coffee voucher", "A free coffee on board")));
        // The categories screen is read from the whole window because its texts are not in a view
        // with the recycler id.
        View categories = openRow(main, rows, 2).getWindow().getDecorView();
        TestSupport.waitFor("categories", () -> TestSupport.texts(categories).containsAll(Arrays.asList("Lifestyle", "Sport", "Tech")));
    }

    @Test
    public void hiddenFriendsAndDuelsShowTheUsersData() {
        TestSupport.signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
        Activity main = openProfile();
        // the profile stores the statistics that duels reads
        TestSupport.waitFor("rows", () -> TestSupport.texts(main.findViewById(R.id.recycler)).size() == 6);

        ProfileDetailsActivity friends = details(FriendsFragment_.class.getName());
        TestSupport.waitFor("friends", () -> TestSupport.texts(friends.findViewById(R.id.recycler)).size() == 6);
        assertEquals("[Jordi Vidal from, Girona, Marta Roca from, Valencia, Pau Serra from, Madrid]",
                TestSupport.texts(friends.findViewById(R.id.recycler)).toString());
        // The title carries the friend count, here the three friends listed above.
        assertEquals("Friends (3)", friends.actionBar.getTitle());

        // 12 won and 5 lost in the stand-in's data (games of other tests may add some): 70% and 30%
        RealmDuels stored = Realm.getDefaultInstance().where(RealmStatistics.class).findFirst().getDuels();
        // Integer division truncates: 12 won and 5 lost gives 1200 / 17 = 70, and the lost share
        // is taken as 100 minus that, 30, so the two shown figures add up to 100 and match the
        // screen's own rounding.
        int won = stored.getWon() * 100 / (stored.getWon() + stored.getLost());
        ProfileDetailsActivity duels = details(DuelsFragment_.class.getName());
        List<String> shown = TestSupport.texts(duels.findViewById(R.id.duel_fragment_layout));
        assertEquals("[WON\n" + won + "%, " + (100 - won) + "%\nLOST]", shown.toString());
    }

    @Test
    public void editProfileSendsValidChangesOnBackAndTheProfileShowsThem() throws InterruptedException {
        // A fresh user is registered so edits here change nothing the shared user's tests read.
        String email = register("avatar_1");
        String id = backend.profile(email).get("id").getAsString();
        Activity main = openProfile();
        TestSupport.waitFor("profile", () -> text(main, R.id.country).equals("Germany"));
        // The message view opens the edit screen; its intent is taken from the shadow and built by
        // hand because Robolectric does not start activities.
        main.findViewById(R.id.message).performClick();
        ProfileDetailsActivity edit = Robolectric.buildActivity(ProfileDetailsActivity_.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        edit.findViewById(R.id.country_select).performClick();
        ShadowLooper.idleMainLooper();
        // The nationality dialog is shown through the edit fragment's child fragment manager, so
        // it is looked up there, not on the activity.
        DialogFragment countries = (DialogFragment) fragment(edit).getChildFragmentManager()
                .findFragmentByTag(NationalitySetDialog.TAG);
        ((EditText) countries.getDialog().findViewById(R.id.dialog_nationality_input)).setText("Portugal");
        RecyclerView list = countries.getDialog().findViewById(R.id.dialog_nationality_recycler);
        // Both conditions are needed: the count narrows before the filtered row is bound, and
        // clicking needs the holder.
        TestSupport.waitFor("country list", () -> list.getAdapter().getItemCount() == 1
                && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        type(edit, R.id.place_et, "Lisbon");
        type(edit, R.id.age_picker_button, "41");
        edit.findViewById(R.id.gender_select).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.male_layout).performClick();
        // Two clicks on the right area move the avatar on from the registered avatar_1; the
        // avatar_3 asserted below is what two steps give.
        edit.findViewById(R.id.right_clickable_area).performClick();
        edit.findViewById(R.id.right_clickable_area).performClick();

        // all four calls answered, the profile reloads
        edit.onBackPressed();
        TestSupport.waitFor("profile reloaded", () -> text(main, R.id.country).equals("Portugal"));
        JsonObject sent = backend.profile(email);
        assertEquals("Portugal", sent.get("country").getAsString());
        assertEquals("Lisbon", sent.get("region").getAsString());
        assertEquals(41, sent.get("age").getAsInt());
        assertEquals("Male", sent.get("gender").getAsString());
        assertEquals("avatar_3", sent.getAsJsonObject("avatar").get("value").getAsString());

        // the profile shows what was sent, and keeps in Realm what the edit screen starts from
        assertEquals("Lisbon", text(main, R.id.city));
        assertEquals(R.drawable.avatar_3, avatarOf(main));
        // The lookup is by the new user's id, so the shared user's stored profile cannot satisfy
        // it.
        RealmProfile stored = Realm.getDefaultInstance().where(RealmProfile.class).equalTo("id", id).findFirst();
        assertEquals(41, stored.getAge());
        assertEquals("Male", stored.getGender());

        // an age out of range shows its error and nothing is sent
        ProfileDetailsActivity again = details(EditProfileFragment_.class.getName());
        type(again, R.id.age_picker_button, "150");
        TextView error = again.findViewById(R.id.age_picker_button).findViewById(R.id.edit_text_layout_error);
        // isShown also checks the parents, so the error must really be visible on screen, not just
        // set.
        assertTrue(error.isShown());
        assertEquals("Please enter a valid age", error.getText().toString());
        // The PATCH count is taken before leaving so the check after the wait shows that leaving
        // with an invalid age sent nothing.
        int patches = backend.calls("PATCH profile");
        again.onBackPressed();
        // what is sent reaches the stand-in well within this
        Thread.sleep(1000);
        ShadowLooper.idleMainLooper();
        assertEquals(patches, backend.calls("PATCH profile"));
        sent = backend.profile(email);
        assertEquals("Portugal", sent.get("country").getAsString());
        assertEquals("Lisbon", sent.get("region").getAsString());
        assertEquals(41, sent.get("age").getAsInt());
    }

    @Test
    public void screensLeftBeforeTheirAnswersCrashNothingAndLoadWhenOpenedAgain() {
        TestSupport.signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
        String[] screens = {FriendsFragment_.class.getName(), SuccessStoryFragment_.class.getName(),
                RewardsFragment_.class.getName()};
        Activity main;
        // the stand-in answers nothing while it is held, so each screen is left with its loads pending
        synchronized (backend) {
            main = openProfile();
            // Row 0 leaves the profile, so its screen too is left while its load is pending.
            drawerRow(main, 0).performClick();
            ShadowLooper.idleMainLooper();
            for (String screen : screens) {
                // Each detail screen is built and at once paused, stopped and destroyed, so its
                // answers arrive for a finished screen.
                Robolectric.buildActivity(ProfileDetailsActivity_.class,
                        ProfileDetailsActivity.createIntent(TestSupport.context(), screen)).setup().pause().stop().destroy();
            }
        }
        // the left screens' answers come first, then the new screens show theirs
        drawerRow(main, 2).performClick();
        TestSupport.waitFor("profile again", () -> main.findViewById(R.id.country) != null
                && TestSupport.texts(main.findViewById(R.id.recycler)).size() == 6);
        String[] shown = {"Jordi Vidal from", "Won 10 duels", "Lounge pass"};
        // screens and shown are matched by index, so a screen and the text it must show sit at the
        // same position in both arrays.
        for (int i = 0; i < screens.length; i++) {
            View list = details(screens[i]).findViewById(R.id.recycler);
            String text = shown[i];
            TestSupport.waitFor(text, () -> TestSupport.texts(list).contains(text));
        }
        // Late answers delivered to destroyed screens would land here if a callback threw.
        assertEquals(Collections.emptyList(), uncaught);
    }

    @Test
    public void aProfileWithAnAvatarThisVersionLacksShowsWithoutIt() {
        register("avatar_21");
        Activity main = openProfile();
        TestSupport.waitFor("profile", () -> text(main, R.id.country).equals("Germany"));
        assertEquals("Kim Editor from ", text(main, R.id.name));
        // Registering with an avatar name that has no drawable must still let the profile load,
        // with nothing thrown.
        assertEquals(Collections.emptyList(), uncaught);
    }

    @Test
    public void withTheBackEndDownTheProfileIsReadFromRealm() {
        TestSupport.signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
        // The backend property is pointed at an unreachable local port and the singletons are
        // reset so clients are rebuilt with it; the profile must then come from what an earlier
        // sign-in stored in Realm.
        String url = System.getProperty(Config.BACKEND_PROPERTY);
        System.setProperty(Config.BACKEND_PROPERTY, "http://localhost:1/");
        TestSupport.resetSingletons();
        try {
            Activity main = openProfile();
            TestSupport.waitFor("profile from Realm", () -> text(main, R.id.country).equals("Spain"));
            assertEquals("Alex Player from ", text(main, R.id.name));
            assertEquals("Catalonia", text(main, R.id.city));
            assertEquals(shortPoints(), text(main, R.id.points));
            assertEquals(R.drawable.avatar_3, avatarOf(main));
        } finally {
            System.setProperty(Config.BACKEND_PROPERTY, url);
            TestSupport.resetSingletons();
        }
    }

    /** A fresh user of the stand-in, signed in, so that its profile can change. */
    private static String register(String avatar) {
        // A random UUID keeps each address unique, so runs never collide with users registered
        // earlier.
        String email = "edit-" + UUID.randomUUID() + "@cupclub.example";
        // toBlocking().single() waits for the registration answer, so the sign-in below finds the
        // user.
        new AuthenticatorService().getAuthenticateMeService().register(new RegisterRequest(email, "secret123",
                "Kim Editor", "Bavaria", "Germany", new Avatar(avatar, "default"))).toBlocking().single();
        TestSupport.signIn(email, "secret123");
        return email;
    }

    /** Games of other tests may add to the user's points. */
    private String shortPoints() {
        // The points are read from the backend at the time of the check rather than fixed, since
        // other tests may raise them.
        return StringUtils.getShortPoints(backend.profile(TestSupport.EMAIL).get("points").getAsLong());
    }

    private Activity openProfile() {
        // The controller goes into the field for tearDown; the local of the same name shadows it
        // for the rest of this method.
        main = Robolectric.buildActivity(MainActivity_.class).setup();
        Activity main = this.main.get();
        // Position 2 of the drawer is the profile row.
        drawerRow(main, 2).performClick();
        TestSupport.waitFor("profile screen", () -> main.findViewById(R.id.country) != null);
        return main;
    }

    private static View drawerRow(Activity main, int position) {
        RecyclerView drawer = main.findViewById(R.id.drawer_main_recycler);
        // The holder is null if the drawer has not laid out that position, and the call then
        // throws.
        return drawer.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Activity openRow(Activity main, RecyclerView rows, int position) {
        // The click only records an intent; the next line takes it from the shadow and builds the
        // details activity from it.
        rows.getChildAt(position).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ProfileDetailsActivity_.class, intent).setup().get();
    }

    private static ProfileDetailsActivity details(String fragment) {
        Intent intent = ProfileDetailsActivity.createIntent(TestSupport.context(), fragment);
        return Robolectric.buildActivity(ProfileDetailsActivity_.class, intent).setup().get();
    }

    private static Fragment fragment(ProfileDetailsActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id).findViewById(R.id.edit_text_layout_et);
    }

    /** Types into an EditTextLayout and presses Done, which ends the edit. */
    private static void type(Activity activity, int id, String text) {
        field(activity, id).setText(text);
        // Done on the IME ends the edit, which is when the layout validates the value and shows
        // any error.
        field(activity, id).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static int avatarOf(Activity activity) {
        ImageView avatar = activity.findViewById(R.id.avatar);
        // The shadow records which resource the drawable came from, so the test compares resource
        // ids, not images.
        return shadowOf(avatar.getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

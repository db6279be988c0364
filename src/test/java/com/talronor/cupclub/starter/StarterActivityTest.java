/*
 * Tests the choice of favourite categories in two places, the starter step opened from the main
 * screen and the profile's categories screen, and tests the tutorial, checking both the UI and
 * what the back end stores. newUser registers and signs in a fresh account for the tests that
 * change favourites, and categoriesOf reads the category ids the back end keeps for an address.
 * chooseAndConfirm, marked and drag operate RecyclerView rows and the ViewPager. Many steps poll
 * with TestSupport.waitFor because loading and saving end asynchronously.
 */
package com.talronor.cupclub.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.talronor.backend.BackendStub;
import com.talronor.cupclub.MainActivity_;
import com.talronor.cupclub.R;
import com.talronor.cupclub.TestSupport;
import com.talronor.cupclub.categories.CategoriesChooseFragment_;
import com.talronor.cupclub.categories.CategoriesProviderCachingImpl_;
import com.talronor.cupclub.commands.SendSwitchFragmentEventCommand;
import com.talronor.cupclub.dashboard.DashboardFragment_;
import com.talronor.cupclub.drawer.DrawerMenuItemType;
import com.talronor.cupclub.profile.ProfileDetailsActivity;
import com.talronor.cupclub.profile.ProfileDetailsActivity_;
import com.talronor.cupclub.tutorial.TutorialFragment_;
import com.talronor.proxyapi.authentication.AuthenticatorService;
import com.talronor.proxyapi.data.request.RegisterRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Favourite categories (starter step and profile screen) and the tutorial, each with a newly
 * registered user, since they change the profile the shared stand-in keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class StarterActivityTest {

    /**
     * Static because the static helper categoriesOf reads it; it is still reassigned before every
     * test.
     */
    private static BackendStub backend;

    @Before
    public void startBackend() {
        backend = TestSupport.backend();
    }

    @Test
    public void userWithoutFavouritesGetsTheCategoryStepAndItsChoiceIsMarkedSavedAndCounted() {
        String email = newUser();
        ActivityController<MainActivity_> controller = Robolectric.buildActivity(MainActivity_.class).setup();
        MainActivity_ main = controller.get();
        // With no favourites, MainActivity_ starts the starter for a result, and the shadow
        // records that request.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(StarterActivity_.class.getName(), intent.getComponent().getClassName());
        StarterActivity_ starter = Robolectric.buildActivity(StarterActivity_.class, intent).setup().get();
        Fragment step = starter.getSupportFragmentManager().findFragmentById(R.id.starter_activity_container);
        assertTrue(step instanceof CategoriesChooseFragment_);

        // "esports" contains "sport": Sport is not taken for a favourite
        chooseAndConfirm(step, "eSports", "Tech");
        TestSupport.waitFor("the starter to finish", starter::isFinishing);
        // The back end keeps lowercase ids for the shown names, for example eSports is stored as
        // esports.
        assertEquals(new HashSet<>(Arrays.asList("esports", "tech")), categoriesOf(email));

        // The starter's result code is passed back to main by hand, which lets main move on to the
        // dashboard.
        shadowOf(main).receiveResult(intent, shadowOf(starter).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        TestSupport.waitFor("the dashboard", () -> main.findViewById(R.id.dashboard_welcome_categories) != null);
        Spanned welcome = (Spanned) ((TextView) main.findViewById(R.id.dashboard_welcome_categories)).getText();
        assertEquals("There are now 2 subjects to play", welcome.toString());
        // The first StyleSpan is the bold part, which must cover exactly the count and its noun.
        StyleSpan bold = welcome.getSpans(0, welcome.length(), StyleSpan.class)[0];
        assertEquals("2 subjects", welcome.subSequence(welcome.getSpanStart(bold), welcome.getSpanEnd(bold)).toString());

        // profile, categories: exactly those two are marked, and saving sends exactly them
        ProfileDetailsActivity_ activity = Robolectric.buildActivity(ProfileDetailsActivity_.class, ProfileDetailsActivity
                .createIntent(TestSupport.context(), CategoriesChooseFragment_.class.getName())).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.fragment_categories_recycler);
        // Position 3 being bound means the list has loaded at least four rows.
        TestSupport.waitFor("the categories", () -> list.findViewHolderForAdapterPosition(3) != null);
        assertEquals(Arrays.asList("eSports", "Tech"), marked(list));
        // Saving the unchanged selection leaves the back end with exactly the same two ids.
        activity.findViewById(R.id.fragment_categories_button).performClick();
        TestSupport.waitFor("Updated", () -> TestSupport.texts(activity.getWindow().getDecorView()).contains("Updated"));
        assertEquals(new HashSet<>(Arrays.asList("esports", "tech")), categoriesOf(email));
        // The caching provider's count agrees with what was saved.
        assertEquals(2, CategoriesProviderCachingImpl_.getInstance_(activity).getFavCategoriesCount());

        // the profile's categories row counts them
        RecyclerView drawer = (RecyclerView) main.findViewById(R.id.drawer_main_recycler);
        // The drawer row at position 2 opens the profile, whose list shows three rows with the
        // categories row at index 2.
        drawer.findViewHolderForAdapterPosition(2).itemView.performClick();
        TestSupport.waitFor("the categories row", () -> main.findViewById(R.id.recycler) != null
                && ((RecyclerView) main.findViewById(R.id.recycler)).getChildCount() == 3);
        View categoriesRow = ((RecyclerView) main.findViewById(R.id.recycler)).getChildAt(2);
        assertEquals(Arrays.asList("Categories", "2"), TestSupport.texts(categoriesRow));
        // a profile screen left open would reload on the refresh events of later tests
        controller.pause().stop().destroy();
    }

    @Test
    public void aStepEndingAfterTheUserLeftAndCameBackEndsTheStarter() {
        newUser();
        // Built without an intent, as the starter itself, with a new user so the category step is
        // shown.
        ActivityController<StarterActivity_> controller = Robolectric.buildActivity(StarterActivity_.class).setup();
        StarterActivity_ starter = controller.get();
        Fragment step = starter.getSupportFragmentManager().findFragmentById(R.id.starter_activity_container);
        // confirmed, then another app is opened and left before the back end answers
        chooseAndConfirm(step, "Tech");
        // The full pause, stop, restart and resume happens while the save may still be pending;
        // the starter must finish anyway.
        controller.pause().stop().restart().resume();
        TestSupport.waitFor("the starter to finish", starter::isFinishing);
    }

    @Test
    public void theCategoriesScreenMarksTheProfilesFavouritesAndHasConfirmOnAtOnce() {
        // The shared account's favourites are Sport and Tech; nothing is saved here, so they stay
        // so for other tests.
        TestSupport.signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
        ProfileDetailsActivity_ activity = Robolectric.buildActivity(ProfileDetailsActivity_.class, ProfileDetailsActivity
                .createIntent(TestSupport.context(), CategoriesChooseFragment_.class.getName())).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.fragment_categories_recycler);
        TestSupport.waitFor("the categories", () -> list.findViewHolderForAdapterPosition(3) != null);
        assertEquals(Arrays.asList("Sport", "Tech"), marked(list));
        // Unlike the starter step, confirm has a click listener as soon as the screen opens.
        assertTrue(((Button) activity.findViewById(R.id.fragment_categories_button)).hasOnClickListeners());
    }

    @Test
    public void theCategoriesScreenStoppedWhileLoadingEndsItsLoaderAndStillSavesWhenBack() {
        TestSupport.signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
        ActivityController<ProfileDetailsActivity_> controller = Robolectric.buildActivity(ProfileDetailsActivity_.class,
                ProfileDetailsActivity.createIntent(TestSupport.context(), CategoriesChooseFragment_.class.getName()));
        synchronized (backend) { // the stand-in answers once the screen is stopped
            controller.setup().pause().stop();
        }
        ProfileDetailsActivity_ activity = controller.get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.fragment_categories_recycler);
        // Once the lock is released the answer arrives while the screen is stopped, so the test
        // waits for the adapter before resuming.
        TestSupport.waitFor("the categories", () -> list.getAdapter() != null);
        controller.restart().resume();
        // After resuming, the loading indicator is gone even though loading ended while stopped.
        assertEquals(View.GONE, activity.findViewById(R.id.fragment_categories_loading_indicator).getVisibility());
        activity.findViewById(R.id.fragment_categories_button).performClick();
        TestSupport.waitFor("Updated", () -> TestSupport.texts(activity.getWindow().getDecorView()).contains("Updated"));
        // Destroyed so this screen does not reload on later tests' refresh events.
        controller.pause().stop().destroy();
    }

    @Test
    public void tutorialPagesToItsEndAndTheBackEndReceivesItsPatch() {
        String email = newUser();
        MainActivity_ main = Robolectric.setupActivity(MainActivity_.class);
        // hidden by the build flags: opened as its drawer item does
        new SendSwitchFragmentEventCommand(TutorialFragment_.class.getName(), null, DrawerMenuItemType.TUTORIAL).execute();
        ShadowLooper.idleMainLooper();
        // Opening the tutorial sends a patch setting tutorial to true; the test waits until the
        // back end's profile shows it.
        TestSupport.waitFor("the tutorial patch", () -> backend.profile(email).get("tutorial").getAsBoolean());

        ViewPager pager = (ViewPager) main.findViewById(R.id.fragment_tutorial_view_pager);
        TextView next = (TextView) main.findViewById(R.id.fragment_tutorial_next);
        // a drag over most of the page turns it, and one back returns
        drag(pager, 0.9f, 0.1f);
        assertEquals(1, pager.getCurrentItem());
        drag(pager, 0.1f, 0.9f);
        assertEquals(0, pager.getCurrentItem());
        // Starting at 1, each click moves from page-1 to page, so the loop stops on the last page.
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            assertEquals("Next", next.getText().toString());
            next.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(page, pager.getCurrentItem());
        }
        // Only on the last page does the button read Finish, and clicking it returns to the
        // dashboard.
        assertEquals("Finish", next.getText().toString());
        next.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof DashboardFragment_);
    }

    /** Waits for the list; the button stays off while none is chosen, then the named are chosen and confirmed. */
    private static void chooseAndConfirm(Fragment fragment, String... names) {
        RecyclerView list = fragment.getView().findViewById(R.id.fragment_categories_recycler);
        Button confirm = fragment.getView().findViewById(R.id.fragment_categories_button);
        TestSupport.waitFor("the categories", () -> list.findViewHolderForAdapterPosition(3) != null);
        // performClick returns false when no listener is set, so the button has none while nothing
        // is chosen.
        assertFalse(confirm.performClick());
        // Clicking the first row twice chooses and then unchooses it, leaving nothing chosen
        // again.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(confirm.performClick());
        for (String name : names) {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                // texts returns a list, so a row is clicked only when one of its texts equals the
                // name exactly.
                if (TestSupport.texts(row).contains(name)) {
                    row.performClick();
                }
            }
        }
        // True shows a listener is set again once at least one category is chosen.
        assertTrue(confirm.performClick());
    }

    /** Drags across the view's middle from one fraction of its width to another, in ten moves. */
    private static void drag(View view, float from, float to) {
        // Every event shares this down time; event times advance 20 ms per step.
        long start = SystemClock.uptimeMillis();
        for (int step = 0; step <= 10; step++) {
            // Step 0 presses, step 10 releases, and the nine steps between move.
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Step 5 of a drag from 0.9 to 0.1 gives width × (0.9 − 0.8 × 5 / 10) = width × 0.5,
            // the middle.
            float x = view.getWidth() * (from + (to - from) * step / 10);
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 20, action, x, view.getHeight() / 2f, 0));
        }
        ShadowLooper.idleMainLooper();
    }

    /** The names of the rows whose heart is filled. */
    private static List<String> marked(RecyclerView list) {
        List<String> marked = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every row must be bound, or this returns null; callers wait for the list before
            // calling.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            ImageView heart = row.findViewById(R.id.category_item_favourite_icon);
            // The heart is compared by the resource id its drawable was created from, through the
            // Robolectric shadow.
            if (shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.hearth_fill) {
                marked.add(((TextView) row.findViewById(R.id.category_item_text)).getText().toString());
            }
        }
        return marked;
    }

    private static String newUser() {
        String email = "starter-" + UUID.randomUUID() + "@cupclub.example";
        new AuthenticatorService().getAuthenticateMeService()
                .register(new RegisterRequest(email, "pass1234", "Kim New", "Bavaria", "Germany", null))
                .toBlocking().single();
        TestSupport.signIn(email, "pass1234");
        return email;
    }

    private static Set<String> categoriesOf(String email) {
        Set<String> ids = new HashSet<>();
        // Each element of categories is an object whose id is collected, so order and duplicates
        // are ignored.
        for (JsonElement category : backend.profile(email).getAsJsonArray("categories")) {
            ids.add(category.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }
}

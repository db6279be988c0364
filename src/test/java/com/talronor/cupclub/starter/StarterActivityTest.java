package com.talronor.cupclub.starter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Favourite categories (starter step and profile screen) and the tutorial, each with a newly
 * registered user, since they change the profile the shared stand-in keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class StarterActivityTest {

    @Before
    public void startBackend() {
        TestSupport.backend();
    }

    @Test
    public void userWithoutFavouritesGetsTheCategoryStepAndTheDashboardCountsTheTwoChosen() {
        String email = newUser();
        MainActivity_ main = Robolectric.setupActivity(MainActivity_.class);
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(StarterActivity_.class.getName(), intent.getComponent().getClassName());
        StarterActivity_ starter = Robolectric.buildActivity(StarterActivity_.class, intent).setup().get();
        Fragment step = starter.getSupportFragmentManager().findFragmentById(R.id.starter_activity_container);
        assertTrue(step instanceof CategoriesChooseFragment_);

        chooseTwoAndConfirm(step);
        TestSupport.waitFor("the starter to finish", starter::isFinishing);
        assertEquals(2, categoriesOf(email).size());

        shadowOf(main).receiveResult(intent, shadowOf(starter).getResultCode(), null);
        ShadowLooper.idleMainLooper();
        TestSupport.waitFor("the dashboard", () -> main.findViewById(R.id.dashboard_welcome_categories) != null);
        assertEquals("There are now 2 categories to play",
                ((TextView) main.findViewById(R.id.dashboard_welcome_categories)).getText().toString());
    }

    @Test
    public void fromTheProfileTheCategoriesScreenSavesTheChoiceAndSaysUpdated() {
        String email = newUser();
        ProfileDetailsActivity_ activity = Robolectric.buildActivity(ProfileDetailsActivity_.class, ProfileDetailsActivity
                .createIntent(TestSupport.context(), CategoriesChooseFragment_.class.getName())).setup().get();

        chooseTwoAndConfirm(activity.getSupportFragmentManager().findFragmentById(R.id.container));
        TestSupport.waitFor("Updated", () -> find(activity.getWindow().getDecorView(), "Updated"));
        assertEquals(2, categoriesOf(email).size());
        assertEquals(2, CategoriesProviderCachingImpl_.getInstance_(activity).getFavCategoriesCount());
    }

    @Test
    public void theCategoriesScreenMarksTheProfilesFavouritesAndHasConfirmOnAtOnce() {
        TestSupport.signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
        ProfileDetailsActivity_ activity = Robolectric.buildActivity(ProfileDetailsActivity_.class, ProfileDetailsActivity
                .createIntent(TestSupport.context(), CategoriesChooseFragment_.class.getName())).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.fragment_categories_recycler);
        TestSupport.waitFor("the categories", () -> list.findViewHolderForAdapterPosition(2) != null);

        List<String> marked = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            ImageView heart = row.findViewById(R.id.category_item_favourite_icon);
            if (shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.hearth_fill) {
                marked.add(((TextView) row.findViewById(R.id.category_item_text)).getText().toString());
            }
        }
        assertEquals(Arrays.asList("Sport", "Tech"), marked);
        assertTrue(((Button) activity.findViewById(R.id.fragment_categories_button)).hasOnClickListeners());
    }

    @Test
    public void tutorialPagesToItsEndAndTheBackEndReceivesItsPatch() {
        String email = newUser();
        MainActivity_ main = Robolectric.setupActivity(MainActivity_.class);
        // hidden by the build flags: opened as its drawer item does
        new SendSwitchFragmentEventCommand(TutorialFragment_.class.getName(), null, DrawerMenuItemType.TUTORIAL).execute();
        ShadowLooper.idleMainLooper();
        TestSupport.waitFor("the tutorial patch", () -> TestSupport.backend().profile(email).get("tutorial").getAsBoolean());

        ViewPager pager = (ViewPager) main.findViewById(R.id.fragment_tutorial_view_pager);
        TextView next = (TextView) main.findViewById(R.id.fragment_tutorial_next);
        for (int page = 1; page < pager.getAdapter().getCount(); page++) {
            assertEquals("Next", next.getText().toString());
            next.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals("Finish", next.getText().toString());
        next.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container) instanceof DashboardFragment_);
    }

    /** Waits for the list; the button stays off while none is chosen, then two are chosen and confirmed. */
    private static void chooseTwoAndConfirm(Fragment fragment) {
        RecyclerView list = fragment.getView().findViewById(R.id.fragment_categories_recycler);
        Button confirm = fragment.getView().findViewById(R.id.fragment_categories_button);
        TestSupport.waitFor("the categories", () -> list.findViewHolderForAdapterPosition(1) != null);
        assertFalse(confirm.performClick());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(confirm.performClick());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(confirm.performClick());
    }

    private static String newUser() {
        String email = "starter-" + UUID.randomUUID() + "@cupclub.example";
        new AuthenticatorService().getAuthenticateMeService()
                .register(new RegisterRequest(email, "pass1234", "Kim New", "Bavaria", "Germany", null))
                .toBlocking().single();
        TestSupport.signIn(email, "pass1234");
        return email;
    }

    private static JsonArray categoriesOf(String email) {
        return TestSupport.backend().profile(email).getAsJsonArray("categories");
    }

    private static boolean find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (find(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

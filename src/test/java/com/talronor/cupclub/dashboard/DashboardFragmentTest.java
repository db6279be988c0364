/*
 * Checks the dashboard list. Position 0 holds the welcome card and each backend item follows in
 * its own card, drawn by the delegate for that item's type. A further test checks that the welcome
 * text's bold span covers the count and its word. A last test checks that, with the back end
 * unreachable, the cards come from what Realm kept, newest first. Expected items are fetched
 * straight from the proxy service. dashboardOf waits until the adapter holds the wanted count.
 * card makes and binds a holder through the adapter itself, so a position can be read whether or
 * not it is laid out.
 */
package com.talronor.cupclub.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talronor.cupclub.Config;
import com.talronor.cupclub.MainActivity_;
import com.talronor.cupclub.R;
import com.talronor.cupclub.TestSupport;
import com.talronor.cupclub.dashboard.delegates.WelcomeAdapterDelegate;
import com.talronor.cupclub.dashboard.items.DashboardItem;
import com.talronor.cupclub.dashboard.items.WelcomeDashboardItem;
import com.talronor.cupclub.data.realm.objects.RealmDashboardItem;
import com.talronor.proxyapi.IntegrationService_;
import com.talronor.proxyapi.data.response.DashboardApiItem;

import io.realm.Realm;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    /**
     * Saved before each test because the Realm test changes the backend property, and teardown
     * puts it back.
     */
    private String backendUrl;

    @Before
    public void signIn() {
        backendUrl = TestSupport.backend().url();
        TestSupport.signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
    }

    @After
    public void restoreBackend() {
        System.setProperty(Config.BACKEND_PROPERTY, backendUrl);
        TestSupport.resetSingletons();
    }

    @Test
    public void showsWelcomeCardAndOneCardPerItemDrawnByTheDelegateOfItsType() {
        MainActivity_ activity = Robolectric.setupActivity(MainActivity_.class);
        List<DashboardApiItem> items = IntegrationService_.getInstance_(activity).getProxyService()
                .getDashboardApiItems().toBlocking().single();
        // The extra card is the welcome card at position 0.
        RecyclerView recycler = dashboardOf(activity, items.size() + 1);

        // The welcome count is the number of categories in the signed-in user's profile on the
        // stub.
        int favourites = TestSupport.backend().profile(TestSupport.EMAIL).getAsJsonArray("categories").size();
        assertEquals("There are now " + favourites + " subjects to play",
                text(card(recycler, 0), R.id.dashboard_welcome_categories));
        for (int i = 0; i < items.size(); i++) {
            String type = items.get(i).getType();
            String title = items.get(i).getObjects().get("title").getAsString();
            View card = card(recycler, i + 1);
            // Only these two types are drawn with the social layout, with its main text and a
            // button label; every other type uses the default layout. The type is passed as the
            // assertion message so a failure names it.
            if (type.equals("achievementEarn") || type.equals("inviteFriends")) {
                assertEquals(title, text(card, R.id.dashboard_social_main_text));
                assertEquals(type.equals("inviteFriends") ? activity.getString(R.string.dashboard_add_friend)
                        : activity.getString(R.string.dashboard_share), text(card, R.id.dashboard_social_text));
            } else {
                assertEquals(type, title, text(card, R.id.dashboard_default_text));
            }
        }
    }

    @Test
    public void theWelcomeCardHighlightsTheCountAndItsWordWhateverItsDigits() {
        MainActivity_ activity = Robolectric.setupActivity(MainActivity_.class);
        List<DashboardItem> items = Collections.singletonList(new WelcomeDashboardItem(12));
        WelcomeAdapterDelegate delegate = new WelcomeAdapterDelegate(activity, items);
        // The delegate is driven directly with a plain FrameLayout parent, so no dashboard load is
        // needed.
        RecyclerView.ViewHolder holder = delegate.onCreateViewHolder(new FrameLayout(activity));
        delegate.onBindViewHolder(0, holder);

        Spanned welcome = (Spanned) ((TextView) holder.itemView.findViewById(R.id.dashboard_welcome_categories)).getText();
        // A two-digit count is used so the test catches a span sized for one digit; the first
        // StyleSpan must cover exactly the number and the word after it.
        StyleSpan bold = welcome.getSpans(0, welcome.length(), StyleSpan.class)[0];
        assertEquals("12 subjects", welcome.subSequence(welcome.getSpanStart(bold), welcome.getSpanEnd(bold)).toString());
    }

    @Test
    public void withTheBackEndStoppedShowsTheItemsKeptInRealmNewestFirst() {
        MainActivity_ activity = Robolectric.setupActivity(MainActivity_.class);
        List<DashboardApiItem> items = IntegrationService_.getInstance_(activity).getProxyService()
                .getDashboardApiItems().toBlocking().single();
        dashboardOf(activity, items.size() + 1);
        // kept after the items of the first load, yet the newest of all
        JsonObject objects = new JsonObject();
        objects.addProperty("title", "Newest");
        Realm realm = Realm.getDefaultInstance();
        // copyToRealmOrUpdate stores the item under its own id beside those of the first load. Its
        // later date should put it ahead of them all.
        realm.executeTransaction(r -> r.copyToRealmOrUpdate(
                new RealmDashboardItem("dash-new", false, "2030-01-01T00:00:00.000Z", "default", objects)));
        realm.close();

        // After the property change and singleton reset, showInitialFragments rebuilds the
        // dashboard against the unreachable back end.
        System.setProperty(Config.BACKEND_PROPERTY, "http://localhost:1/");
        TestSupport.resetSingletons();
        activity.showInitialFragments();
        // One welcome card, the kept items and the added one give items.size() + 2.
        RecyclerView recycler = dashboardOf(activity, items.size() + 2);

        List<String> expected = new ArrayList<>();
        expected.add("Newest");
        for (DashboardApiItem item : items) {
            expected.add(item.getObjects().get("title").getAsString());
        }
        List<String> shown = new ArrayList<>();
        // Starts at 1 to skip the welcome card. Each card's title is read from the default text,
        // or from the social main text when the card has no default text.
        for (int i = 1; i < items.size() + 2; i++) {
            View card = card(recycler, i);
            TextView text = card.findViewById(R.id.dashboard_default_text);
            shown.add(text(card, text != null ? R.id.dashboard_default_text : R.id.dashboard_social_main_text));
        }
        assertEquals(expected, shown);
    }

    private static RecyclerView dashboardOf(MainActivity_ activity, int cards) {
        TestSupport.waitFor("the dashboard", () -> {
            DashboardFragment fragment = (DashboardFragment) activity.getSupportFragmentManager()
                    .findFragmentByTag(DashboardFragment_.class.getName());
            RecyclerView recycler = fragment == null || fragment.getView() == null ? null
                    : fragment.getView().findViewById(R.id.fragment_dashboard_recycler);
            return recycler != null && recycler.getAdapter() != null && recycler.getAdapter().getItemCount() == cards;
        });
        // The lookup is repeated outside the wait because the lambda's local view cannot be
        // returned from it.
        RecyclerView recycler = activity.getSupportFragmentManager().findFragmentByTag(DashboardFragment_.class.getName())
                .getView().findViewById(R.id.fragment_dashboard_recycler);
        assertNotNull(recycler);
        return recycler;
    }

    /** The card at the position, as the adapter's delegate makes and binds it. */
    @SuppressWarnings("unchecked")
    private static View card(RecyclerView recycler, int position) {
        RecyclerView.Adapter adapter = recycler.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recycler, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View card, int id) {
        TextView text = card.findViewById(id);
        // The failure message carries the missing view id.
        assertTrue("no view " + id, text != null);
        return text.getText().toString();
    }
}

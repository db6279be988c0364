/*
 * Checks the leaderboard screen, reached by a switch-fragment command after sign-in. One test
 * covers its three tabs: points shows the season title, a podium and the board around the user;
 * champions hides the podium and lists earlier seasons' winners; lucky wins lists prizes. Another
 * binds a single champion row to check its short points and relative time. A third swaps the
 * presenter's provider for one that trims the boards and checks that shorter lists are shown
 * whole. The names helper keeps only row texts ending in " from", in the order TestSupport.texts
 * returns them.
 */
package com.talronor.cupclub.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import com.talronor.cupclub.MainActivity_;
import com.talronor.cupclub.R;
import com.talronor.cupclub.TestSupport;
import com.talronor.cupclub.commands.SendSwitchFragmentEventCommand;
import com.talronor.cupclub.drawer.DrawerMenuItemType;
import com.talronor.proxyapi.data.response.LeaderboardItem;
import com.talronor.proxyapi.data.response.Season;

import org.joda.time.DateTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/** The leaderboard the build hides: its three tabs with the stand-in's boards. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardMainFragmentTest {

    @Before
    public void setUp() {
        // Starts the backend stub before each test; its return value is not needed here.
        TestSupport.backend();
    }

    @Test
    public void theThreeTabsShowTheSeasonPodiumAndEachBoard() {
        Activity main = openLeaderboard();
        TestSupport.waitFor("season", () -> main.findViewById(R.id.leaderboard_season_title) != null
                && text(main, R.id.leaderboard_season_title).equals("Season Spring season 2018"));
        // the podium is the global board sorted by position, the list the first 5 around the user
        View leaders = main.findViewById(R.id.leaderboard_leaders_recycler);
        RecyclerView board = main.findViewById(R.id.leaderboard_recycler);
        // Waits until the podium holds 15 texts and the board holds any, so both lists are bound
        // before their names are read.
        TestSupport.waitFor("podium", () -> TestSupport.texts(leaders).size() == 15 && !TestSupport.texts(board).isEmpty());
        assertEquals("[Lena Braun from, Nuria Font from, Tom Hill from]", names(leaders, " from").toString());
        assertEquals(5, board.getAdapter().getItemCount());
        // The second text of the board is the first row's name, which is read by position.
        assertEquals("Marco Rossi from", TestSupport.texts(board).get(1));

        main.findViewById(R.id.leaderboard_radio_champions).performClick();
        TestSupport.waitFor("champions", () -> TestSupport.texts(board).contains("Lena Braun from"));
        assertEquals("[Lena Braun from, Tom Hill from]", names(board, " from").toString());
        assertTrue(TestSupport.texts(board).toString().contains("Winter season 2017"));
        // The podium is hidden while the champions tab is shown.
        assertEquals(View.GONE, leaders.getVisibility());

        main.findViewById(R.id.leaderboard_radio_lucky_wins).performClick();
        TestSupport.waitFor("lucky wins", () -> TestSupport.texts(board).contains("Ana Lopes from"));
        assertEquals("[Ana Lopes from, Jordi Vidal from]", names(board, " from").toString());
        assertTrue(TestSupport.texts(board).contains("Won a lounge pass"));
    }

    @Test
    public void aChampionRowShowsItsShortPointsAndMinutesAgo() {
        // createdAt is 45 minutes before now, written in DateTime's ISO form, so the row's
        // relative time reads 45 minutes.
        LeaderboardItem champion = new Gson().fromJson("{\"name\": \"Kim New\", \"points\": 1300, \"createdAt\": \""
                + new DateTime().minusMinutes(45) + "\"}", LeaderboardItem.class);
        ChampionsAdapter adapter = ChampionsAdapter_.getInstance_(TestSupport.context());
        adapter.setData(new ArrayList<>(Collections.singletonList(champion)));
        ChampionsAdapter.ChampionViewHolder row = adapter.createViewHolder(new FrameLayout(TestSupport.context()), 0);
        adapter.bindViewHolder(row, 0);
        // 1300 points show as one decimal of thousands, 1.3k.
        assertEquals("1.3k", ((TextView) row.itemView.findViewById(R.id.champion_points)).getText().toString());
        assertEquals("45 minutes ago", ((TextView) row.itemView.findViewById(R.id.champion_time)).getText().toString());
    }

    @Test
    public void earlyInASeasonShorterBoardsAreShownWhole() {
        MainActivity_ main = openLeaderboard();
        TestSupport.waitFor("leaderboard", () -> main.findViewById(R.id.leaderboard_recycler) != null);
        LeaderboardPresenter presenter = ((LeaderboardMainFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.main_fragment_container)).presenter;
        // the stand-in's boards cut to two on the podium and three around the user
        LeaderboardProvider boards = presenter.leaderboardProvider;
        // Wraps the existing provider. doOnNext clears the global season list in place from index
        // 2, leaving two podium entries. map keeps the first three user rows. Champions and lucky
        // wins pass through unchanged.
        presenter.leaderboardProvider = new LeaderboardProvider() {
            public Observable<Season> getGlobalLeaderboard() {
                return boards.getGlobalLeaderboard().doOnNext(season -> season.getLeaderboard()
                        .subList(2, season.getLeaderboard().size()).clear());
            }
            public Observable<List<LeaderboardItem>> getUserLeaderboard() {
                return boards.getUserLeaderboard().map(items -> items.subList(0, 3));
            }
            public Observable<List<LeaderboardItem>> getChampionsLeaderboard() {
                return boards.getChampionsLeaderboard();
            }
            public Observable<List<LeaderboardItem>> getLuckyWinsLeaderboard() {
                return boards.getLuckyWinsLeaderboard();
            }
        };
        View leaders = main.findViewById(R.id.leaderboard_leaders_recycler);
        RecyclerView board = (RecyclerView) main.findViewById(R.id.leaderboard_recycler);
        // Switching to champions and back to points makes the presenter load through the new
        // provider, which the waits rely on.
        main.findViewById(R.id.leaderboard_radio_champions).performClick();
        TestSupport.waitFor("champions", () -> leaders.getVisibility() == View.GONE);
        main.findViewById(R.id.leaderboard_radio_points).performClick();
        // Ten texts are two podium rows, matching the two entries kept above.
        TestSupport.waitFor("points", () -> leaders.getVisibility() == View.VISIBLE && TestSupport.texts(leaders).size() == 10);
        assertEquals("[Lena Braun from, Nuria Font from]", names(leaders, " from").toString());
        assertEquals(3, board.getAdapter().getItemCount());
    }

    /** The main screen, signed in, switched to the leaderboard: the drawer item the build hides. */
    private static MainActivity_ openLeaderboard() {
        TestSupport.signIn(TestSupport.EMAIL, TestSupport.PASSWORD);
        MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
        // The leaderboard is reached through the switch command rather than a drawer item.
        new SendSwitchFragmentEventCommand(LeaderboardMainFragment_.class.getName(), null,
                DrawerMenuItemType.LEADERBOARD).execute();
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Keeps the texts that end with the suffix, which marks the name lines among each row's texts.
     */
    private static List<String> names(View view, String suffix) {
        List<String> names = new ArrayList<>();
        for (String text : TestSupport.texts(view)) {
            if (text.endsWith(suffix)) {
                names.add(text);
            }
        }
        return names;
    }
}

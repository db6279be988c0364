/*
 * Hosts the leaderboard screen as the view half of the contract. Injection runs presenter.init.
 * Once views are bound, the tab listeners are registered and the points tab is checked, which asks
 * the presenter for that board. The presenter is attached from onStart to onStop and pushes data
 * back through setLeaderboard, setLeaders, setTitle and the show methods. One vertical recycler
 * shows whichever of three adapters matches the current code, while a horizontal strip shows the
 * leaders.
 */
package com.talronor.cupclub.leaderboard;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.proxyapi.data.response.LeaderboardItem;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;
import org.androidannotations.annotations.res.DrawableRes;

@EFragment(R.layout.fragment_leaderboard_main)
public class LeaderboardMainFragment extends Fragment implements LeaderboardContract.View {

    /**
     * Created at injection; it has no view until onStart attaches this fragment.
     */
    @Bean
    LeaderboardPresenter presenter;

    /**
     * Three adapters take turns in mainRecycler, one per leaderboard code, and each keeps its data
     * while another is shown.
     */
    @Bean
    ChampionsAdapter championsAdapter;

    @Bean
    MainLeaderboardAdapter mainLeaderboardAdapter;

    @Bean
    LuckyWinsAdapter luckyWinsAdapter;

    /**
     * Feeds leadersRecycler only.
     */
    @Bean
    LeadersAdapter leadersAdapter;

    @ViewById(R.id.leaderboard_leaders_recycler)
    RecyclerView leadersRecycler;

    @ViewById(R.id.leaderboard_recycler)
    RecyclerView mainRecycler;

    @ViewById(R.id.leaderboard_season_title)
    TextView titleHolder;

    @ViewById(R.id.leaderboard_radio_points)
    RadioButton mainRadioButton;

    @ViewById(R.id.leaderboard_radio_champions)
    RadioButton championsRadioButton;

    @ViewById(R.id.leaderboard_radio_lucky_wins)
    RadioButton luckyWinsRadioButton;

    @ViewById(R.id.leaderboard_header_container)
    LinearLayout header;

    @ViewById(R.id.leaderboard_tab)
    RelativeLayout tabLayout;

    /**
     * Plain and selected shapes for the three-segment tab: left for points, middle for champions,
     * right for lucky wins.
     */
    @DrawableRes(R.drawable.radio_button_rounded_left)
    Drawable leftRadioButton;

    @DrawableRes(R.drawable.radio_button_middle)
    Drawable middleRadioButton;

    @DrawableRes(R.drawable.radio_button_rounded_right)
    Drawable rightRadioButton;

    @DrawableRes(R.drawable.radio_button_rounded_left_selected)
    Drawable leftRadioButtonSelected;

    @DrawableRes(R.drawable.radio_button_middle_selected)
    Drawable middleRadioButtonSelected;

    @DrawableRes(R.drawable.radio_button_rounded_right_selected)
    Drawable rightRadioButtonSelected;

    /**
     * Text colour of the selected tab; whiteColor is used for the other two.
     */
    @ColorRes(R.color.primary)
    int greenColor;

    @ColorRes(R.color.white)
    int whiteColor;

    @AfterViews
    void initViews() {
        // The listeners are registered first so that the following setChecked, if it changes the
        // state, runs the points listener, which styles the tabs and asks the presenter for that
        // board.
        handleRadioButtonClick();
        mainRadioButton.setChecked(true);

        leadersRecycler.setHasFixedSize(true);
        // A frozen RecyclerView ignores scroll calls and touch scrolling.
        leadersRecycler.setLayoutFrozen(true);
        // Leaders are laid out as a horizontal strip.
        leadersRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));

        mainRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        mainRecycler.setLayoutFrozen(true);
    }

    @AfterInject
    void initContent() {
        // Runs before views are bound and before any view is attached, so init has nothing to
        // render into yet.
        presenter.init();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with detachedView in onStop, so the presenter holds this fragment only while it
        // is started.
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.detachedView(this);
    }

    // Leaderboard codes: 1 = points, 2 = champions, 3 = lucky wins
    @Override
    public void setLeaderboard(List<LeaderboardItem> leaderboardItems, int leaderboardCode) {

        // Each case loads its adapter first and then swaps it into the shared mainRecycler in
        // place of whatever was shown; for example, code CHAMPIONS fills championsAdapter and
        // shows it. A code that matches no case leaves the list as it was.
        switch (leaderboardCode) {
            case LeaderboardProvider.MAIN:
                mainLeaderboardAdapter.setData(leaderboardItems);
                mainRecycler.setAdapter(mainLeaderboardAdapter);
                break;

            case LeaderboardProvider.CHAMPIONS:
                championsAdapter.setData(leaderboardItems);
                mainRecycler.setAdapter(championsAdapter);
                break;

            case LeaderboardProvider.LUCKY_WINS:
                luckyWinsAdapter.setData(leaderboardItems);
                mainRecycler.setAdapter(luckyWinsAdapter);
                break;
        }
    }

    @Override
    public void showLeaderboard(boolean show) {
        // GONE removes the list from the layout instead of leaving blank space.
        mainRecycler.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLeaders(List<LeaderboardItem> leaders) {
        leadersAdapter.setData(leaders);
        leadersRecycler.setAdapter(leadersAdapter);
    }

    @Override
    public void showLeaders(boolean show) {
        leadersRecycler.setVisibility(show ? View.VISIBLE : View.GONE);
        header.requestLayout();
        // The tab strip is shown and hidden together with the leaders strip.
        tabLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setTitle(String title) {
        // With title "X", the text becomes the leaderboard_season string, then a space, then "X".
        String fullSeasonText = getContext().getString(R.string.leaderboard_season) + " " + title;
        titleHolder.setText(fullSeasonText);
    }

    @Override
    public void handleRadioButtonClick() {
        // Each listener acts only when its button becomes checked; calls with isChecked false,
        // such as an uncheck, are ignored.
        mainRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                setActiveButton(LeaderboardProvider.MAIN);
                presenter.switchLeaderboard(LeaderboardProvider.MAIN);
            }
        });

        championsRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                setActiveButton(LeaderboardProvider.CHAMPIONS);
                presenter.switchLeaderboard(LeaderboardProvider.CHAMPIONS);
            }
        });

        luckyWinsRadioButton.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked) {
                setActiveButton(LeaderboardProvider.LUCKY_WINS);
                presenter.switchLeaderboard(LeaderboardProvider.LUCKY_WINS);
            }
        });
    }

    /**
     * Restyles all three buttons on every call, so only the chosen one has its selected shape and
     * green text while the others get plain shapes and white text. An unknown code changes
     * nothing.
     */
    private void setActiveButton(int whichLeaderboard) {
        switch (whichLeaderboard) {
            case LeaderboardProvider.MAIN:
                mainRadioButton.setBackground(leftRadioButtonSelected);
                mainRadioButton.setTextColor(greenColor);

                championsRadioButton.setBackground(middleRadioButton);
                championsRadioButton.setTextColor(whiteColor);
                luckyWinsRadioButton.setBackground(rightRadioButton);
                luckyWinsRadioButton.setTextColor(whiteColor);
                break;
            case LeaderboardProvider.CHAMPIONS:
                mainRadioButton.setBackground(leftRadioButton);
                mainRadioButton.setTextColor(whiteColor);

                championsRadioButton.setBackground(middleRadioButtonSelected);
                championsRadioButton.setTextColor(greenColor);

                luckyWinsRadioButton.setBackground(rightRadioButton);
                luckyWinsRadioButton.setTextColor(whiteColor);
                break;
            case LeaderboardProvider.LUCKY_WINS:
                mainRadioButton.setBackground(leftRadioButton);
                mainRadioButton.setTextColor(whiteColor);

                championsRadioButton.setBackground(middleRadioButton);
                championsRadioButton.setTextColor(whiteColor);

                luckyWinsRadioButton.setBackground(rightRadioButtonSelected);
                luckyWinsRadioButton.setTextColor(greenColor);
                break;
        }
    }
}

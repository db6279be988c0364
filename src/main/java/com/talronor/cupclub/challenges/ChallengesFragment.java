/*
 * The main challenge screen: a pager of category cards fed by ChallengeChooserPresenter. Pressing
 * play on a card shows a WaitingForOpponentDialog and asks the presenter for an opponent. The
 * presenter answers through the ChallengeChooserContract.View methods: it starts the dialog's
 * timer, shows an error as the dialog title, or dismisses the dialog and starts ChallengeActivity
 * for a result. The dialog's retry and play-alone callbacks reuse the last chosen category. The
 * presenter is attached in onViewCreated and detached in onDestroyView.
 */
package com.talronor.cupclub.challenges;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.talronor.cupclub.R;
import com.talronor.cupclub.commands.SendSwitchFragmentEventCommand;
import com.talronor.cupclub.drawer.DrawerMenuItemType;
import com.talronor.cupclub.utils.BuildFlavorHelper;
import com.talronor.cupclub.utils.views.CardsViewPager;
import com.talronor.proxyapi.data.response.GameCategory;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_challenges)
public class ChallengesFragment extends Fragment implements ChallengeChooserContract.View, WaitingForOpponentDialog.Listener {

    /**
     * Request code that ties ChallengeActivity's result back to onActivityResult.
     */
    private static final int CHALLENGE_REQUEST_CODE = 534;

    /**
     * Set by findChallenge. onTryAgainPressed and onPlayAlonePressed reuse it, so they rely on a
     * card having been played first.
     */
    private String chosenCategory;
    private WaitingForOpponentDialog waitingForOpponentDialog;

    @Bean
    ChallengesPagerAdapter pagerAdapter;

    @ViewById(R.id.challenges_view_pager)
    CardsViewPager viewPager;

    @Bean(ChallengeChooserPresenter.class)
    ChallengeChooserContract.Presenter presenter;

    @ViewById(R.id.fragment_challenges_main_container)
    ViewGroup mainContainer;

    @AfterViews
    void initDialog() {
        // One dialog per view creation, reused for every search. This fragment receives its retry,
        // play-alone and dismiss callbacks.
        waitingForOpponentDialog = WaitingForOpponentDialog.newInstance();
        waitingForOpponentDialog.setListener(this);
    }

    @AfterViews
    public void initViews() {
        // A card's play click passes its category id to findChallenge.
        pagerAdapter.setPlayClickedListener(categoryId -> findChallenge(categoryId));
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is attached before start, so the presenter has a target for categories and
        // results.
        presenter.attachView(this);
        presenter.start();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (BuildFlavorHelper.onlyDebugMode()) {
            inflater.inflate(R.menu.debug_menu, menu);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.debug_item:
                // Asks the host to switch to the developer fragment by class name, under the
                // CHALLENGES drawer item, with no arguments.
                SendSwitchFragmentEventCommand command = new SendSwitchFragmentEventCommand(
                        ChallengesDevFragment_.class.getName(), null, DrawerMenuItemType.CHALLENGES);
                command.execute();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result from this request carries a message under ERROR_MESSAGE_KEY, which is shown
        // in a snackbar. Any other code or result goes to the base class.
        if (requestCode == CHALLENGE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            showSnackbar(data.getStringExtra(ChallengeActivity.ERROR_MESSAGE_KEY));
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void onGameGenerated(GameType gameType) {
        waitingForOpponentDialog.dismiss();
        startActivityForResult(ChallengeActivity.createIntent(getActivity(), gameType), CHALLENGE_REQUEST_CODE);
    }

    @Override
    public void onGameGenerationError(String message) {
        // On error the dialog stays open, with the timer stopped and the message as its title, so
        // the user can retry or play alone.
        waitingForOpponentDialog.stopTimer();
        waitingForOpponentDialog.setTitle(message);
    }

    @Override
    public void startTimer() {
        waitingForOpponentDialog.setTitle(getContext().getString(R.string.waiting_for_opponent_text));
        waitingForOpponentDialog.startTimer();
    }

    @Override
    public void setAverageWaitingTime(int duration) {
    }

    @Override
    public void setGameCategories(List<GameCategory> gameCategories) {
        pagerAdapter.setData(gameCategories);
        // setData notifies the adapter, so its page count goes from 0 to 1000 once the list is
        // non-empty. The position is then reset.
        viewPager.resetPosition();
    }

    final void findChallenge(String categoryId) {
        this.chosenCategory = categoryId;
        waitingForOpponentDialog.show(getChildFragmentManager(), WaitingForOpponentDialog.class.getSimpleName());
        presenter.playWithPlayer(categoryId);
    }

    @Override
    public void onTryAgainPressed() {
        presenter.playWithPlayer(chosenCategory);
    }

    @Override
    public void onPlayAlonePressed() {
        presenter.playAlone(chosenCategory);
    }

    @Override
    public void onDismiss() {
        presenter.clear();
    }

    private void showSnackbar(String message) {
        Snackbar.make(mainContainer, message, Snackbar.LENGTH_SHORT).show();
    }
}

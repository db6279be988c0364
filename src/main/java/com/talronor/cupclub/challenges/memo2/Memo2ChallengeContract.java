/*
 * Defines the roles of the memory challenge: the View receives board, click and card commands, the
 * Presenter receives game events and match checks, MemoGameDataProvider supplies the game data and
 * face images, and GameController exposes the timer, scoring and match logic.
 * ChallengeMemo2Fragment implements View and calls Presenter.isCardAMatch on each second pick.
 */
package com.talronor.cupclub.challenges.memo2;

import android.graphics.drawable.Drawable;

import com.talronor.cupclub.challenges.ChallengeContract;
import com.talronor.cupclub.challenges.common.GameResult;
import com.talronor.proxyapi.data.response.challenges.Card;
import com.talronor.proxyapi.data.response.challenges.MemoData;

import java.util.List;

import rx.Observable;

public interface Memo2ChallengeContract {

    interface View extends ChallengeContract.BaseView {
        void enableGameClicks();

        void disableGameClicks();

        void setGrids(int columnsCount, List<Card> cardList, List<Drawable> drawablesRes);

        void showToast(String message);

        void uncoverCards();

        void coverCards();

        /**
         * The int is the card's grid position, as used by ChallengeMemo2Fragment.
         */
        void uncoverCard(int id);

        void coverCard(int id);

        /**
         * In ChallengeMemo2Fragment, clicks stay disabled until both cards are covered, and then
         * they are re-enabled.
         */
        void coverPairDelayed(int id1, int id2);

    }

    interface Presenter extends ChallengeContract.BasePresenter<View> {
        void onInstructionsStarted(int timeToRemember);

        /**
         * Positions of the two uncovered cards; the fragment passes the newest pick first.
         */
        void isCardAMatch(int position1, int position2);

        void onGameStarted(int timeToFinish);

        void onGameCompleted(boolean isSuccess, int pointsGain);

        void onGameError(String message);

    }

    interface MemoGameDataProvider {
        MemoData getGameData();

        List<Drawable> getCardDrawablesRes();
    }

    interface GameController {
        Observable<Long> getTimerObservable();

        void setPointsThreshold(int pointsThreshold);

        void setPresenter(Presenter presenter);

        /**
         * Unlike the Presenter method of the same name, it returns the check as a boolean.
         */
        boolean isCardAMatch(int position1, int position2);

        int getCurrentPoints(GameResult gameResult);

        void setDataAndProceed(MemoData memoData, int maxPoints);

    }
}

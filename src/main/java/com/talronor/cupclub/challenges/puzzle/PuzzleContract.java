/*
 * Defines the three roles of the puzzle challenge. The Presenter drives a View that shows the
 * puzzle, the preview image and a lost-connection message. Logic calls back into the Presenter
 * when the instructions start (with a preview time), when the game starts (with a finish time) and
 * when the game completes (with a won flag and points).
 */
package com.talronor.cupclub.challenges.puzzle;

import android.graphics.Bitmap;

import com.talronor.cupclub.challenges.ChallengeContract;
import com.talronor.cupclub.challenges.common.GameResult;
import com.talronor.cupclub.images.ImageManager;
import com.talronor.proxyapi.data.response.challenges.PuzzleData;

import rx.Observable;

interface PuzzleContract {

    interface View extends ChallengeContract.BaseView {

        void setPuzzleImage(Bitmap image, int columns, int rows);

        void setPuzzleRecyclerVisible(boolean visible);

        void setImagePreviewVisible(boolean visible);

        void setImagePreview(Bitmap image);

        void hidePuzzle(String img);

        void hideInstructionsAndShowPuzzle();

        void showLostConnectionMsg();

        ImageManager getIm();
    }

    interface Presenter extends ChallengeContract.BasePresenter<PuzzleContract.View> {

        void onInstructionsStarted(int timeToPreview);

        void onGameStarted(int timeToFinish);

        void onGameCompleted(boolean won, int points);

        void puzzleSolved();
    }

    interface Logic  {
        void setPresenter(PuzzleContract.Presenter presenter);

        /**
         * The implementation starts the instruction phase inside this call, so setPresenter has to
         * come first.
         */
        void setDataAndProceed(PuzzleData puzzleData, int maxPoints);

        Observable<Long> getTimerObservable();

        int getCurrentPoints(GameResult result);

        void gameFinished();

        void setPointsThreshold(int pointsThreshold);
    }
}

/*
 * Contract between the lobby screen and its presenter. The view shows the challenge's name,
 * descriptions and optional image and starts the game. The presenter is told when the player is
 * ready.
 */
package com.talronor.cupclub.challenges.common;

import android.graphics.Bitmap;

import com.talronor.cupclub.challenges.ChallengeContract;

public interface LobbyContract {

    interface View extends ChallengeContract.BaseView {

        void setName(String name);

        void setDescription(String description);

        void setAdditionalDescription(String description);

        void setImage(Bitmap image);

        void hideImage();

        void onOpponentReady();

        void startGame();
    }

    interface Presenter extends ChallengeContract.BasePresenter<LobbyContract.View> {

        void playerReady();
    }
}

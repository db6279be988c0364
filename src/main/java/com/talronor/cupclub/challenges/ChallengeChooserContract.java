/*
 * Declares the presenter and view used to choose a challenge. The presenter receives the view, a
 * preferred connection type, and a category to play alone or against another player. The view
 * receives the categories, an average waiting time, and the generated game type or an error
 * message.
 */
package com.talronor.cupclub.challenges;

import com.talronor.cupclub.challenges.connection.ConnectionType;
import com.talronor.proxyapi.data.response.GameCategory;

import java.util.List;

public interface ChallengeChooserContract {

    interface Presenter {

        void attachView(View view);

        void detachView();

        void start();

        void clear();

        void setPreferredConnectionType(ConnectionType connectionType);

        void playAlone(String categoryId);

        void playWithPlayer(String categoryId);
    }

    interface View {

        void setGameCategories(List<GameCategory> gameCategories);

        void startTimer();

        void setAverageWaitingTime(int averageTime);

        void onGameGenerated(GameType gameType);

        void onGameGenerationError(String gameError);
    }
}

/*
 * Starts matchmaking for a game category and reports the outcome to the attached view. A search is
 * either against another player over the preferred connection type or against a bot, and it waits
 * a random 20 to 40 seconds for an opponent. The finder's listener retries when a found game can't
 * be played on the current network, and otherwise forwards the result or the error to the view.
 * The gameFound flag is set by that listener and read by clear and detachView: both close the
 * finder only while no game has been found. start separately loads the favorite categories into
 * the view.
 */
package com.talronor.cupclub.challenges;

import android.util.Log;

import com.talronor.cupclub.categories.CategoriesProvider;
import com.talronor.cupclub.categories.CategoriesProviderCachingImpl;
import com.talronor.cupclub.challenges.connection.ConnectionType;
import com.talronor.cupclub.challenges.connection.management.ChallengeFinder;
import com.talronor.cupclub.utils.NetworkStateChangeProvider;
import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.cupclub.utils.views.loggerdialog.Logger;
import com.talronor.proxyapi.data.response.GameCategory;

import java.util.List;
import java.util.Random;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Subscription;

@EBean
public class ChallengeChooserPresenter implements ChallengeChooserContract.Presenter {

    private static final String TAG = ChallengeChooserPresenter.class.getSimpleName();
    private static final int BASE_WAITING_TIME = 20;
    @Bean(ChallengeManager.class)
    ChallengeFinder challengeFinder;
    @Bean(CategoriesProviderCachingImpl.class)
    CategoriesProvider categoriesProvider;
    @Bean
    ErrorMessageProvider errorMessageProvider;
    @Bean
    Logger logger;
    @Bean
    NetworkStateChangeProvider networkStateChangeProvider;
    private Subscription categoriesSubscription;
    /**
     * Stays SOCKET until setPreferredConnectionType changes it; playAlone ignores it and always
     * uses BOT.
     */
    private ConnectionType preferredConnectionType = ConnectionType.SOCKET;
    private ChallengeChooserContract.View view;
    /**
     * True only after a found game passes the network check, so teardown keeps that game's
     * connection; false after an error or a new attempt.
     */
    private boolean gameFound;

    @Override
    public void playWithPlayer(String category) {
        findChallenge(category, preferredConnectionType, calculateWaitingTime());
    }

    @Override
    public void playAlone(String category) {
        findChallenge(category, ConnectionType.BOT, calculateWaitingTime());
    }

    /**
     * Finds challenge. If it is Quiz or there is internet connection the found game is passed to the view.
     * If it is another type of game and there is no internet connection, find another game.
     *
     * @param categoryId     category of question
     * @param connectionType specifies with whom user wants to play
     * @param waitingTime    time in seconds to wait for an opponent
     */

    private void findChallenge(String categoryId, ConnectionType connectionType, int waitingTime) {
        logger.addMessage("Attempt to play " + categoryId + " game with " + connectionType);
        logger.addMessage("Looking for player");
        // Reset before each attempt so an earlier match doesn't stop teardown from closing the
        // current search.
        gameFound = false;
        // view is called here without a null check, so a view must be attached before
        // playWithPlayer or playAlone.
        view.startTimer();
        challengeFinder.findChallenge(categoryId, connectionType, waitingTime, new ChallengeFinder.Listener() {
            @Override
            public void onGameFound(List<String> gameId, GameType gameType) {
                logger.addMessage("Game found: " + gameType.name());
                // An unplayable game is not reported; the search runs again instead.
                if (isGamesAvailable(gameType)) {
                    gameFound = true;
                    if (view != null) {
                        view.onGameGenerated(gameType);
                    }
                } else {
                    // Each retry restarts the view timer and a new search with the same category,
                    // connection type and waiting time. It repeats until a found game passes the
                    // check or an error arrives.
                    findChallenge(categoryId, connectionType, waitingTime);
                }
            }

            @Override
            public void onError(String errorMessage) {
                Log.e(TAG, "onError: " + errorMessage);
                logger.addMessage(errorMessage);
                // Cleared so clear or detachView still closes the finder after a failed search.
                gameFound = false;
                if (view != null) {
                    // The raw message is mapped to display text; on a matching timeout
                    // ChallengeManager sends the OPPONENT_NOT_FOUND error type's name.
                    view.onGameGenerationError(errorMessageProvider.getErrorMessageByType(errorMessage));
                }
            }
        });
    }

    private int calculateWaitingTime() {
        Random random = new Random();
        // nextInt(21) yields 0 to 20, so the wait spans 20 to 40 seconds; a draw of 7 gives 27.
        int randomNumber = random.nextInt(21);
        int waitingTime = randomNumber + BASE_WAITING_TIME;
        Log.d(TAG, "calculateWaitingTime: Waiting time: " + waitingTime);
        return waitingTime;
    }

    /**
     * Any game type is playable online, but offline only QUIZ is; the expression reduces to online
     * or QUIZ.
     */
    private boolean isGamesAvailable(GameType gameType) {
        return (!networkStateChangeProvider.isOnline() && gameType.equals(GameType.QUIZ))
            || networkStateChangeProvider.isOnline();
    }

    @Override
    public void setPreferredConnectionType(ConnectionType connectionType) {
        preferredConnectionType = connectionType;
    }

    @Override
    public void start() {
        // The subscription is kept so detachView can cancel it; results arriving after detach are
        // dropped by the null-view check in the handler.
        categoriesSubscription = categoriesProvider.getFavoriteCategories()
            .compose(ObservableUtils.applySchedulers())
            .subscribe(this::handleGameCategories, this::handleGameCategoriesRetrievingError);

    }

    final void handleGameCategories(List<GameCategory> gameCategories) {
        if (view != null) {
            view.setGameCategories(gameCategories);
        }
    }

    /**
     * The failure is only logged, so the view gets no categories and no error message.
     */
    final void handleGameCategoriesRetrievingError(Throwable error) {
        Log.e(TAG, "handleGameCategoriesRetrievingError: " + error.getMessage());
    }

    @Override
    public void clear() {
        if (!gameFound) {
            challengeFinder.close();
        }
    }

    @Override
    public void attachView(ChallengeChooserContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        // The view is cleared first so later finder callbacks skip it instead of updating a
        // detached screen.
        view = null;
        if (!gameFound) {
            challengeFinder.close();
        }
        // Null when start was never called; the isUnsubscribed check avoids cancelling twice.
        if (categoriesSubscription != null && !categoriesSubscription.isUnsubscribed()) {
            categoriesSubscription.unsubscribe();
        }
    }

}

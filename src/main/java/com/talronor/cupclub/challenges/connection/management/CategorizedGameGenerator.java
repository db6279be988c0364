/*
 * Builds a random game for a category. It picks a GameType at random, loads that type's challenges
 * from the provider and shuffles them. It keeps the id of one challenge, or up to five for a quiz,
 * and wraps the ids in GameDetails. An empty id list is turned into an error. The whole chain,
 * including the random type pick, is then resubscribed, so a retry can produce a different game
 * type.
 */
package com.talronor.cupclub.challenges.connection.management;

import android.util.Log;

import com.talronor.cupclub.challenges.ErrorType;
import com.talronor.cupclub.challenges.GameType;
import com.talronor.cupclub.challenges.connection.messages.GameDetails;
import com.talronor.cupclub.challenges.data.ChallengeProvider;
import com.talronor.cupclub.challenges.data.ChallengeProviderImpl;
import com.talronor.proxyapi.data.response.challenges.DetailsChallenge;
import com.talronor.proxyapi.data.response.challenges.MemoChallenge;
import com.talronor.proxyapi.data.response.challenges.PuzzleChallenge;
import com.talronor.proxyapi.data.response.challenges.QuizQuestion;

import java.util.Collections;
import java.util.Random;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;

@EBean
public class CategorizedGameGenerator implements GameGenerator
{
    private static final String TAG = CategorizedGameGenerator.class.getSimpleName();
    private static final int QUIZ_QUESTIONS_COUNT = 5;
    /**
     * With retry(2), generateGame makes at most three attempts before the error reaches the
     * caller.
     */
    private static final int GENERATE_RETRY_COUNT = 2;

    @Bean(ChallengeProviderImpl.class)
    ChallengeProvider regularChallengeProvider;

    public CategorizedGameGenerator()
    {
    }

    @Override
    public Observable<GameDetails> generateGame(String category, String timestamp)
    {
        // The type is drawn on subscription, so each retry draws it again. For example, if MEMO is
        // drawn and the category has no memo challenges, the empty id list becomes
        // GAME_GENERATION_ERROR, and the retry might then draw QUIZ.
        return createRandomGameTypeObservable()
                .flatMap(gameType -> createGameDetailsObservable(gameType, category, timestamp))
                .doOnNext(this::logGeneratedGame)
                .flatMap(gameDetails -> gameDetails.getGameId().size() == 0
                                            ? Observable.error(new Throwable(ErrorType.GAME_GENERATION_ERROR.toString()))
                                            : Observable.just(gameDetails))
                .retry(GENERATE_RETRY_COUNT);
    }

    private Observable<GameDetails> createGameDetailsObservable(GameType gameType, String category, String timestamp)
    {
        // toList waits for the provider stream to finish and gathers every id into one list, which
        // is empty if none arrived.
        return retrieveRandomChallenge(gameType, category, timestamp, getChallengeProvider())
                .toList()
                .map(list -> new GameDetails(gameType.toString(), list));
    }

    private Observable<String> retrieveRandomChallenge(GameType gameType,
                                                       String category,
                                                       String timestamp,
                                                       ChallengeProvider challengeProvider)
    {
        // Each case shuffles the provider's list in place, flattens it and keeps the first ids. An
        // empty list yields no ids at all.
        switch (gameType)
        {
            case DETAILS:
                return challengeProvider.getDetailsChallenges(category)
                        .doOnNext(Collections::shuffle)
                        .flatMap(Observable::from)
                        .take(1)
                        .map(DetailsChallenge::getId);

            case MEMO:
                return challengeProvider.getMemoChallenges(category)
                        .doOnNext(Collections::shuffle)
                        .flatMap(Observable::from)
                        .take(1)
                        .map(MemoChallenge::getId);

            case PUZZLE:
                return challengeProvider.getPuzzleChallenges(category)
                        .doOnNext(Collections::shuffle)
                        .flatMap(Observable::from)
                        .take(1)
                        .map(PuzzleChallenge::getId);

            // Takes up to five questions, or fewer if the category has fewer.
            case QUIZ:
                return challengeProvider.getQuizChallenges(category)
                        .doOnNext(Collections::shuffle)
                        .flatMap(Observable::from)
                        .take(QUIZ_QUESTIONS_COUNT)
                        .map(QuizQuestion::getId);

            default:
                // An empty stream gives GameDetails with no ids, which generateGame rejects and
                // retries.
                return Observable.empty();
        }
    }

    private ChallengeProvider getChallengeProvider()
    {
        return regularChallengeProvider;
    }

    private Observable<GameType> createRandomGameTypeObservable()
    {
        // The value 1 only feeds map, which delays the random draw until subscription time.
        return Observable.just(1)
                .map(dummy -> randomizeGameType());
    }

    private GameType randomizeGameType()
    {
        // The index lies in the range from 0 to values().length - 1, so every GameType has an
        // equal chance.
        int item = new Random().nextInt(GameType.values().length);
        return GameType.values()[item];
    }

    final void logGeneratedGame(GameDetails gameDetails)
    {
        Log.d(TAG, "Generated game: " + gameDetails);
    }


}

/*
 * Turns a category into a game: the category is parsed to a game type, the matching challenges are
 * fetched from the injected provider, and a random selection of their ids is gathered into one
 * list. That list is wrapped with the category in GameDetails and emitted once the id stream
 * completes.
 */
package com.talronor.cupclub.challenges.connection.management;

import com.talronor.cupclub.challenges.GameType;
import com.talronor.cupclub.challenges.connection.messages.GameDetails;
import com.talronor.cupclub.challenges.data.ChallengeProvider;
import com.talronor.cupclub.challenges.data.ChallengeProviderImpl;
import com.talronor.proxyapi.data.response.challenges.Challenge;
import com.talronor.proxyapi.data.response.challenges.QuizQuestion;

import java.util.Collections;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;

@EBean
public class TypedGameGenerator implements GameGenerator {

    /**
     * This is an upper bound, not a guarantee: if the quiz list holds only 3 questions, take emits
     * those 3 and the game gets 3 ids.
     */
    private static final int QUIZ_QUESTIONS_COUNT = 5;

    @Bean(ChallengeProviderImpl.class)
    ChallengeProvider challengeProvider;

    @Override
    public Observable<GameDetails> generateGame(String category, String timestamp) {
        // Shuffle the challenges and take one id (or QUIZ_QUESTIONS_COUNT ids for a quiz).
        return retrieveRandomChallenge(GameType.fromString(category))
                .toList()
                .map(gameIds -> new GameDetails(category, gameIds));
    }

    /**
     * Each branch shuffles the provider's list in place, then flattens it into single items and
     * keeps only the first n, so the ids picked are random; an empty list yields no ids.
     */
    private Observable<String> retrieveRandomChallenge(GameType gameType) {
        switch (gameType) {
            case DETAILS:
                return challengeProvider.getDetailsChallenges()
                        .doOnNext(Collections::shuffle)
                        .flatMap(Observable::from)
                        .take(1)
                        .map(Challenge::getId);
            case MEMO:
                return challengeProvider.getMemoChallenges()
                        .doOnNext(Collections::shuffle)
                        .flatMap(Observable::from)
                        .take(1)
                        .map(Challenge::getId);
            case PUZZLE:
                return challengeProvider.getPuzzleChallenges()
                        .doOnNext(Collections::shuffle)
                        .flatMap(Observable::from)
                        .take(1)
                        .map(Challenge::getId);
            case QUIZ:
                return challengeProvider.getQuizChallenges()
                        .doOnNext(Collections::shuffle)
                        .flatMap(Observable::from)
                        .take(QUIZ_QUESTIONS_COUNT)
                        .map(QuizQuestion::getId);
            // A type with no branch produces no ids, which toList turns into GameDetails with an
            // empty list.
            default:
                return Observable.empty();
        }
    }
}

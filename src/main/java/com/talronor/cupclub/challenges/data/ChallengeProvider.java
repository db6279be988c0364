/*
 * Declares the reactive source of challenge data. Each method returns an RxJava Observable of quiz
 * questions or of details, puzzle or memo challenges. These are listed in full, filtered by
 * category name, or fetched singly by id, and quiz questions can also be fetched by a list of ids.
 * fetchChallenges and getChallenge cover the general Challenge type. getChallengesTimestamp is the
 * only member that returns a plain String instead of an Observable.
 */
package com.talronor.cupclub.challenges.data;

import com.talronor.proxyapi.data.response.challenges.Challenge;
import com.talronor.proxyapi.data.response.challenges.DetailsChallenge;
import com.talronor.proxyapi.data.response.challenges.MemoChallenge;
import com.talronor.proxyapi.data.response.challenges.PuzzleChallenge;
import com.talronor.proxyapi.data.response.challenges.QuizQuestion;

import java.util.List;

import rx.Observable;

public interface ChallengeProvider {

    Observable<List<QuizQuestion>> getQuizChallenges();

    Observable<List<QuizQuestion>> getQuizChallenges(String categoryName);

    Observable<List<QuizQuestion>> getQuizQuestions(List<String> questionsIds);

    Observable<List<DetailsChallenge>> getDetailsChallenges();

    Observable<List<DetailsChallenge>> getDetailsChallenges(String categoryName);

    Observable<DetailsChallenge> getDetailsChallenge(String challengeId);

    Observable<List<PuzzleChallenge>> getPuzzleChallenges();

    Observable<List<PuzzleChallenge>> getPuzzleChallenges(String categoryName);

    Observable<PuzzleChallenge> getPuzzleChallenge(String challengeId);

    Observable<List<MemoChallenge>> getMemoChallenges();

    Observable<List<MemoChallenge>> getMemoChallenges(String categoryName);

    Observable<MemoChallenge> getMemoChallenge(String challengeId);

    Observable<List<Challenge>> fetchChallenges();

    Observable<Challenge> getChallenge(String challengeId);

    String getChallengesTimestamp();
}

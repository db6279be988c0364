/*
 * Hands out fixed challenge data for the challenge screens, each result wrapped in an Observable
 * that emits one value and completes. Most methods build their objects fresh on every call and
 * ignore the id they are given. The memo challenge is the exception: it takes its game data from
 * the injected memoGameDataProvider, so that field must be set before getMemoChallenge runs. Quiz
 * questions are assembled from two private helpers that give every question its own category list
 * and its own shuffled answer list.
 */
package com.talronor.cupclub.challenges.data;

import com.talronor.cupclub.challenges.memo2.MemoGameDataProviderImpl;
import com.talronor.proxyapi.data.response.challenges.Category;
import com.talronor.proxyapi.data.response.challenges.Challenge;
import com.talronor.proxyapi.data.response.challenges.DetailsChallenge;
import com.talronor.proxyapi.data.response.challenges.DetailsChallengePoint;
import com.talronor.proxyapi.data.response.challenges.DetailsData;
import com.talronor.proxyapi.data.response.challenges.MemoChallenge;
import com.talronor.proxyapi.data.response.challenges.PuzzleChallenge;
import com.talronor.proxyapi.data.response.challenges.QuizAnswer;
import com.talronor.proxyapi.data.response.challenges.QuizQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;

/**
 * The memoGameDataProvider field is filled by the ChallengeProviderMockImpl_ subclass in its init_
 * step, so instances are obtained through ChallengeProviderMockImpl_.getInstance_ rather than a
 * plain constructor.
 */
@EBean
public class ChallengeProviderMockImpl implements ChallengeProvider {

    /**
     * getMemoChallenge dereferences this field, so it throws a NullPointerException if the field
     * was never set.
     */
    @Bean
    MemoGameDataProviderImpl memoGameDataProvider;

    @Override
    public Observable<Challenge> getChallenge(String id) {
        // The object is a DetailsChallenge typed as a plain Challenge, and the same values come
        // back for any id.
        Challenge challenge = new DetailsChallenge();
        challenge.setPoints(50);
        challenge.setTitle("Electric ZX Flux");
        challenge.setDescription("30 seconds to remember the picture. 60 seconds to solve " +
                "the puzzles. One chance to feel the electric shivers of victory!");
        challenge.setImage("https://cdn.example/img/task/s2.22/bg.jpg");

        return Observable.just(challenge);
    }

    @Override
    public Observable<List<Challenge>> fetchChallenges() {
        return null;
    }

    @Override
    public Observable<DetailsChallenge> getDetailsChallenge(String id) {
        // Only the points and the nested data are set here; the image the view shows is carried
        // inside the DetailsData built by createMockDetailsChallenge.
        DetailsChallenge challenge = new DetailsChallenge();
        challenge.setPoints(50);
        challenge.setData(createMockDetailsChallenge());
        return Observable.just(challenge);
    }

    @Override
    public Observable<MemoChallenge> getMemoChallenge(String id) {
        MemoChallenge memoChallenge = new MemoChallenge();
        memoChallenge.setPoints(60);
        memoChallenge.setTitle("Memo");
        memoChallenge.setDescription("Remember position of cards then match them as fast as you can!");
        memoChallenge.setImage("https://cdn.example/img/task/s2.22/bg.jpg");
        // The game data is requested from the injected provider on every call instead of being
        // cached here.
        memoChallenge.setData(memoGameDataProvider.getGameData());
        return Observable.just(memoChallenge);
    }

    @Override
    public Observable<List<QuizQuestion>> getQuizQuestions(List<String> quizQuestions) {
        return null;
    }

    @Override
    public Observable<List<PuzzleChallenge>> getPuzzleChallenges() {
        return null;
    }

    @Override
    public Observable<List<DetailsChallenge>> getDetailsChallenges() {
        return null;
    }

    @Override
    public Observable<List<MemoChallenge>> getMemoChallenges() {
        return null;
    }

    @Override
    public Observable<List<QuizQuestion>> getQuizChallenges() {
        // A new list is built on each call, so the answer order produced by the shuffle in
        // generateList can differ between subscriptions.
        return Observable.just(mockQuizData());
    }

    @Override
    public Observable<List<PuzzleChallenge>> getPuzzleChallenges(String challengeId) {
        return null;
    }

    @Override
    public Observable<List<DetailsChallenge>> getDetailsChallenges(String challengeId) {
        return null;
    }

    @Override
    public Observable<List<MemoChallenge>> getMemoChallenges(String challengeId) {
        return null;
    }

    @Override
    public Observable<List<QuizQuestion>> getQuizChallenges(String challengeId) {
        return null;
    }

    @Override
    public Observable<PuzzleChallenge> getPuzzleChallenge(String id) {
        return null;
    }

    @Override
    public String getChallengesTimestamp() {
        // This is a constant ISO-8601 UTC string, so the timestamp is the same on every call.
        return "2016-05-23T15:19:46.355Z";
    }

    /**
     * Four questions are built with the same arguments apart from the question text and image URL,
     * in a fixed order. Each one calls getCategoriesList and generateList again, so no two
     * questions share a list instance.
     */
    private List<QuizQuestion> mockQuizData() {
        List<QuizQuestion> quizQuestionList = new ArrayList<>();

        QuizQuestion question = new QuizQuestion("asd",
                getCategoriesList(), "kasjdh", "Kto zbudował Rzym?",
                "kasdjyh", "http://lorempixel.com/100/400/sports/", 12,
                "kjasdh", "kajsdh", "kjasdh",
                generateList());

        quizQuestionList.add(question);

        question = new QuizQuestion("asd",
                getCategoriesList(), "kasjdh", "Czy w swojej długoletniej karierze Leonard Nimoy zagrał jakąkolwiek inną postać niż Spock?",
                "kasdjyh", "http://lorempixel.com/700/600/sports/", 12,
                "kjasdh", "kajsdh", "kjasdh",
                generateList());

        quizQuestionList.add(question);

        question = new QuizQuestion("asd",
                getCategoriesList(), "kasjdh", "Dokończ zdania. Wśród nocnej ciszy, głos się...",
                "kasdjyh", "http://lorempixel.com/1200/800/sports/", 12,
                "kjasdh", "kajsdh", "kjasdh",
                generateList());

        quizQuestionList.add(question);

        question = new QuizQuestion("asd",
                getCategoriesList(), "kasjdh", "Czy wiesz dlaczego tak się dzieje?",
                "kasdjyh", "http://lorempixel.com/400/200/sports/", 12,
                "kjasdh", "kajsdh", "kjasdh",
                generateList());

        quizQuestionList.add(question);


        return quizQuestionList;
    }

    /**
     * Three answers share one id string and exactly one of them is flagged true. The shuffle moves
     * that correct answer to a random index from 0 to 2. Callers must therefore find it by its
     * flag, not by its position.
     */
    private List<QuizAnswer> generateList() {
        List<QuizAnswer> list = new ArrayList<>();

        list.add(new QuizAnswer("122223qfaews", true, "Średnio długa odpowiedź. Nic więcej."));
        list.add(new QuizAnswer("122223qfaews", false, "Nie"));
        list.add(new QuizAnswer("122223qfaews", false, "Bardzo Długa odpowiedź mająca na celu sprawdzenie jak tekst się będzie mieścić w widoku"));

        Collections.shuffle(list);

        return list;
    }

    /**
     * The point (850, 550) lies at the exact centre of the 1700 by 1100 area. The point (1650,
     * 1050) lies 50 in from the right and bottom edges.
     */
    private DetailsData createMockDetailsChallenge() {
        DetailsData challenge = new DetailsData();
        challenge.setWidth(1700);
        challenge.setHeight(1100);

        List<DetailsChallengePoint> details = new ArrayList<>();
        details.add(new DetailsChallengePoint(850, 550, 100));
        details.add(new DetailsChallengePoint(1650, 1050, 100));

        challenge.setDetails(details);
        challenge.setPossibleErrors(3);
        challenge.setSolveTime(30);
        challenge.setImage("https://cdn.example/img/task/s2.22/bg.jpg");

        return challenge;
    }

    /**
     * A new two-element list is returned on each call, so changing one question's categories
     * leaves the others unchanged.
     */
    private List<Category> getCategoriesList() {
        List<Category> categoriesList = new ArrayList<>();
        categoriesList.add(new Category("klasdhjlkasjdlk"));
        categoriesList.add(new Category("ldaskjlaskjd"));
        return categoriesList;
    }
}

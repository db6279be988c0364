/*
 * Serves challenge data to the app from the local Realm store and refreshes that store from the
 * remote proxy service. After injection, four pipelines are assembled, one per challenge kind.
 * Each one fetches a list, clears the stored data of that kind, then saves the new list. sync()
 * runs all four at once as this module's sync step. The read methods only query
 * realmChallengesManager, and the single-item and quiz-id lookups turn a missing result into an
 * error.
 */
package com.talronor.cupclub.challenges.data;

import android.util.Log;

import com.talronor.cupclub.challenges.GameType;
import com.talronor.cupclub.challenges.data.details.RealmDetailsChallenge;
import com.talronor.cupclub.challenges.data.memo.RealmMemoChallenge;
import com.talronor.cupclub.challenges.data.puzzles.RealmPuzzleChallenge;
import com.talronor.cupclub.challenges.data.quiz.RealmQuizQuestion;
import com.talronor.cupclub.data.SyncModule;
import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.proxyapi.IntegrationService;
import com.talronor.proxyapi.data.response.challenges.Challenge;
import com.talronor.proxyapi.data.response.challenges.DetailsChallenge;
import com.talronor.proxyapi.data.response.challenges.MemoChallenge;
import com.talronor.proxyapi.data.response.challenges.PuzzleChallenge;
import com.talronor.proxyapi.data.response.challenges.QuizQuestion;

import io.realm.RealmObject;

import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import rx.Observable;

/**
 * One instance is shared across the app; it is created and wired by the ChallengeProviderImpl_
 * subclass.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ChallengeProviderImpl extends SyncModule implements ChallengeProvider {

    private static final String TAG = ChallengeProviderImpl.class.getSimpleName();

    @Bean
    IntegrationService integrationService;

    @Bean
    RealmChallengesManager realmChallengesManager;

    /**
     * These four pipelines are built once in initSyncObservables and reused by every sync(); they
     * stay null until that method has run.
     */
    private Observable<List<QuizQuestion>> questionsObservable;

    private Observable<List<DetailsChallenge>> detailsObservable;

    private Observable<List<MemoChallenge>> memoObservable;

    private Observable<List<PuzzleChallenge>> puzzleObservable;

    /**
     * This must run after both bean fields are set, since every pipeline is built from them;
     * assembling the chains subscribes to nothing, so no request starts until sync() subscribes.
     */
    @AfterInject
    void initSyncObservables() {

        questionsObservable = integrationService.getProxyService().getQuestions()
                .doOnNext(quizQuestions -> realmChallengesManager.clearQuizData())
                .compose(this.toSyncCachingObs(RealmQuizQuestion.class));

        // The task endpoint returns general Challenge lists, so castTo narrows them to the
        // requested kind first; the clear step comes before the save inside toSyncCachingObs, so
        // each emitted list replaces what was stored for that kind.
        detailsObservable = integrationService.getProxyService().getTaskByType(GameType.DETAILS.toString())
                .compose(castTo(DetailsChallenge.class))
                .doOnNext(detailsChallenges -> realmChallengesManager.clearDetailsData())
                .compose(this.toSyncCachingObs(RealmDetailsChallenge.class));

        memoObservable = integrationService.getProxyService().getTaskByType(GameType.MEMO.toString())
                .compose(castTo(MemoChallenge.class))
                .doOnNext(memoChallenges -> realmChallengesManager.clearMemoData())
                .compose(this.toSyncCachingObs(RealmMemoChallenge.class));

        puzzleObservable = integrationService.getProxyService().getTaskByType(GameType.PUZZLE.toString())
                .compose(castTo(PuzzleChallenge.class))
                .doOnNext(puzzleChallenges -> realmChallengesManager.clearPuzzleData())
                .compose(this.toSyncCachingObs(RealmPuzzleChallenge.class));
    }

    @Override
    public Observable<DetailsChallenge> getDetailsChallenge(String id) {
        // Through errorOnNull, the subscriber gets the last non-null result once the query
        // completes, or a "No data found." error.
        return realmChallengesManager.getDetailsChallenge(id).compose(errorOnNull());
    }

    @Override
    public Observable<MemoChallenge> getMemoChallenge(String id) {
        return realmChallengesManager.getMemoChallenge(id).compose(errorOnNull());
    }

    @Override
    public Observable<Challenge> getChallenge(String id) {
        return realmChallengesManager.getChallenge(id).compose(errorOnNull());
    }

    @Override
    public Observable<PuzzleChallenge> getPuzzleChallenge(String id) {
        return realmChallengesManager.getPuzzleChallenge(id).compose(errorOnNull());
    }

    @Override
    public Observable<List<QuizQuestion>> getQuizQuestions(List<String> quizIds) {
        // An empty list counts as missing here, unlike getQuizChallenges, which passes the query
        // result through unchanged.
        return realmChallengesManager.getQuizQuestions(quizIds).compose(errorOnNullOrEmpty());
    }

    @Override
    public Observable<List<PuzzleChallenge>> getPuzzleChallenges() {
        return realmChallengesManager.getPuzzleChallenges();
    }

    @Override
    public Observable<List<DetailsChallenge>> getDetailsChallenges() {
        return realmChallengesManager.getDetailsChallenges();
    }

    @Override
    public Observable<List<MemoChallenge>> getMemoChallenges() {
        return realmChallengesManager.getMemoChallenges();
    }

    @Override
    public Observable<List<QuizQuestion>> getQuizChallenges() {
        return realmChallengesManager.getQuizChallenges();
    }

    @Override
    public Observable<List<PuzzleChallenge>> getPuzzleChallenges(String tag) {
        return realmChallengesManager.getPuzzleChallenges(tag);
    }

    @Override
    public Observable<List<DetailsChallenge>> getDetailsChallenges(String tag) {
        return realmChallengesManager.getDetailsChallenges(tag);
    }

    @Override
    public Observable<List<MemoChallenge>> getMemoChallenges(String tag) {
        return realmChallengesManager.getMemoChallenges(tag);
    }

    @Override
    public Observable<List<QuizQuestion>> getQuizChallenges(String tag) {
        return realmChallengesManager.getQuizChallenges(tag);
    }

    @Override
    public Observable<List<Challenge>> fetchChallenges() {
        // This goes straight to the network, and nothing it returns is saved to Realm.
        return integrationService.getProxyService().getTasks();
    }

    @Override
    public String getChallengesTimestamp() {
        return realmChallengesManager.getLastChallengesTimestamp();
    }

    @Override
    protected SyncType getSyncType() {
        return SyncType.CHALLENGES;
    }

    @Override
    protected Observable<SyncModule.SyncType> sync() {

        // merge subscribes to all four pipelines together, and an error in any one of them ends
        // the merged stream before allowError sees it.
        return Observable.merge(questionsObservable, detailsObservable, memoObservable, puzzleObservable)
                         .compose(mapCompletedToSyncType())
                         .compose(this.allowError());
    }

    // Saves every emitted list into Realm and shares the upstream subscription.
    private <T, R extends RealmObject & ConvertibleRealmObject<T>> Observable.Transformer<List<T>, List<T>> toSyncCachingObs(Class<R> realmClass) {
        // share() lets concurrent subscribers use one upstream subscription, so each run makes one
        // request and one save however many subscribe.
        return listObservable -> listObservable.doOnNext(data -> realmChallengesManager.save(data, realmClass)).share();
    }

    private <E extends T, T> Observable.Transformer<List<T>, List<E>> castTo(Class<E> clazz) {
        // Each list is flattened, every element is cast, and a single list is rebuilt. toList
        // emits only when the source completes and gathers all emitted lists into one, so upstream
        // [a, b] then [c] yields [a, b, c]. An element of another type fails with
        // ClassCastException.
        return listObservable -> listObservable.flatMap(Observable::from).map(clazz::cast).toList();
    }

    private <T> Observable.Transformer<T, T> errorOnNull() {
        // last() waits for completion and fails when no non-null item arrived, for example from an
        // empty source or one that emits only null. That failure, like any upstream error, is
        // logged and replaced by a plain "No data found." Throwable.
        return obs -> obs.filter(item -> item != null).last().onErrorResumeNext(throwable -> {
            Log.e(TAG, "errorOnNullOrEmpty: " + throwable.getMessage());
            return Observable.error(new Throwable("No data found."));
        });
    }

    private <T> Observable.Transformer<List<T>, List<T>> errorOnNullOrEmpty() {
        // This works like errorOnNull but also drops empty lists, so a query that emits [] and
        // completes ends in the "No data found." error.
        return obs -> obs.filter(items -> items != null && !items.isEmpty()).last().onErrorResumeNext(throwable -> {
            Log.e(TAG, "errorOnNullOrEmpty: " + throwable.getMessage());
            return Observable.error(new Throwable("No data found."));
        });
    }
}

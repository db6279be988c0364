/*
 * Records a finished game in two separate ways. It sends a result body to the server without
 * waiting for the reply, and it adds the earned points to the locally stored profile, returning
 * the new total at once. If the upload fails, the body is cached in Realm, and a later call to
 * sync, driven through SyncModule, resends everything cached. The cache is cleared only when every
 * one of those resends succeeds.
 */
package com.talronor.cupclub.challenges.data;

import android.util.Log;

import com.talronor.cupclub.challenges.common.GameResult;
import com.talronor.cupclub.challenges.connection.management.ChallengeConnectionData;
import com.talronor.cupclub.challenges.data.result.RealmChallengeResult;
import com.talronor.cupclub.data.SyncModule;
import com.talronor.cupclub.data.realm.RealmDataManager;
import com.talronor.cupclub.data.realm.objects.RealmProfile;
import com.talronor.proxyapi.IntegrationService;
import com.talronor.proxyapi.ProxyService;
import com.talronor.proxyapi.data.request.challenges.ChallengeOpponentBody;
import com.talronor.proxyapi.data.request.challenges.ChallengeResultBody;
import com.talronor.proxyapi.data.request.challenges.QuizAnswerBody;
import com.talronor.proxyapi.data.request.challenges.QuizInfoBody;

import io.realm.Realm;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.joda.time.DateTime;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.schedulers.Schedulers;

@EBean
public class ChallengeResultSaver extends SyncModule {
    private static final String TAG = ChallengeResultSaver.class.getSimpleName();
    @Bean
    IntegrationService integrationService;
    @Bean
    RealmDataManager realmDataManager;

    /**
     * This overload is for games other than quizzes and reports only the first challenge id. An
     * empty id list makes get(0) throw before anything is sent. The opponent flag is true exactly
     * when opponentData is non-null.
     */
    public long saveResultAndReturnTotalBalance(GameResult gameResult,
                                                int earnedPoints,
                                                ChallengeConnectionData challengeConnectionData) {

        OpponentData opponentData = challengeConnectionData.getOpponentData();
        ChallengeResultBody challengeResult = new ChallengeResultBody(
                challengeConnectionData.getGameType().toString(),
                challengeConnectionData.getCategoryId(),
                getCurrentDate(),
                earnedPoints,
                gameResult.toString(),
                opponentData != null,
                false,
                challengeConnectionData.getChallengeIds().get(0),
                createOpponentBody(opponentData));
        sendChallengeResult(challengeResult);

        return updateAndReturnProfilePoints(earnedPoints);
    }

    /**
     * This overload is for quizzes and reports the whole challenge id list together with the
     * correct and wrong answer counts, in place of a single id.
     */
    public long saveResultAndReturnTotalBalance(GameResult gameResult,
                                                int earnedPoints,
                                                ChallengeConnectionData challengeConnectionData,
                                                int correctAnswers,
                                                int wrongAnswers) {

        QuizInfoBody quizInfoBody = new QuizInfoBody(challengeConnectionData.getChallengeIds(),
                new QuizAnswerBody(
                        correctAnswers,
                        wrongAnswers
                )
        );

        OpponentData opponentData = challengeConnectionData.getOpponentData();
        ChallengeResultBody challengeResult = new ChallengeResultBody(
                challengeConnectionData.getGameType().toString(),
                challengeConnectionData.getCategoryId(),
                getCurrentDate(),
                earnedPoints,
                gameResult.toString(),
                opponentData != null,
                false,
                quizInfoBody,
                createOpponentBody(opponentData));

        sendChallengeResult(challengeResult);

        return updateAndReturnProfilePoints(earnedPoints);
    }

    /**
     * The request runs on the io scheduler, so this method returns before any reply arrives. On
     * failure, doOnError caches the body before the error reaches onError, which only logs it.
     * Supplying onError also prevents RxJava 1 from throwing OnErrorNotImplementedException.
     */
    private void sendChallengeResult(ChallengeResultBody challengeResult) {
        ProxyService proxyService = integrationService.getProxyService();
        Observable<Response<Void>> gameDataObservable = proxyService.sendGameData(challengeResult)
                .flatMap(ChallengeResultSaver::errorOnFailureStatus);
        gameDataObservable
                .doOnError(throwable -> {
                    Log.d(TAG, "Save challenge result error - caching in realm.");
                    realmDataManager.save(challengeResult, RealmChallengeResult.class);
                })
                .subscribeOn(Schedulers.io())
                .subscribe(
                        voidResponse -> Log.d(TAG, "Save challenge data successful: " + voidResponse.code() + " - " + voidResponse.message()),
                        throwable -> Log.d(TAG, "Save challenge data error: " + throwable.getMessage())
                );
    }

    /**
     * Reads the first profile from the default Realm on the calling thread. With no profile it
     * returns 0 and stores nothing. For example, a stored 120 plus 30 earned is saved and returned
     * as 150. The Realm is closed on both paths.
     */
    private long updateAndReturnProfilePoints(int earnedPoints) {
        Realm realm = Realm.getDefaultInstance();
        RealmProfile profile = realm.where(RealmProfile.class).findFirst();
        long totalPoints = 0;
        if (profile == null) {
            realm.close();
        } else {
            totalPoints = profile.getPoints();
            totalPoints += earnedPoints;
            realm.beginTransaction();
            profile.setPoints(totalPoints);
            realm.commitTransaction();
            realm.close();
        }
        return totalPoints;
    }

    /**
     * A null opponent yields a null body, which matches the false opponent flag set by both
     * callers.
     */
    private ChallengeOpponentBody createOpponentBody(OpponentData opponentData) {
        if (opponentData == null) {
            return null;
        }
        return new ChallengeOpponentBody(opponentData.getOpponentLevel());
    }

    @Override
    protected SyncType getSyncType() {
        return SyncType.GAME_RESULTS;
    }

    // Resends results cached after failed uploads, then clears the cache.
    @Override
    protected Observable<SyncType> sync() {
        // flatMap merges the resends, so they can complete in any order. Any failed send errors
        // the whole stream, which skips the clear and leaves the entire cache in place. toList
        // gathers the successful responses so the log can count them.
        final Observable<ChallengeResultBody> body = realmDataManager.get(RealmChallengeResult.class);
        final ProxyService proxyService = this.integrationService.getProxyService();

        return body.flatMap(realmChallengeResult -> proxyService.sendGameData(realmChallengeResult)
                        .flatMap(ChallengeResultSaver::errorOnFailureStatus))
                .doOnCompleted(() -> realmDataManager.clear(RealmChallengeResult.class))
                .toList()
                .doOnNext(response -> Log.d(TAG, "Challenge results: synced " + response.size() + " game(s)."))
                .compose(mapCompletedToSyncType())
                .compose(allowError());
    }

    /**
     * An answer with an error status, e.g. 500 or 401 for an expired session, fails like a lost
     * connection, so the result stays cached.
     */
    private static Observable<Response<Void>> errorOnFailureStatus(Response<Void> response) {
        return response.isSuccessful() ? Observable.just(response) : Observable.error(new HttpException(response));
    }

    private String getCurrentDate() {
        // Joda's Instant.toString gives the current moment in ISO-8601 format in UTC.
        return new DateTime().toInstant().toString();
    }
}

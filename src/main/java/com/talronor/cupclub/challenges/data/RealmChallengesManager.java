/*
 * Stores and reads four kinds of challenge records (memo, details, puzzle, quiz) in Realm and
 * hands them to callers as RxJava Observables of response types. Single-id and whole-table reads
 * go through the injected RealmDataManager. Id-list and category reads open the default Realm
 * here, copy the matches out with copyFromRealm and close the instance before converting them.
 * Clear methods empty the Realm classes of one challenge kind, and the newest stored update date
 * can be read back as a timestamp string.
 */
package com.talronor.cupclub.challenges.data;

import android.util.Log;

import com.talronor.cupclub.challenges.data.details.RealmDetailsChallenge;
import com.talronor.cupclub.challenges.data.details.RealmDetailsChallengePoint;
import com.talronor.cupclub.challenges.data.details.RealmDetailsData;
import com.talronor.cupclub.challenges.data.memo.RealmCard;
import com.talronor.cupclub.challenges.data.memo.RealmMemoChallenge;
import com.talronor.cupclub.challenges.data.memo.RealmMemoData;
import com.talronor.cupclub.challenges.data.memo.RealmSetImage;
import com.talronor.cupclub.challenges.data.puzzles.RealmPuzzleChallenge;
import com.talronor.cupclub.challenges.data.puzzles.RealmPuzzleData;
import com.talronor.cupclub.challenges.data.quiz.RealmQuizAnswer;
import com.talronor.cupclub.challenges.data.quiz.RealmQuizQuestion;
import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.cupclub.data.realm.RealmDataManager;
import com.talronor.proxyapi.data.response.challenges.Challenge;
import com.talronor.proxyapi.data.response.challenges.DetailsChallenge;
import com.talronor.proxyapi.data.response.challenges.MemoChallenge;
import com.talronor.proxyapi.data.response.challenges.PuzzleChallenge;
import com.talronor.proxyapi.data.response.challenges.QuizQuestion;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.joda.time.DateTime;

import rx.Observable;

@EBean
public class RealmChallengesManager {
    private static final String TAG = RealmChallengesManager.class.getSimpleName();

    /**
     * Set by the injection wiring in the subclass; on a plain instance it stays null and every
     * method that uses it would fail.
     */
    @Bean
    RealmDataManager realmDataManager;



    private static final String DATE_FIELD = "updateDate";

    /**
     * Empties each of the four Realm classes holding memo content; the other challenge kinds are
     * left untouched.
     */
    public void clearMemoData() {
        realmDataManager.clear(RealmMemoChallenge.class);
        realmDataManager.clear(RealmMemoData.class);
        realmDataManager.clear(RealmSetImage.class);
        realmDataManager.clear(RealmCard.class);
    }

    public void clearQuizData() {
        realmDataManager.clear(RealmQuizQuestion.class);
        realmDataManager.clear(RealmQuizAnswer.class);
    }

    public void clearPuzzleData() {
        realmDataManager.clear(RealmPuzzleChallenge.class);
        realmDataManager.clear(RealmPuzzleData.class);
    }

    public void clearDetailsData() {
        realmDataManager.clear(RealmDetailsChallenge.class);
        realmDataManager.clear(RealmDetailsData.class);
        realmDataManager.clear(RealmDetailsChallengePoint.class);
    }

    /**
     * Returns the newest update date among all stored memo, details, puzzle and quiz records as an
     * ISO-8601 string, or null when all four tables are empty. Dates are turned into Joda DateTime
     * values before the Realm is closed, so they stay usable after the close.
     */
    public String getLastChallengesTimestamp() {
        ArrayList<DateTime>dateTimesList = new ArrayList<>();
        Realm realm = Realm.getDefaultInstance();
        for (RealmMemoChallenge realmMemoChallenge : realm.where(RealmMemoChallenge.class).findAll()) {
            DateTime dt = new DateTime(realmMemoChallenge.getUpdateDate());
            dateTimesList.add(dt);
        }
        for (RealmDetailsChallenge realmDetailsChallenge : realm.where(RealmDetailsChallenge.class).findAll()) {
            DateTime dt = new DateTime(realmDetailsChallenge.getUpdateDate());
            dateTimesList.add(dt);
        }
        for (RealmPuzzleChallenge realmPuzzleChallenge : realm.where(RealmPuzzleChallenge.class).findAll()) {
            DateTime dt = new DateTime(realmPuzzleChallenge.getUpdateDate());
            dateTimesList.add(dt);
        }
        for (RealmQuizQuestion realmQuizQuestion : realm.where(RealmQuizQuestion.class).findAll()) {
            DateTime dt = new DateTime(realmQuizQuestion.getUpdateDate());
            dateTimesList.add(dt);
        }
        realm.close();
        // An ascending sort puts the newest date last; for example, 09:00 and 14:30 on the same
        // day sort to [09:00, 14:30], and 14:30 is returned.
        Collections.sort(dateTimesList);
        String result = null;
        if(dateTimesList.size()>0) {
            // toInstant drops the time zone, so the string is printed in UTC.
            result = dateTimesList.get(dateTimesList.size()-1).toInstant().toString();
        }
        return result;
    }

    public Observable<DetailsChallenge> getDetailsChallenge(String id) {
        return realmDataManager.get(id, RealmDetailsChallenge.class);
    }

    public Observable<MemoChallenge> getMemoChallenge(String id) {
        return realmDataManager.get(id, RealmMemoChallenge.class);
    }

    public Observable<PuzzleChallenge> getPuzzleChallenge(String id) {
        return realmDataManager.get(id, RealmPuzzleChallenge.class);
    }

    /**
     * Result order follows the Realm query, not the order of ids, and ids with no stored question
     * are simply absent.
     */
    public Observable<List<QuizQuestion>> getQuizQuestions(List<String> ids) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<RealmQuizQuestion> questionsQuery = realm.where(RealmQuizQuestion.class);
        // OR-chain the ids; an empty list matches no question
        if (ids.size() > 0) {
            questionsQuery = questionsQuery.equalTo("id", ids.get(0));
            for (int i = 1; i < ids.size(); i++) {
                // For example, ids [a, b, c] build id == a OR id == b OR id == c.
                questionsQuery = questionsQuery.or().equalTo("id", ids.get(i));
            }
        }
        // With no ids the query has no conditions and would match every question, so it is
        // skipped. copyFromRealm detaches the objects so they stay readable after the close on the
        // next line.
        List<RealmQuizQuestion> result = ids.isEmpty() ? new ArrayList<>() : realm.copyFromRealm(questionsQuery.findAll());
        realm.close();
        return Observable.from(result)
                .map(ConvertibleRealmObject::convert)
                .toList();
    }

    /**
     * Collects everything realmDataManager emits for the table into a single list.
     */
    public Observable<List<PuzzleChallenge>> getPuzzleChallenges() {
        return realmDataManager.get(RealmPuzzleChallenge.class)
                .toList();
    }

    public Observable<List<DetailsChallenge>> getDetailsChallenges() {
        return realmDataManager.get(RealmDetailsChallenge.class)
                .toList();
    }

    public Observable<List<MemoChallenge>> getMemoChallenges() {
        return realmDataManager.get(RealmMemoChallenge.class)
                .toList();
    }

    public Observable<List<QuizQuestion>> getQuizChallenges() {
        return realmDataManager.get(RealmQuizQuestion.class)
                .toList();
    }

    /**
     * Converts the detached copies from getByCategory and emits one list, which is empty when
     * nothing matches.
     */
    public Observable<List<PuzzleChallenge>>getPuzzleChallenges(String category) {
        return Observable.from(getByCategory(category, RealmPuzzleChallenge.class))
                .map(ConvertibleRealmObject::convert)
                .toList();
    }

    public Observable<List<DetailsChallenge>>getDetailsChallenges(String category) {
        return Observable.from(getByCategory(category, RealmDetailsChallenge.class))
                .map(ConvertibleRealmObject::convert)
                .toList();
    }

    public Observable<List<MemoChallenge>>getMemoChallenges(String category) {
        return Observable.from(getByCategory(category, RealmMemoChallenge.class))
                .map(ConvertibleRealmObject::convert)
                .toList();
    }

    public Observable<List<QuizQuestion>>getQuizChallenges(String category) {
        return Observable.from(getByCategory(category, RealmQuizQuestion.class))
                .map(ConvertibleRealmObject::convert)
                .toList();
    }

    /**
     * Looks the id up in the details, memo and puzzle tables at once and emits only the first
     * non-null result; quiz questions are not searched. If no lookup yields a non-null value,
     * nothing is emitted.
     */
    public Observable<Challenge> getChallenge(String id) {
        return Observable.merge(
                realmDataManager.get(id, RealmDetailsChallenge.class),
                realmDataManager.get(id, RealmMemoChallenge.class),
                realmDataManager.get(id, RealmPuzzleChallenge.class))
                .filter(challenge -> challenge != null)
                .take(1);
    }

    /**
     * Passes the response objects straight to realmDataManager; R names the Realm class that
     * converts to T.
     */
    public <R extends RealmObject & ConvertibleRealmObject<T>, T> void save
            (List<T> data, Class<R> realmClass) {
        realmDataManager.save(data, realmClass);
    }

    /**
     * Returns detached copies of every R whose categories link list holds an element with that id,
     * so callers can read them after this Realm instance is closed.
     */
    private <R extends RealmObject & ConvertibleRealmObject<T>, T> List<R> getByCategory
            (String category, Class<R> rClass) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<R> realmResults = realm.where(rClass)
                .equalTo("categories.id", category)
                .findAll();
        List<R> results = realm.copyFromRealm(realmResults);
        realm.close();
        Log.d(TAG, "Retrieving " + rClass.getSimpleName()
                + " with category '" + category + "' from Realm. Found: " + results.size());
        return results;
    }

}

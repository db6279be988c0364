/*
 * Runs one full sync after sign-in and collects each sync type it reports, then reads back what it
 * stored. That covers the game categories, FAQ, About and terms texts in Realm, plus each kind of
 * challenge read through the challenge provider. The wait ends once as many reports have arrived
 * as SyncType has values, and only then are Realm and the provider read.
 */
package com.talronor.cupclub.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.talronor.cupclub.TestSupport;
import com.talronor.cupclub.about.data.RealmAbout;
import com.talronor.cupclub.challenges.data.ChallengeProviderImpl_;
import com.talronor.cupclub.data.realm.RealmDataManager_;
import com.talronor.cupclub.data.realm.objects.RealmFaq;
import com.talronor.cupclub.data.realm.objects.RealmGameCategory;
import com.talronor.cupclub.terms.data.RealmTermsAndConditions;
import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.proxyapi.data.response.About;
import com.talronor.proxyapi.data.response.Faq;
import com.talronor.proxyapi.data.response.GameCategory;
import com.talronor.proxyapi.data.response.TermsAndConditions;
import com.talronor.proxyapi.data.response.challenges.DetailsChallenge;
import com.talronor.proxyapi.data.response.challenges.MemoChallenge;
import com.talronor.proxyapi.data.response.challenges.PuzzleChallenge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SynchronizerTest {

    @Test
    public void syncFillsRealmWithTheTextsCategoriesAndEveryKindOfChallenge() {
        TestSupport.signIn(TestSupport.EMAIL, TestSupport.PASSWORD);

        // as the main screen does: the leaderboard's part reports on the main looper
        List<SyncModule.SyncType> synced = new ArrayList<>();
        // Subscribing starts the sync. Each emitted SyncType is added to the list, which the wait
        // below counts.
        Synchronizer_.getInstance_(TestSupport.context()).startSync()
                .compose(ObservableUtils.applySchedulers())
                .subscribe(synced::add);
        TestSupport.waitFor("every part of the sync", () -> synced.size() == SyncModule.SyncType.values().length);

        RealmDataManager_ realm = RealmDataManager_.getInstance_(TestSupport.context());
        List<String> categories = new ArrayList<>();
        // getConvertedFromRealm turns the stored Realm objects back into response types. Its
        // explicit type arguments name the response class and the Realm class.
        for (GameCategory category : realm.<GameCategory, RealmGameCategory>getConvertedFromRealm(RealmGameCategory.class)) {
            categories.add(category.getId());
        }
        // The category ids are compared in the order Realm returns them.
        assertEquals(Arrays.asList("sport", "tech", "lifestyle", "esports"), categories);
        List<Faq> faq = realm.getConvertedFromRealm(RealmFaq.class);
        assertEquals("How do I earn points?", faq.get(0).getTitle());
        assertEquals(3, faq.size());
        assertEquals("About Cup Club", realm.<About, RealmAbout>getConvertedFromRealm(RealmAbout.class).get(0).getTitle());
        assertEquals("Terms and conditions", realm.<TermsAndConditions, RealmTermsAndConditions>getConvertedFromRealm(
                RealmTermsAndConditions.class).get(0).getTitle());

        // the games read their content back through the provider
        ChallengeProviderImpl_ challenges = ChallengeProviderImpl_.getInstance_(TestSupport.context());
        // The blocking single reads each provider Observable's one value on the test thread.
        assertEquals(10, challenges.getQuizChallenges().toBlocking().single().size());
        DetailsChallenge details = challenges.getDetailsChallenge("task-details-1").toBlocking().single();
        assertFalse(details.getData().getDetails().isEmpty());
        MemoChallenge memo = challenges.getMemoChallenge("task-memo-1").toBlocking().single();
        assertFalse(memo.getData().getSetImages().isEmpty());
        PuzzleChallenge puzzle = challenges.getPuzzleChallenge("task-puzzle-1").toBlocking().single();
        assertNotNull(puzzle.getData().getImage());
    }
}

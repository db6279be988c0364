/*
 * Checks the Realm layer with two round trips. An About saved through the data manager is read
 * back with the same title and content. Quiz questions saved with one linked category each are
 * found by that category's id, in the order they were saved.
 */
package com.talronor.cupclub.data.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.talronor.cupclub.App_;
import com.talronor.cupclub.about.data.RealmAbout;
import com.talronor.cupclub.challenges.data.RealmChallengesManager_;
import com.talronor.cupclub.challenges.data.quiz.RealmQuizQuestion;
import com.talronor.proxyapi.data.response.About;
import com.talronor.proxyapi.data.response.challenges.Category;
import com.talronor.proxyapi.data.response.challenges.QuizAnswer;
import com.talronor.proxyapi.data.response.challenges.QuizQuestion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RealmDataManagerTest {

    @Test
    public void appStartsAndAboutRoundTripsThroughRealm() {
        // The application Robolectric started must be the generated App_, since the managers below
        // are built from it.
        assertTrue(RuntimeEnvironment.getApplication() instanceof App_);
        RealmDataManager manager = RealmDataManager_.getInstance_(RuntimeEnvironment.getApplication());

        manager.save(new About("About us", "We play.", "2018-01-01", "2018-02-01"), RealmAbout.class);

        // get returns an Observable, read synchronously with a blocking single.
        About about = manager.<About, RealmAbout>get(RealmAbout.class).toBlocking().single();
        assertEquals("About us", about.getTitle());
        assertEquals("We play.", about.getContent());
    }

    @Test
    public void quizQuestionsAreFoundByTheirLinkedCategory() {
        RealmChallengesManager_ challenges = RealmChallengesManager_.getInstance_(RuntimeEnvironment.getApplication());
        challenges.save(Arrays.asList(question("q1", "sport"), question("q2", "tech"), question("q3", "sport")),
                RealmQuizQuestion.class);

        // Two of the three saved questions link to sport, and they come back in save order, q1
        // then q3.
        List<QuizQuestion> sport = challenges.getQuizChallenges("sport").toBlocking().single();

        assertEquals(Arrays.asList("q1", "q3"), Arrays.asList(sport.get(0).getId(), sport.get(1).getId()));
        assertEquals(1, challenges.getQuizChallenges("tech").toBlocking().single().size());
    }

    /**
     * Builds a question with the given id and one category, worth 100 points, with one correct
     * answer whose id is the question id plus a. The fields the tests never read are left null.
     */
    private static QuizQuestion question(String id, String category) {
        return new QuizQuestion(id, Collections.singletonList(new Category(category)), "quiz", "Why?", "",
                null, 100, null, null, null, Collections.singletonList(new QuizAnswer(id + "a", true, "Yes")));
    }
}

/*
 * Retrofit turns each method into an HTTP call returning an RxJava Observable, which sends the
 * request only on subscription and again on each new subscription. Typed results are parsed with
 * the Gson built in IntegrationService. A non-2xx answer reaches them as an error, while the two
 * POSTs returning Response<Void> get every status as a value and must check it themselves.
 */
package com.talronor.proxyapi;

import com.talronor.proxyapi.data.request.CategoriesRequest;
import com.talronor.proxyapi.data.request.ContactMsg;
import com.talronor.proxyapi.data.request.ProfileTutorialPatch;
import com.talronor.proxyapi.data.request.challenges.ChallengeResultBody;
import com.talronor.proxyapi.data.response.About;
import com.talronor.proxyapi.data.response.Avatar;
import com.talronor.proxyapi.data.response.DashboardApiItem;
import com.talronor.proxyapi.data.response.EditAgePatch;
import com.talronor.proxyapi.data.response.EditCountryAndRegionPatch;
import com.talronor.proxyapi.data.response.EditGenderPatch;
import com.talronor.proxyapi.data.response.Faq;
import com.talronor.proxyapi.data.response.Friend;
import com.talronor.proxyapi.data.response.GameCategory;
import com.talronor.proxyapi.data.response.LeaderboardItem;
import com.talronor.proxyapi.data.response.Notification;
import com.talronor.proxyapi.data.response.Profile;
import com.talronor.proxyapi.data.response.Reward;
import com.talronor.proxyapi.data.response.Season;
import com.talronor.proxyapi.data.response.Statistics;
import com.talronor.proxyapi.data.response.Success;
import com.talronor.proxyapi.data.response.TermsAndConditions;
import com.talronor.proxyapi.data.response.challenges.Challenge;
import com.talronor.proxyapi.data.response.challenges.QuizQuestion;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import rx.Observable;

/**
 * The back end's REST calls, relative to its base URL. Each one needs the signed-in user's token,
 * which IntegrationService adds. The profile patches all go to one resource and change only the
 * fields their body holds.
 */
public interface ProxyService {

    /**
     * Authorised by the Bearer header the IntegrationService interceptor adds; with no saved token
     * the request goes out without that header.
     */
    @GET("profile")
    Observable<Profile> getProfile();

    /**
     * The Gson in IntegrationService omits null fields, so a patch body sends only what it sets;
     * each PATCH answer is parsed as a whole Profile.
     */
    @PATCH("profile")
    Observable<Profile> updateCountryAndRegion(@Body EditCountryAndRegionPatch patch);

    @PATCH("profile")
    Observable<Profile> updateGender(@Body EditGenderPatch patch);

    @PATCH("profile")
    Observable<Profile> updateAge(@Body EditAgePatch patch);

    @PATCH("profile")
    Observable<Profile> patchProfileTutorial(@Body ProfileTutorialPatch patch);

    /**
     * Both PUTs answer with the profile, parsed as getProfile's answer is.
     */
    @PUT("profile/avatar")
    Observable<Profile> putDefaultAvatar(@Body Avatar avatar);

    @PUT("profile/categories")
    Observable<Profile> putFavCategories(@Body CategoriesRequest request);

    @GET("profile/statistics")
    Observable<Statistics> getStatistics();

    @GET("profile/friends")
    Observable<List<Friend>> getFriends();

    @GET("profile/success")
    Observable<List<Success>> getSuccess();

    @GET("profile/rewards")
    Observable<List<Reward>> getRewards();

    @GET("categories")
    Observable<List<GameCategory>> getGameCategories();

    @GET("dashboard")
    Observable<List<DashboardApiItem>> getDashboardApiItems();

    @GET("notifications")
    Observable<List<Notification>> getNotifications();

    @GET("about")
    Observable<About> getAbout();

    @GET("terms")
    Observable<TermsAndConditions> getTermsAndConditions();

    @GET("faq")
    Observable<List<Faq>> getFaq();

    /**
     * Unlike the other leaderboards, the global one is a single Season object, not a list.
     */
    @GET("leaderboard/global")
    Observable<Season> getGlobalLeaderboard();

    @GET("leaderboard/user")
    Observable<List<LeaderboardItem>> getUserLeaderboard();

    @GET("leaderboard/champions")
    Observable<List<LeaderboardItem>> getChampionsLeaderboard();

    @GET("leaderboard/luckywins")
    Observable<List<LeaderboardItem>> getLuckyWinsLeaderboard();

    @GET("quiz/questions")
    Observable<List<QuizQuestion>> getQuestions();

    /**
     * Challenge elements go through ChallengeDeserializer, registered for Challenge in
     * IntegrationService's Gson.
     */
    @GET("tasks")
    Observable<List<Challenge>> getTasks();

    /**
     * type is findDetails, memo or puzzles.
     */
    @GET("tasks/{type}")
    Observable<List<Challenge>> getTaskByType(@Path("type") String type);

    /**
     * Retrofit maps the Void body to null, so the result tells only the status, through
     * isSuccessful or code.
     */
    @POST("results")
    Observable<Response<Void>> sendGameData(@Body ChallengeResultBody result);

    /**
     * Same pattern: onError is reached only for transport failures, not for an error status.
     */
    @POST("messages")
    Observable<Response<Void>> sendMessage(@Body ContactMsg message);
}

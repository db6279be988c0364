/*
 * Runs the pre-game lobby screen. start fills the view with the first challenge's details, the
 * category title and both players' avatars. LobbyController callbacks then report the
 * ready-confirm countdown, the opponent's readiness, the game start and failures. attachView binds
 * the view and registers as the controller's listener, and detachView undoes both and cancels the
 * three Rx subscriptions kept in fields. attachView has to come before start, because start writes
 * to the view right away.
 */
package com.talronor.cupclub.challenges.common;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.talronor.cupclub.R;
import com.talronor.cupclub.categories.CategoriesProvider;
import com.talronor.cupclub.categories.CategoriesProviderCachingImpl;
import com.talronor.cupclub.challenges.AvatarType;
import com.talronor.cupclub.challenges.ChallengeManager;
import com.talronor.cupclub.challenges.ErrorMessageProvider;
import com.talronor.cupclub.challenges.GameType;
import com.talronor.cupclub.challenges.ProgressEmitter;
import com.talronor.cupclub.challenges.connection.management.LobbyController;
import com.talronor.cupclub.challenges.data.ChallengeProvider;
import com.talronor.cupclub.challenges.data.ChallengeProviderImpl;
import com.talronor.cupclub.challenges.data.OpponentData;
import com.talronor.cupclub.images.GlideImageManager;
import com.talronor.cupclub.images.ImageManager;
import com.talronor.cupclub.profile.ProfileProvider;
import com.talronor.cupclub.profile.ProfileProviderCachingImpl;
import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.proxyapi.data.response.GameCategory;
import com.talronor.proxyapi.data.response.Profile;
import com.talronor.proxyapi.data.response.challenges.Challenge;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;
import org.androidannotations.annotations.UiThread;

import rx.Observable;
import rx.Subscription;

@EBean
public class LobbyPresenter implements LobbyContract.Presenter, LobbyController.Listener {

    private static final String TAG = LobbyPresenter.class.getSimpleName();

    /**
     * Resolved to ChallengeManager. It holds the challenge data shown here and takes this
     * presenter as its lobby listener.
     */
    @Bean(ChallengeManager.class)
    LobbyController lobbyController;

    @Bean(ChallengeProviderImpl.class)
    ChallengeProvider challengeProvider;

    @Bean(GlideImageManager.class)
    ImageManager imageManager;

    @Bean(ProfileProviderCachingImpl.class)
    ProfileProvider profileProvider;

    @Bean(CategoriesProviderCachingImpl.class)
    CategoriesProvider categoriesProvider;

    @Bean
    ErrorMessageProvider errorMessageProvider;

    @RootContext
    Context context;

    /**
     * Null before attachView and after detachView. The four UI-thread callbacks and the image
     * callback test it before using it.
     */
    private LobbyContract.View view;
    /**
     * These are kept so detachView can cancel them. The timer one is also cancelled as soon as
     * both players are ready, the game is not accepted or the connection is lost.
     */
    private Subscription timerSubscription;
    private Subscription challengeSubscription;
    private Subscription categorySubscription;

    @Override
    public void start() {
        // Only the first challenge id is looked up. The list must hold at least one id, or get(0)
        // throws.
        retrieveChallengeData(lobbyController.getChallengeData().getChallengeIds().get(0));
        retrieveCategoryData(lobbyController.getChallengeData().getCategoryId());
        showPlayerInfo(profileProvider.getCachedProfile());
        showOpponentInfo(lobbyController.getChallengeData().getOpponentData());
    }

    @Override
    public void playerReady() {
        lobbyController.playerReady();
    }

    @Override
    public void attachView(LobbyContract.View view) {
        this.view = view;
        // The presenter only listens to the controller while it holds a view. detachView clears
        // both in the same call.
        lobbyController.setLobbyListener(this);
    }

    @Override
    public void detachView() {
        unsubscribe(timerSubscription);
        unsubscribe(challengeSubscription);
        unsubscribe(categorySubscription);
        view = null;
        lobbyController.setLobbyListener(null);
    }

    @Override
    public void onTimerStarted(Observable<Long> timer) {
        // The view is bound here as it is at this moment, and this method does not switch threads.
        // The timer is a subject, which cannot wait: ticks the UI thread is too busy to take are
        // dropped for the latest one.
        timerSubscription = timer
                .onBackpressureLatest()
                .compose(ProgressEmitter.applyProgressTimerView(view, LobbyController.READY_CONFIRM_TIMER, R.plurals.confirm_timer_text))
                .subscribe();
    }

    @UiThread
    @Override
    public void onOpponentReady() {
        // Posted to the UI thread: the view may have been detached in between.
        if (view != null) {
            view.onOpponentReady();
        }
    }

    @UiThread
    @Override
    public void onBothPlayersReady() {
        // Cancelled first, so the countdown stops driving the view once the game starts.
        unsubscribe(timerSubscription);
        if (view != null) {
            view.startGame();
        }
    }

    @UiThread
    @Override
    public void onGameNotAccepted() {
        // Unlike onConnectionLost, this path also unregisters from the controller and closes it.
        // This ends the lobby instead of only reporting the error.
        lobbyController.setLobbyListener(null);
        lobbyController.close();
        unsubscribe(timerSubscription);
        if (view != null) {
            view.showError(errorMessageProvider.getGameNotAcceptedMessage());
        }
    }

    @UiThread
    @Override
    public void onConnectionLost() {
        unsubscribe(timerSubscription);
        if (view != null) {
            view.showError(errorMessageProvider.getConnectionLostMessage());
        }
    }

    private void retrieveChallengeData(final String challengeId) {
        // Suppose the lookup fails and the lobby holds two or more ids. The error is then swapped
        // for a placeholder quiz challenge, so the screen still gets a title and a description.
        // With one id, the error goes to doOnChallengeRetrievingError, which only logs it.
        challengeSubscription = challengeProvider.getChallenge(challengeId)
                .onErrorResumeNext(throwable -> lobbyController.getChallengeData().getChallengeIds().size() > 1
                        ? Observable.just(createQuizChallengeInfoObject()) : Observable.error(throwable))
                .compose(ObservableUtils.applySchedulers())
                .subscribe(this::showChallengeInfo, this::doOnChallengeRetrievingError);
    }

    private void retrieveCategoryData(final String categoryId) {
        // The category name becomes the screen title. On failure it is only logged, and the title
        // stays unchanged.
        categorySubscription = categoriesProvider.getCategoryById(categoryId)
                .compose(ObservableUtils.applySchedulers())
                .subscribe(gameCategory -> view.setTitle(gameCategory.getName()),
                        throwable -> Log.e(TAG, "retrieveCategoryData: error: " + throwable.getMessage()));
    }

    void showChallengeInfo(Challenge response) {
        view.setName(response.getTitle());
        view.setDescription(response.getDescription());
        // The wrong-taps note is added only for DETAILS challenges, matched by comparing the
        // enum's string form with the response type.
        if (GameType.DETAILS.toString().equals(response.getType())) {
            view.setAdditionalDescription(context.getString(R.string.challenge_wrong_taps_text));
        }
        // The old image is cleared before the asynchronous load, so a stale picture isn't shown
        // meanwhile. A challenge without an image URL, like the quiz placeholder, leaves the image
        // untouched.
        if (response.getImage() != null) {
            view.setImage(null);
            loadImage(response.getImage());
        }
    }

    private void showPlayerInfo(Profile profile) {
        if (profile.getAvatar() != null) {
            // A null type from fromString skips the avatar. DEFAULT names a bundled drawable, and
            // FACEBOOK is handed to retrieveFacebookPhoto.
            AvatarType type = AvatarType.fromString(profile.getAvatar().getType());
            if (type != null) {
                if (type == AvatarType.DEFAULT) {
                    int drawableResId = retrieveDefaultPhotoId(profile.getAvatar().getValue());
                    // getIdentifier returns 0 when no drawable has that name, so the avatar is
                    // then left unset.
                    if (drawableResId != 0) {
                        view.setPlayerAvatar(ContextCompat.getDrawable(context, drawableResId));
                    }
                } else if (type == AvatarType.FACEBOOK) {
                    retrieveFacebookPhoto(profile.getAvatar().getValue());
                }
            }
        }

    }

    private void showOpponentInfo(OpponentData opponentData) {
        // The name is set even when the opponent has no avatar.
        view.setOpponentName(opponentData.getOpponentName());
        if (opponentData.getAvatar() != null) {
            AvatarType type = AvatarType.fromString(opponentData.getAvatar().getType());
            if (type != null) {
                if (type == AvatarType.DEFAULT) {
                    int drawableResId = retrieveDefaultPhotoId(opponentData.getAvatar().getValue());
                    if (drawableResId != 0) {
                        view.setOpponentAvatar(ContextCompat.getDrawable(context, drawableResId));
                    }
                } else if (type == AvatarType.FACEBOOK) {
                    retrieveFacebookPhoto(opponentData.getAvatar().getValue());
                }
            }
        }
    }

    private
    @DrawableRes
    int retrieveDefaultPhotoId(String imageName) {
        // Looks the drawable up by its resource name within this app's package, rather than
        // through a compile-time R constant.
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    // Facebook avatars are currently not shown.
    private void retrieveFacebookPhoto(String facebookId) {
    }

    void doOnChallengeRetrievingError(Throwable throwable) {
        // Only logged; the view keeps whatever it showed before.
        Log.e(TAG, "doOnChallengeRetrievingError: " + throwable.getMessage());
    }

    private void unsubscribe(Subscription subscription) {
        // Tolerates null and already-cancelled subscriptions. detachView and the end-state
        // callbacks can therefore cancel the same timer in any order, or more than once.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    private Challenge createQuizChallengeInfoObject() {
        // No type and no image are set, so showChallengeInfo shows only this title and
        // description.
        Challenge challenge = new Challenge();
        challenge.setTitle(context.getString(R.string.quiz_title_info_text));
        challenge.setDescription(context.getString(R.string.quiz_description_text));
        return challenge;
    }

    private void loadImage(String url) {
        // The bitmap goes to the view held when it arrives, and is dropped once detachView has
        // cleared the field.
        imageManager.getBitmap(url, bitmap -> {
            if (view != null) {
                view.setImage(bitmap);
            }
        });
    }
}

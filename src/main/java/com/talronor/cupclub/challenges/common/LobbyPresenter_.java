/*
 * Subclass that builds the lobby presenter for a given Context. Both the constructor and rebind
 * run init_, which gets each collaborator from its getInstance_ factory and copies the context
 * into the inherited field. The four lobby-end callbacks are wrapped so their inherited bodies run
 * as tasks posted through UiThreadExecutor. This is why those bodies recheck the view.
 * onTimerStarted is not wrapped and runs on the caller's thread.
 */
package com.talronor.cupclub.challenges.common;

import android.content.Context;

import com.talronor.cupclub.categories.CategoriesProviderCachingImpl_;
import com.talronor.cupclub.challenges.ChallengeManager_;
import com.talronor.cupclub.challenges.ErrorMessageProvider_;
import com.talronor.cupclub.challenges.data.ChallengeProviderImpl_;
import com.talronor.cupclub.images.GlideImageManager_;
import com.talronor.cupclub.profile.ProfileProviderCachingImpl_;

import org.androidannotations.api.UiThreadExecutor;

public final class LobbyPresenter_
    extends LobbyPresenter
{

    /**
     * Kept apart from the inherited context field, and init_ copies it across.
     */
    private Context context_;

    private LobbyPresenter_(Context context) {
        context_ = context;
        init_();
    }

    /**
     * Returns a new instance on each call.
     */
    public static LobbyPresenter_ getInstance_(Context context) {
        return new LobbyPresenter_(context);
    }

    private void init_() {
        lobbyController = ChallengeManager_.getInstance_(context_);
        challengeProvider = ChallengeProviderImpl_.getInstance_(context_);
        imageManager = GlideImageManager_.getInstance_(context_);
        profileProvider = ProfileProviderCachingImpl_.getInstance_(context_);
        categoriesProvider = CategoriesProviderCachingImpl_.getInstance_(context_);
        errorMessageProvider = ErrorMessageProvider_.getInstance_(context_);
        context = context_;
    }

    /**
     * Swaps the context and reruns init_, so every collaborator is fetched again. The bound view
     * and running subscriptions are left as they are.
     */
    public void rebind(Context context) {
        context_ = context;
        init_();
    }

    public void onOpponentReady() {
        // Posted with an empty id and zero delay.
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                LobbyPresenter_.super.onOpponentReady();
            }

        }
        , 0);
    }

    public void onBothPlayersReady() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                LobbyPresenter_.super.onBothPlayersReady();
            }

        }
        , 0);
    }

    public void onGameNotAccepted() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                LobbyPresenter_.super.onGameNotAccepted();
            }

        }
        , 0);
    }

    public void onConnectionLost() {
        UiThreadExecutor.runTask("", new Runnable() {


            public void run() {
                LobbyPresenter_.super.onConnectionLost();
            }

        }
        , 0);
    }

}

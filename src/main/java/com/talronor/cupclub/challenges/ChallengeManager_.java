/*
 * Lazily creates one ChallengeManager for the whole process and wires its matcher, picker and
 * communication controller from their factories. Because the static instance outlives any screen,
 * it is built with the application context rather than the caller's context.
 */
package com.talronor.cupclub.challenges;

import android.content.Context;

import com.talronor.cupclub.challenges.connection.PlayerMatcher_;
import com.talronor.cupclub.challenges.connection.management.ChallengeCommunicationController_;
import com.talronor.cupclub.challenges.connection.management.ChallengePicker_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChallengeManager_ extends ChallengeManager {

    private static ChallengeManager_ instance_;
    private Context context_;

    private ChallengeManager_(Context context) {
        context_ = context;
    }

    public static ChallengeManager_ getInstance_(Context context) {
        // Only the first call builds the instance; later calls return it and ignore the context
        // they pass.
        if (instance_ == null) {
            // The current view-change notifier is set aside while the singleton is built and
            // restored afterwards.
            OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(null);
            instance_ = new ChallengeManager_(context.getApplicationContext());
            instance_.init_();
            OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        }
        return instance_;
    }

    private void init_() {
        playerMatcher = PlayerMatcher_.getInstance_(context_);
        challengePicker = ChallengePicker_.getInstance_(context_);
        challengeCommunicationController = ChallengeCommunicationController_.getInstance_(context_);
    }

}

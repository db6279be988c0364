/*
 * Matchmaking contract: findChallenge searches a category over a connection type with a timeout in
 * seconds, and replay takes only a listener. The listener gets an error text or the found
 * challenge ids with their game type.
 */
package com.talronor.cupclub.challenges.connection.management;

import com.talronor.cupclub.challenges.GameType;
import com.talronor.cupclub.challenges.connection.ConnectionType;

import java.util.List;

public interface ChallengeFinder extends ChallengeControllerContract.BaseController {

    void findChallenge(final String categoryId, ConnectionType connectionType, final int timeoutSeconds, final Listener listener);

    void replay(Listener listener);


    interface Listener {

        void onError(String error);

        void onGameFound(List<String> challengeIds, GameType gameType);

    }
}

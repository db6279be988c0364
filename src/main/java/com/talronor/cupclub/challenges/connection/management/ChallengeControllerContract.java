/*
 * Groups contracts shared by challenge controllers, which close and report an open link, and by
 * listeners told of a lost connection.
 */
package com.talronor.cupclub.challenges.connection.management;

public interface ChallengeControllerContract {

    interface BaseController {
        void close();

        boolean isConnectionOpen();
    }

    interface BaseListener {
        void onConnectionLost();

    }
}

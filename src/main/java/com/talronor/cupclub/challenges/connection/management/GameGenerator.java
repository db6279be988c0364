/*
 * Produces, as an Observable, the GameDetails for a category and a challenge timestamp.
 */
package com.talronor.cupclub.challenges.connection.management;

import com.talronor.cupclub.challenges.connection.messages.GameDetails;

import rx.Observable;

public interface GameGenerator {
    Observable<GameDetails> generateGame(String category, String timestamp);
}

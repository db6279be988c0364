/*
 * Finds an opponent for a category and emits the resulting connection.
 */
package com.talronor.cupclub.challenges.connection;

import rx.Observable;

public interface ConnectionMatcher {
    Observable<ConnectionHandle> matchPlayers(String category);

    void clearResources();
}

/*
 * Selects which matcher PlayerMatcher uses: web socket, Bluetooth or bot.
 */
package com.talronor.cupclub.challenges.connection;

public enum ConnectionType {
    SOCKET,
    BLUETOOTH,
    BOT
}

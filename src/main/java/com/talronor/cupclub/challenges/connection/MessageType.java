/*
 * Type names carried in game messages; the bot client resolves them with valueOf.
 */
package com.talronor.cupclub.challenges.connection;

public enum  MessageType {
    GAME_FINISHED,
    POINTS_UPDATE,
    LOBBY_STATUS,
    GAME_DETAILS,
    HANDSHAKE,
    GAME_STATE
}

/*
 * Modes an on-board dialog can take: departure, destination or airline.
 */
package com.talronor.cupclub.onboard;

public enum OnBoardDialogMode {

    DEPARTURE, DESTINATION, LUFTHANSA

}

/*
 * Integer codes for check-in and boarding states, each distinct from 0 to 3.
 */
package com.talronor.cupclub.onboard;

public interface OnBoardProvider {

    int LUFTHANSA_CHECK_IN = 0;
    int FLIGHT_CHECK_IN = 1;
    int LUFTHANSA_BOARDED = 2;
    int FLIGHT_BOARDED = 3;
}

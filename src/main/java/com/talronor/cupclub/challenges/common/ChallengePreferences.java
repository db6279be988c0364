/*
 * Declares two string preferences, game type and connection type, with their defaults;
 * AndroidAnnotations generates the accessor class from this interface.
 */
package com.talronor.cupclub.challenges.common;

import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref
public interface ChallengePreferences {
    @DefaultString("DETAILS")
    String defaultGameType();

    @DefaultString("SOCKET")
    String defaultConnectionType();
}

/*
 * Declares two stored boolean flags, both false until written, from which MainPreferences_ is
 * generated.
 */
package com.talronor.cupclub;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref
public interface MainPreferences {
    @DefaultBoolean(false)
    boolean userHasSeenTutorial();

    @DefaultBoolean(false)
    boolean userHasFavCategories();
}

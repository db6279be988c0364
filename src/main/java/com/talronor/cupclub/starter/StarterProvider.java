/*
 * Answers whether the user still needs the first-run steps.
 */
package com.talronor.cupclub.starter;

public interface StarterProvider {

    boolean userHasCategories();

    boolean userSawTutorial();

    boolean shouldShowStarterActivity();
}

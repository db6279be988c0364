/*
 * Callback a step fragment uses to report being attached to or detached from the screen.
 */
package com.talronor.cupclub.starter;

public interface StarterFragmentListener {

    void onAttached(String fragmentName);

    void onDetached(String fragmentName);
}

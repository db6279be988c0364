/*
 * Turns error-type strings into localized messages shown to the user, reading string resources
 * through the injected root Context. getErrorMessageByType parses the value with
 * ErrorType.fromString and maps each known type to its own text. Null or unrecognized values get
 * the generic unexpected-error text. The other getters return fixed messages and need no input.
 */
package com.talronor.cupclub.challenges;

import android.content.Context;
import android.support.annotation.StringRes;

import com.talronor.cupclub.R;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ErrorMessageProvider {

    @RootContext
    Context context;

    public String getErrorMessageByType(String value) {
        // The generic text is set first, so a null from fromString or a type with no branch here
        // keeps it.
        String errorMessage = getString(R.string.unexpected_error_text);
        ErrorType type = ErrorType.fromString(value);
        if (ErrorType.CONNECTION_CLOSED == type) {
            errorMessage = getString(R.string.connection_lost_error_text);
        } else if (ErrorType.CONNECTION_ERROR == type) {
            errorMessage = getString(R.string.connection_error_text);
        } else if (ErrorType.OPPONENT_NOT_FOUND == type) {
            errorMessage = getString(R.string.opponent_not_found_text);
        } else if (ErrorType.GAME_GENERATION_ERROR == type) {
            errorMessage = getString(R.string.game_generation_error);
        } else if (ErrorType.GAME_INITIALIZATION_ERROR == type) {
            errorMessage = getString(R.string.game_initialization_error);
        } else if (ErrorType.RETRIEVING_PROFILE_ERROR == type) {
            errorMessage = getString(R.string.retrieving_profile_error_text);
        }
        return errorMessage;
    }

    public String getGameNotAcceptedMessage() {
        return getString(R.string.players_not_accepted_lobby_error);
    }

    /**
     * Returns the same resource as the CONNECTION_CLOSED branch of getErrorMessageByType.
     */
    public String getConnectionLostMessage() {
        return getString(R.string.connection_lost_error_text);
    }

    private String getString(@StringRes int stringResId) {
        return context.getString(stringResId);
    }
}

/*
 * Static form validators that return integer result codes instead of throwing: OK, or one error
 * code for the first rule the input breaks. Email and password checks run the emptiness check
 * first and apply their pattern only to non-empty input. A caller gathers codes into an array and
 * passes it to allResultsOK to decide whether the whole form passes.
 */
package com.talronor.proxyapi.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationHelper {

    /**
     * Result codes; OK is the only passing value, and allResultsOK compares each code against it.
     */
    public static final int OK = 0;
    public static final int ERROR_EMPTY = 1;
    public static final int ERROR_INCORRECT_EMAIL = 2;
    public static final int ERROR_PASSWORD_CONFIRMATION = 3;
    public static final int ERROR_PASSWORD_8_CHARS_1_DIGIT = 4;
    public static final int ERROR_AGE_RANGE = 5;

    @Retention(RetentionPolicy.SOURCE)
    public @interface ValResult {
    }

    /**
     * Only null or "" counts as empty, so "  " passes even when required; an empty optional field
     * returns OK.
     */
    public static int validateEmptinessField(String field, boolean isRequired) {
        if (isEmpty(field) && isRequired) return ERROR_EMPTY;
        else return OK;
    }

    /**
     * Confirmation emptiness is checked first, so "" against "" yields ERROR_EMPTY, not OK; the
     * password itself is not checked here.
     */
    public static int validatePassConfirmationField(String password, String confirmPass) {
        return isEmpty(confirmPass) ? ERROR_EMPTY
                : confirmPass.equals(password) ? OK
                : ERROR_PASSWORD_CONFIRMATION;
    }

    /**
     * An empty string passes. Inputs are checked by length before parsing: "1000" fails without
     * being parsed, "100" passes, and "0" and "ab" fail.
     */
    public static int validateAgeRange(String age) {
        // The age must be non-null, since age.equals is called on it.
        int ret = OK;
        if (!age.equals("")){
            // Signs count toward the length: "-5" passes this check, parses to -5 and fails the
            // range.
            if (age.length() <= 3) {
                try {
                    int ageInt = Integer.parseInt(age);
                    ret = (ageInt > 0 && ageInt <= 100) ? OK : ERROR_AGE_RANGE;
                } catch (NumberFormatException e) {
                    ret = ERROR_AGE_RANGE;
                }
            } else ret = ERROR_AGE_RANGE;
        }
        return ret;
    }

    public static int validatePassword8chars1digit(String pass, boolean isRequired) {
        // The lookaheads need at least one letter and one digit, and the whole string must be at
        // least 8 allowed characters: "abcdefg1" passes, "abcdefgh" fails for lacking a digit,
        // "abc1" fails for length.
        String REGEX = "^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d!$%@#_-£€*?&]{8,}$";
        int ret = validateEmptinessField(pass, isRequired);
        // An empty field that is not required passes without the pattern.
        if (ret == OK && !isEmpty(pass)) {
            Pattern pattern = Pattern.compile(REGEX);
            Matcher matcher = pattern.matcher(pass);
            ret = !isEmpty(pass) && matcher.matches() ? OK : ERROR_PASSWORD_8_CHARS_1_DIGIT;
        }
        return ret;
    }

    public static int validateEmailField(String email, boolean required) {
        int ret = validateEmptinessField(email, required);
        // An empty field that is not required passes without the pattern.
        if (ret == OK && !isEmpty(email)) {
            // Passes only when the whole address matches; see isValidEmail.
            ret = isValidEmail(email) ? OK : ERROR_INCORRECT_EMAIL;
        }
        return ret;
    }


    private static boolean isValidEmail(String target) {
        String EMAIL_PATTERN = "[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
                + "\\@"
                + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
                + "(\\."
                + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}"
                + ")+";
        Pattern pattern = Pattern.compile(EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(target);
        return matcher.matches();
    }


    /**
     * Stops at the first non-OK code; an empty array holds none, so it returns true.
     */
    public static boolean allResultsOK(int[] target) {
        for (int res : target) {
            if (res != ValidationHelper.OK) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whitespace is not empty: " " has length 1 and returns false.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }
}

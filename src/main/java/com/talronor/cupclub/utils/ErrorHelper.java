/*
 * Turns ValidationHelper result codes into messages the user sees. showValidationResult maps each
 * code to a string resource, and the int showError resolves that resource to text. The String
 * showError then picks where to show it: on an EditText, on an EditTextLayout, or as a toast when
 * neither is given. OK maps to no message, which clears a field's error and shows nothing when
 * there is no view.
 */
package com.talronor.cupclub.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.views.EditTextLayout;
import com.talronor.proxyapi.utils.ValidationHelper;

public class ErrorHelper {

    /**
     * Zero is never a valid resource id, so it marks the absence of a message.
     */
    private static final int NULL_RESOURCE = 0;

    /**
     * With no view, messages can only appear as toasts.
     */
    public static void showValidationResult(Context context, int validationRes){
        showValidationResult(context,null,validationRes);
    }

    public static void showValidationResult(Context context,View view,int validationRes) {

        switch (validationRes) {
            case ValidationHelper.OK:
                showError(context, view, NULL_RESOURCE);
                break;
            case ValidationHelper.ERROR_EMPTY:
                showError(context, view, R.string.error_empty_field);
                break;
            case ValidationHelper.ERROR_INCORRECT_EMAIL:
                showError(context, view, R.string.error_incorrect_email);
                break;
            case ValidationHelper.ERROR_PASSWORD_CONFIRMATION:
                showError(context, view, R.string.error_password_confirmation);
                break;
            case ValidationHelper.ERROR_PASSWORD_8_CHARS_1_DIGIT:
                showError(context, view,R.string.error_password_min_8_chars_1_digit);
                break;
            case ValidationHelper.ERROR_AGE_RANGE:
                showError(context,view,R.string.age_validation_text);
                break;
            // Any code not listed gets the generic input error rather than no message.
            default:
                showError(context,view,R.string.error_common_input);
                break;
        }

    }

    /**
     * Zero becomes a null message, so the field's error is cleared instead of a string lookup
     * being attempted.
     */
    private static void showError(Context context, View view, @StringRes int errorMessageResId) {
        if (errorMessageResId == NULL_RESOURCE) {
            showError(context, view, (String) null);
        } else {
            showError(context, view, context.getString(errorMessageResId));
        }
    }

    private static void showError(Context context, View view, String errorMessage) {
        if (view instanceof EditText) {
            setEditTextError((EditText) view, errorMessage);
        } else if (view instanceof EditTextLayout){
            ((EditTextLayout) view).setError(errorMessage);
        } else {
            // Null or empty text shows no toast, so OK without a view is silent.
            if (!TextUtils.isEmpty(errorMessage))
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * This method sets proper error message (or null) for the following components:
     * <ul>
     *     <li>{@link android.support.design.widget.TextInputLayout}</li>
     *     <li>{@link EditText}</li>
     * </ul>
     */
    public static void setEditTextError(EditText et, CharSequence error) {
        // A TextInputEditText shows its error on an enclosing TextInputLayout, looked for one and
        // two levels up, because the layout may wrap its field in an inner container. An empty
        // error also disables the layout's error area, removing the space it takes.
        if (et instanceof TextInputEditText) {
            if (et.getParent() instanceof TextInputLayout) {
                ((TextInputLayout) et.getParent()).setError(error);
                if (TextUtils.isEmpty(error))
                    ((TextInputLayout) et.getParent()).setErrorEnabled(false);
            }

            if (et.getParent().getParent() instanceof TextInputLayout) {
                ((TextInputLayout) et.getParent().getParent()).setError(error);
                if (TextUtils.isEmpty(error))
                    ((TextInputLayout) et.getParent().getParent()).setErrorEnabled(false);
            } else {
                // With no TextInputLayout as grandparent, the error is also set on the field
                // itself.
                et.setError(error);
            }
        } else {
            et.setError(error);
        }
    }

}

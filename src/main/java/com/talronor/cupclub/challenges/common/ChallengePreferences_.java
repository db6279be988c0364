/*
 * The AndroidAnnotations accessor for ChallengePreferences, backed by a private SharedPreferences
 * file. Its fields read values with the declared defaults, and its editor writes them under the
 * same keys.
 */
package com.talronor.cupclub.challenges.common;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class ChallengePreferences_
        extends SharedPreferencesHelper {

    public ChallengePreferences_(Context context) {
        // Each context class gets its own file, named after its local class name plus
        // "_ChallengePreferences".
        super(context.getSharedPreferences(getLocalClassName(context) + "_ChallengePreferences", Context.MODE_PRIVATE));
    }

    public ChallengePreferences_.ChallengePreferencesEditor_ edit() {
        return new ChallengePreferences_.ChallengePreferencesEditor_(getSharedPreferences());
    }

    /**
     * Strips the app package from the context's class name. For example, package
     * "com.talronor.cupclub" with class "com.talronor.cupclub.challenges.ChallengeActivity" gives
     * "challenges.ChallengeActivity".
     */
    private static String getLocalClassName(Context context) {
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        int packageLen = packageName.length();
        // The dot check requires the package to be a whole prefix. "com.talronor.cupclubx.Foo" is
        // not stripped, and the full class name is kept.
        if (!(className.startsWith(packageName) && (className.length() > packageLen) && (className.charAt(packageLen) == '.'))) {
            return className;
        } else {
            return className.substring(packageLen + 1);
        }
    }

    /**
     * The keys and defaults must match the annotated interface and the editor's keys, or reads and
     * writes will diverge.
     */
    public StringPrefField defaultGameType() {
        return stringField("defaultGameType", "DETAILS");
    }

    public StringPrefField defaultConnectionType() {
        return stringField("defaultConnectionType", "SOCKET");
    }

    public static final class ChallengePreferencesEditor_
            extends EditorHelper<ChallengePreferences_.ChallengePreferencesEditor_> {

        /**
         * Package-private constructor; callers obtain an editor through edit().
         */
        ChallengePreferencesEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<ChallengePreferences_.ChallengePreferencesEditor_> defaultGameType() {
            return stringField("defaultGameType");
        }

        public StringPrefEditorField<ChallengePreferences_.ChallengePreferencesEditor_> defaultConnectionType() {
            return stringField("defaultConnectionType");
        }
    }
}

/*
 * Backs the two preference flags with a private SharedPreferences file. Each getter returns a
 * field bound to its key with a default of false. edit() returns an editor whose methods of the
 * same names write those keys.
 */
package com.talronor.cupclub;

import android.content.Context;
import android.content.SharedPreferences;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;

public final class MainPreferences_
    extends SharedPreferencesHelper
{

    public MainPreferences_(Context context) {
        // The file name depends on the context class, e.g. com.talronor.cupclub.App gives
        // "App_MainPreferences", so different contexts open different files.
        super(context.getSharedPreferences(getLocalClassName(context)+"_MainPreferences", Context.MODE_PRIVATE));
    }

    public MainPreferencesEditor_ edit() {
        return new MainPreferencesEditor_(getSharedPreferences());
    }

    private static String getLocalClassName(Context context) {
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        int packageLen = packageName.length();
        // The package prefix is stripped only when the class name starts with the package and the
        // next character is a dot. For example, package com.talronor.cupclub with class
        // com.talronor.cupclubx.Foo keeps the full name, because the character after the prefix is
        // 'x'.
        if (((!className.startsWith(packageName))||(className.length() <= packageLen))||(className.charAt(packageLen)!= '.')) {
            return className;
        }
        return className.substring((packageLen + 1));
    }

    public BooleanPrefField userHasSeenTutorial() {
        return booleanField("userHasSeenTutorial", false);
    }

    public BooleanPrefField userHasFavCategories() {
        return booleanField("userHasFavCategories", false);
    }

    /**
     * The editor works on the same SharedPreferences as the getters, so its key strings must match
     * theirs, or written values are read back as the default false.
     */
    public static final class MainPreferencesEditor_
        extends EditorHelper<MainPreferencesEditor_>
    {


        MainPreferencesEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public BooleanPrefEditorField<MainPreferencesEditor_> userHasSeenTutorial() {
            return booleanField("userHasSeenTutorial");
        }

        public BooleanPrefEditorField<MainPreferencesEditor_> userHasFavCategories() {
            return booleanField("userHasFavCategories");
        }

    }

}

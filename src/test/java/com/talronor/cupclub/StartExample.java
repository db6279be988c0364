/*
 * Starts its own BackendStub and points the app's back end property at it. It then asks the
 * package manager which activity answers the launcher intent, builds that activity through
 * Robolectric and prints each visible text in its window, falling back to the hint when the text
 * is empty. Finally it stops the server; it asserts nothing.
 */
package com.talronor.cupclub;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talronor.backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (README): not a test. Starts the back end stand-in, points the app at it, starts the
 * launcher activity the manifest names and prints the texts its window shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        BackendStub backend = new BackendStub().start();
        // The property is set before the activity is built, so the app's beans are created with
        // this URL.
        System.setProperty(Config.BACKEND_PROPERTY, backend.url());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the launcher intent picks whatever activity the manifest marks as the entry
        // point, so the example follows any change to the manifest.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Class<? extends Activity> activityClass =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(activityClass).setup().get();
        // Lets posted work run so the texts of the first screen are in place before printing.
        ShadowLooper.idleMainLooper();
        System.out.println("Started " + activityClass.getSimpleName() + ", showing:");
        print(activity.getWindow().getDecorView());
        backend.stop();
    }

    private static void print(View view) {
        // A view that is not shown hides its whole subtree, so the recursion stops here.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field prints its hint instead, while a field with text prints the text.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                System.out.println("  " + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

/*
 * Throttles an action to once per 30 seconds for each instance and counts every attempt.
 */
package com.talronor.cupclub.utils;

import android.content.Context;
import android.os.SystemClock;
import android.widget.Toast;

import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class ClickCounter {

    @RootContext
    Context context;

    //related to counting clicks
    private long lastClickTime = 0L;
    /**
     * Grows on every call and is cleared only by reset. It is read only for the debug-mode notice.
     */
    private int clickCount = 0;

    /**
     * Returns true, and restarts the window, when 30 seconds have passed since the last accepted
     * call. Rejected calls leave the window alone. For example, with a call accepted at 100 s, a
     * call at 120 s fails and one at 131 s passes.
     */
    public boolean canStartAction() {
        boolean canStart = true;
        clickCount++;
        if (SystemClock.elapsedRealtime() - lastClickTime < 30*1000) {
            if (BuildFlavorHelper.onlyDebugMode()) {
                if (clickCount >= 3) {
                    Toast.makeText(context, "Nice try Alex, but not this time! ;]", Toast.LENGTH_LONG).show();
                }
            }
            canStart = false;
        } else {
            lastClickTime = SystemClock.elapsedRealtime();
        }
        return canStart;
    }

    public void reset() {
        lastClickTime = 0L;
        clickCount = 0;
    }


}

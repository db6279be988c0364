/*
 * Supplies DrawerManager's context. getInstance_ returns a new instance on each call, and both the
 * constructor and rebind set activity and then rebuild the item list, which resets badge counts
 * and selection.
 */
package com.talronor.cupclub.drawer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public final class DrawerManager_
    extends DrawerManager
{

    private Context context_;

    private DrawerManager_(Context context) {
        context_ = context;
        init_();
    }

    public static DrawerManager_ getInstance_(Context context) {
        return new DrawerManager_(context);
    }

    private void init_() {
        if (context_ instanceof Activity) {
            activity = ((Activity) context_);
        } else {
            Log.w("DrawerManager_", ((("Due to Context class " + context_.getClass().getSimpleName()) + ", the @RootContext Activity won't be populated")));
        }
        prepareDrawerList();
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}

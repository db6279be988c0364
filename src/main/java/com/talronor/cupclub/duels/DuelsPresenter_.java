/*
 * Creates DuelsPresenter instances tied to a Context: getInstance_ makes a new one on each call,
 * and rebind replaces the stored context.
 */
package com.talronor.cupclub.duels;

import android.content.Context;

public final class DuelsPresenter_ extends DuelsPresenter {

    private Context context_;

    private DuelsPresenter_(Context context) {
        context_ = context;
        init_();
    }

    public static DuelsPresenter_ getInstance_(Context context) {
        return new DuelsPresenter_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}

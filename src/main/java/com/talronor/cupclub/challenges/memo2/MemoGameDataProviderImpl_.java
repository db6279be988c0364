package com.talronor.cupclub.challenges.memo2;

import android.content.Context;

public final class MemoGameDataProviderImpl_
        extends MemoGameDataProviderImpl {

    private Context context_;

    private MemoGameDataProviderImpl_(Context context) {
        context_ = context;
        init_();
    }

    public static MemoGameDataProviderImpl_ getInstance_(Context context) {
        return new MemoGameDataProviderImpl_(context);
    }

    /**
     * The root context is what the asset and the set image drawables are read from.
     */
    private void init_() {
        context = context_;
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}

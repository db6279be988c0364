package com.talronor.cupclub;

/**
 * The application class named in the manifest. getInstance returns the running application once
 * onCreate has started.
 */
public final class App_
    extends App
{

    private static App INSTANCE_;

    public static App getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
    }

}

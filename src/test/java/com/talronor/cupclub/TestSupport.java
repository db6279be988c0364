package com.talronor.cupclub;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.FifoPriorityThreadPoolExecutor;
import com.bumptech.glide.load.engine.executor.Prioritized;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.talronor.backend.BackendStub;
import com.talronor.cupclub.profile.ProfileProviderCachingImpl_;
import com.talronor.proxyapi.authentication.AuthenticatorService;
import com.talronor.proxyapi.data.response.TokenResponse;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * What the Robolectric tests share: one back end stand-in for the whole JVM (the app's singleton
 * beans keep the base URL they were built with), fresh singletons for every test (they keep the
 * context of the test that built them), sign-in, and waiting for work on Rx's threads.
 */
public final class TestSupport {

    public static final String EMAIL = "player@cupclub.example";
    public static final String PASSWORD = "secret123";
    public static final String NEW_EMAIL = "newbie@cupclub.example";
    public static final String NEW_PASSWORD = "welcome123";

    private static final String[] SINGLETONS = {
            "com.talronor.cupclub.terms.TermsProviderCachingImpl_",
            "com.talronor.cupclub.about.AboutProviderImpl_",
            "com.talronor.cupclub.challenges.ChallengeManager_",
            "com.talronor.cupclub.challenges.data.ChallengeProviderImpl_",
            "com.talronor.cupclub.utils.views.loggerdialog.Logger_",
            "com.talronor.cupclub.faq.FaqProviderCachingImpl_",
            "com.talronor.cupclub.onboard.OnBoardProviderImpl_",
            "com.talronor.cupclub.leaderboard.LeaderboardProviderImpl_"};

    private static BackendStub backend;

    // Glide's load threads, as many as it makes, shared by the Glide of every test
    private static final ExecutorService GLIDE_SOURCE =
            new FifoPriorityThreadPoolExecutor(Math.max(1, Runtime.getRuntime().availableProcessors()));
    private static final ExecutorService GLIDE_DISK = new FifoPriorityThreadPoolExecutor(1);

    private TestSupport() {
    }

    /** The stand-in, started on first use, with the app pointed at it; singletons are reset. */
    public static synchronized BackendStub backend() {
        if (backend == null) {
            try {
                backend = new BackendStub().start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty(Config.BACKEND_PROPERTY, backend.url());
        }
        resetSingletons();
        // ClickCounter allows one action per 30 s counted from boot, and the test clock starts near 0
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        return backend;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void resetSingletons() {
        try {
            // activities left started by an earlier test would still get this test's events
            Field eventBus = EventBus.class.getDeclaredField("defaultInstance");
            eventBus.setAccessible(true);
            eventBus.set(null, null);
            // a new Glide: its one instance kept the first test's context, and a load whose result
            // an earlier test's end dropped (Robolectric empties the main looper) held every later
            // load of that image
            Method tearDown = Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
            Glide.setup(new GlideBuilder(context()).setResizeService(GLIDE_SOURCE).setDiskCacheService(GLIDE_DISK));
            Field glideForApp = RequestManagerRetriever.class.getDeclaredField("applicationManager");
            glideForApp.setAccessible(true);
            glideForApp.set(RequestManagerRetriever.get(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (String name : SINGLETONS) {
            try {
                Field instance = Class.forName(name).getDeclaredField("instance_");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Signs in as SignInPresenter does: the token is kept and the profile saved to Realm. */
    public static TokenResponse signIn(String email, String password) {
        backend();
        AuthenticatorService authenticator = new AuthenticatorService();
        TokenResponse response = authenticator.getAuthenticateMeService()
                .getBasicToken(AuthenticatorService.encodeBase64(email, password))
                .toBlocking().single();
        authenticator.saveToken(context(), response.getToken(), true);
        ProfileProviderCachingImpl_.getInstance_(context()).saveRealmProfile(response);
        return response;
    }

    /** Holds every new image load until the returned latch is counted down: Glide's one disk cache thread waits on it. */
    public static CountDownLatch holdImageLoads() {
        CountDownLatch held = new CountDownLatch(1);
        class Hold implements Runnable, Prioritized {
            @Override public void run() {
                try {
                    held.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            // before any load
            @Override public int getPriority() { return 0; }
        }
        GLIDE_DISK.submit(new Hold());
        return held;
    }

    /** Runs the main looper until the condition holds (Rx io work arrives there), or fails. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** The texts of the shown, non-empty text views in the view's tree, in drawing order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}

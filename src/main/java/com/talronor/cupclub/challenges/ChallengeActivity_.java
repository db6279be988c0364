/*
 * AndroidAnnotations subclass of ChallengeActivity that carries out what the parent's annotations
 * ask for. onCreate registers it as a view-change listener and injects the ChallengeManager bean
 * and the intent extras, then sets the layout. Setting the layout notifies the listener, and
 * onViewChanged binds the fields, wires the log click, and only then runs the two after-views
 * methods. Parent methods marked @UiThread are overridden to queue the parent call through
 * UiThreadExecutor. IntentBuilder_ builds the starting intent from a context or either kind of
 * fragment, and launches it for a result from whichever it holds.
 */
package com.talronor.cupclub.challenges;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.views.ProgressTimer;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChallengeActivity_
    extends ChallengeActivity
    implements HasViews, OnViewChangedListener
{

    public static final String GAME_ID_EXTRA = "GAME_ID_KEY";
    public static final String GAME_TYPE_EXTRA = "GAME_TYPE_KEY";
    /**
     * Notifier owned by this activity; onCreate makes it the current one so that listeners
     * registered during init_ attach to it.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Installs this activity's notifier as the static current one while init_ and
        // super.onCreate run, then restores the previous notifier, so registrations made elsewhere
        // are unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // The layout is set only after injection, so gameType and challengeManager are already set
        // when onViewChanged calls startingMethod.
        setContentView(R.layout.activity_challenge);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The bean is fetched before any view work, since onDestroy and onPendingDismiss close it.
        challengeManager = ChallengeManager_.getInstance_(this);
        injectExtras_();
    }

    @Override
    public View findViewById(int id) {
        return super.findViewById(id);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry points to IntentBuilder_; ChallengeActivity.createIntent uses the Context form.
     */
    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    public static IntentBuilder_ intent(android.app.Fragment fragment) {
        return new IntentBuilder_(fragment);
    }

    public static IntentBuilder_ intent(android.support.v4.app.Fragment supportFragment) {
        return new IntentBuilder_(supportFragment);
    }

    /**
     * Binds each field by id, and an id absent from the layout leaves that field null. The click
     * listener is attached only when the log button exists. The two after-views methods run last,
     * in this order, once every field is set.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        layoutWrapper = (RelativeLayout) hasViews.findViewById(R.id.activity_layout_wrapper);
        userScoreTextView = (TextView) hasViews.findViewById(R.id.challenge_user_score);
        userAvatarView = (ImageView) hasViews.findViewById(R.id.challenge_user_avatar);
        userNameTextView = (TextView) hasViews.findViewById(R.id.challenge_user_name);
        opponentScoreText = (TextView) hasViews.findViewById(R.id.challenge_opponent_score);
        opponentAvatarImageView = (ImageView) hasViews.findViewById(R.id.challenge_opponent_avatar);
        opponentNameTextView = (TextView) hasViews.findViewById(R.id.challenge_opponent_name);
        categoryNameText = (TextView) hasViews.findViewById(R.id.challenge_category_name);
        progressTimer = (ProgressTimer) hasViews.findViewById(R.id.challenge_progress_timer);
        logButton = hasViews.findViewById(R.id.log_dialog_show);
        if (logButton != null) {
            logButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChallengeActivity_.this.showLogDialog();
                }
            });
        }
        startingMethod();
        switchLogButtonVisibility();
    }

    /**
     * Only keys that are present overwrite a field, so a missing extra leaves its field unchanged,
     * which is null on first creation. The game type comes back as a Serializable and is cast to
     * the enum.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            if (extras_.containsKey(GAME_TYPE_EXTRA)) {
                gameType = ((GameType)(extras_.getSerializable(GAME_TYPE_EXTRA)));
            }
            if (extras_.containsKey(GAME_ID_EXTRA)) {
                gameId = (extras_.getString(GAME_ID_EXTRA));
            }
        }
    }

    /**
     * Re-reads the extras whenever the intent is replaced, so gameType and gameId follow the new
     * intent; the views are not rebuilt.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    @Override
    public void setPlayerPoints(final int points) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChallengeActivity_.super.setPlayerPoints(points);
            }
        }, 0L);
    }

    @Override
    public void setOpponentPoints(final int points) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChallengeActivity_.super.setOpponentPoints(points);
            }
        }, 0L);
    }

    /**
     * Dialog calls are queued in the order they are made, so showPendingInfo sees a
     * challengeResultDialog set by a result call queued before it.
     */
    @Override
    public void showSuccessInfo(final int points, final long currentPlayerPoints) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChallengeActivity_.super.showSuccessInfo(points, currentPlayerPoints);
            }
        }, 0L);
    }

    @Override
    public void showFailureInfo(final int points, final long currentPlayerPoints) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChallengeActivity_.super.showFailureInfo(points, currentPlayerPoints);
            }
        }, 0L);
    }

    @Override
    public void showPendingInfo() {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChallengeActivity_.super.showPendingInfo();
            }
        }, 0L);
    }

    @Override
    public void showDrawInfo(final int points, final long currentPlayerPoints) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChallengeActivity_.super.showDrawInfo(points, currentPlayerPoints);
            }
        }, 0L);
    }

    /**
     * The message may be null; the parent supplies the fallback text.
     */
    @Override
    public void showError(@Nullable final String message) {
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                ChallengeActivity_.super.showError(message);
            }
        }, 0L);
    }

    /**
     * Holds at most one origin fragment; which constructor was used decides how startForResult
     * launches.
     */
    public static class IntentBuilder_
        extends ActivityIntentBuilder<IntentBuilder_>
    {

        private Fragment fragment_;
        private android.support.v4.app.Fragment fragmentSupport_;

        public IntentBuilder_(Context context) {
            super(context, ChallengeActivity_.class);
        }

        /**
         * Uses the fragment's activity as the context; getActivity is null for a detached
         * fragment.
         */
        public IntentBuilder_(Fragment fragment) {
            super(fragment.getActivity(), ChallengeActivity_.class);
            fragment_ = fragment;
        }

        public IntentBuilder_(android.support.v4.app.Fragment fragment) {
            super(fragment.getActivity(), ChallengeActivity_.class);
            fragmentSupport_ = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragmentSupport_!= null) {
                fragmentSupport_.startActivityForResult(intent, requestCode);
            } else {
                if (fragment_!= null) {
                    fragment_.startActivityForResult(intent, requestCode, lastOptions);
                } else {
                    if (context instanceof Activity) {
                        Activity activity = ((Activity) context);
                        ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
                    } else {
                        context.startActivity(intent, lastOptions);
                    }
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * GAME_TYPE_EXTRA and GAME_ID_EXTRA must equal ChallengeActivity.GAME_TYPE_KEY and
         * GAME_ID_KEY, which createIntent puts.
         */
        public IntentBuilder_ gameType(GameType gameType) {
            return super.extra(GAME_TYPE_EXTRA, gameType);
        }

        public IntentBuilder_ gameId(String gameId) {
            return super.extra(GAME_ID_EXTRA, gameId);
        }

    }

}

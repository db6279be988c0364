/*
 * Hosts one challenge game. Once views are bound it shows a lobby fragment for the game type
 * passed in the intent, and getStarted later swaps in the fragment for that game. Presenters drive
 * it through the challenge view contract: they push scores, avatars, opponent name, title and
 * timer state into the header views, and end-of-game outcomes arrive as dialogs. The result and
 * pending dialogs share the pendingDialog and challengeResultDialog fields, so a late pending
 * screen is not stacked on a result. Closing any of these dialogs finishes the activity, and
 * errors go back to the caller in the result intent.
 */
package com.talronor.cupclub.challenges;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.annotation.PluralsRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.challenges.common.LobbyFragment_;
import com.talronor.cupclub.challenges.details.DetailsChallengeFragment_;
import com.talronor.cupclub.challenges.memo2.ChallengeMemo2Fragment_;
import com.talronor.cupclub.challenges.puzzle.ChallengePuzzleFragment_;
import com.talronor.cupclub.challenges.quiz.QuizChallengeFragment_;
import com.talronor.cupclub.dialog.success.ChallengeResultDialog;
import com.talronor.cupclub.dialog.success.PendingScreenDialog;
import com.talronor.cupclub.utils.BuildFlavorHelper;
import com.talronor.cupclub.utils.views.ProgressTimer;
import com.talronor.cupclub.utils.views.loggerdialog.LoggerDialog;
import com.talronor.cupclub.utils.views.loggerdialog.LoggerDialog_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Views, extras and the bean are filled in by the ChallengeActivity_ subclass, so that subclass is
 * the class to start, as createIntent does.
 */
@EActivity(R.layout.activity_challenge)
public class ChallengeActivity extends AppCompatActivity implements ChallengeContract.BaseView,
        ChallengeResultDialog.DismissListener,
        PendingScreenDialog.DismissListener {

    public static final String TAG = ChallengeActivity.class.getSimpleName();
    /**
     * ChallengeActivity_ reads extras under these same strings to fill gameType and gameId.
     */
    public final static String GAME_TYPE_KEY = "GAME_TYPE_KEY";
    public final static String GAME_ID_KEY = "GAME_ID_KEY";
    /**
     * Key under which showError hands its message back to the starting activity.
     */
    public final static String ERROR_MESSAGE_KEY = "ERROR_MESSAGE_KEY";

    /**
     * Set only by showPendingInfo; each result method dismisses it before showing its own dialog.
     */
    private PendingScreenDialog pendingDialog;
    /**
     * Non-null once any result dialog has been shown; showPendingInfo checks it so a pending
     * screen never appears after a result.
     */
    private ChallengeResultDialog challengeResultDialog;
    /**
     * Built once in startingMethod and reused for every click of the log button.
     */
    private LoggerDialog loggerDialog;

    @ViewById(R.id.activity_layout_wrapper)
    RelativeLayout layoutWrapper;

    @ViewById(R.id.challenge_user_score)
    TextView userScoreTextView;

    @ViewById(R.id.challenge_user_avatar)
    ImageView userAvatarView;

    @ViewById(R.id.challenge_user_name)
    TextView userNameTextView;

    @ViewById(R.id.challenge_opponent_score)
    TextView opponentScoreText;

    @ViewById(R.id.challenge_opponent_avatar)
    ImageView opponentAvatarImageView;

    @ViewById(R.id.challenge_opponent_name)
    TextView opponentNameTextView;

    @ViewById(R.id.challenge_category_name)
    TextView categoryNameText;

    @ViewById(R.id.challenge_progress_timer)
    ProgressTimer progressTimer;

    @ViewById(R.id.log_dialog_show)
    View logButton;

    /**
     * Read by startingMethod to build the lobby and by getStarted to choose the game fragment.
     */
    @Extra(GAME_TYPE_KEY)
    GameType gameType;

    @Extra(GAME_ID_KEY)
    String gameId;

    /**
     * Set before onCreate by ChallengeManager_.getInstance_; closed in onDestroy and also in
     * onPendingDismiss.
     */
    @Bean
    ChallengeManager challengeManager;

    /**
     * Targets ChallengeActivity_, because only that subclass binds views and reads extras; the
     * enum goes in as a Serializable extra under GAME_TYPE_KEY.
     */
    public static Intent createIntent(Context context, GameType gameType) {
        return ChallengeActivity_
                .intent(context)
                .get()
                .putExtra(GAME_TYPE_KEY, gameType);
    }

    /**
     * Wrapping the base context with Calligraphy lets the text views inflated for this activity
     * pick up its custom fonts.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Runs after views are bound: the lobby comes first, and getStarted replaces it with the
     * actual game later. The logger dialog is created here so showLogDialog has an instance.
     */
    @SuppressLint("SetTextI18n")
    @AfterViews
    public void startingMethod() {
        Fragment startFragment = LobbyFragment_.builder()
                .gameType(gameType)
                .build();

        switchFragment(startFragment);

        loggerDialog = LoggerDialog_.builder().build();
        loggerDialog.init(this);
    }

    /**
     * The log button is hidden whenever BuildFlavorHelper.hideOnRelease returns true.
     */
    @AfterViews
    void switchLogButtonVisibility() {
        logButton.setVisibility(BuildFlavorHelper.hideOnRelease() ? View.GONE : View.VISIBLE);
    }

    @Click(R.id.log_dialog_show)
    public void showLogDialog() {
        loggerDialog.show(getSupportFragmentManager(), LoggerDialog.TAG);
    }

    /**
     * Closes the manager however the activity finished, whether through a dialog, an error or the
     * back stack.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        challengeManager.close();
    }

    /**
     * Replaces the container content with a fade. A null fragment finishes the activity instead,
     * which happens when getStarted meets a game type missing from its switch.
     */
    @Override
    public void switchFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
            ft.replace(R.id.fragment_container, fragment);
            ft.commit();
        } else {
            finish();
        }
    }

    @Override
    public void cancelTimerWithText(int stringId) {
        progressTimer.cancelWithText(stringId);
    }

    @Override
    public void setTitle(String title) {
        categoryNameText.setText(title);
    }

    /**
     * Timer calls pass straight to ProgressTimer; updateTimer then feeds it each emitted second.
     */
    @Override
    public void setTimer(int duration, @PluralsRes int pluralsRes) {
        progressTimer.setTimer(duration, pluralsRes);
    }

    @Override
    public void updateTimer(long emittedSecond) {
        progressTimer.updateTimer(emittedSecond);
    }

    @Override
    public void hideTimer() {
        progressTimer.hideTimer();
    }

    /**
     * Marked for the UI thread, so presenters may call this from a background thread; the subclass
     * queues the call onto the main thread.
     */
    @UiThread
    @Override
    public void setPlayerPoints(int points) {
        userScoreTextView.setText(String.valueOf(points));
    }

    @UiThread
    @Override
    public void setOpponentPoints(int points) {
        opponentScoreText.setText(String.valueOf(points));
    }

    @Override
    public void setPlayerAvatar(Drawable avatar) {
        userAvatarView.setImageDrawable(avatar);
    }

    @Override
    public void setOpponentAvatar(Drawable avatar) {
        opponentAvatarImageView.setImageDrawable(avatar);
    }

    @Override
    public void setOpponentName(String oppName) {
        opponentNameTextView.setText(oppName);
    }

    /**
     * Dismisses any pending screen first, then shows the won dialog with the points earned and the
     * player's total. Closing that dialog reaches onDismiss and ends the activity.
     */
    @UiThread
    @Override
    public void showSuccessInfo(int points, long currentPlayerPoints) {
        if (pendingDialog != null) {
            pendingDialog.dismiss();
        }
        challengeResultDialog = ChallengeResultDialog.newInstance(ChallengeResultDialog.DUEL_WON, points, currentPlayerPoints);
        challengeResultDialog.setDismissListener(this);
        challengeResultDialog.show(getFragmentManager(), "");
    }

    @UiThread
    @Override
    public void showFailureInfo(int points, long currentPlayerPoints) {
        if (pendingDialog != null) {
            pendingDialog.dismiss();
        }
        challengeResultDialog = ChallengeResultDialog.newInstance(ChallengeResultDialog.DUEL_LOST, points, currentPlayerPoints);
        challengeResultDialog.setDismissListener(this);
        challengeResultDialog.show(getFragmentManager(), "");
    }

    /**
     * Shows the waiting screen only if no result dialog exists yet. Closing it goes to
     * onPendingDismiss instead of onDismiss.
     */
    @UiThread
    @Override
    public void showPendingInfo() {
        if (challengeResultDialog == null) {
            pendingDialog = PendingScreenDialog.newInstance();
            pendingDialog.setDismissListener(this);
            pendingDialog.show(getFragmentManager(), "");
        }
    }

    /**
     * Same steps as the win and loss paths, but with the drawn variant.
     */
    @UiThread
    @Override
    public void showDrawInfo(int points, long currentPlayerPoints) {
        if (pendingDialog != null) {
            pendingDialog.dismiss();
        }
        challengeResultDialog = ChallengeResultDialog.newInstance(ChallengeResultDialog.DUEL_DRAWN, points, currentPlayerPoints);
        challengeResultDialog.setDismissListener(this);
        challengeResultDialog.show(getFragmentManager(), "");
    }

    /**
     * A null message falls back to the challenge_error_initializing string. The text is returned
     * under ERROR_MESSAGE_KEY with RESULT_OK, and the activity finishes.
     */
    @UiThread
    @Override
    public void showError(@Nullable String message) {
        String errorMessage = message == null ? getString(R.string.challenge_error_initializing) : message;
        Intent resultIntent = new Intent();
        resultIntent.putExtra(ERROR_MESSAGE_KEY, errorMessage);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Picks the game fragment for gameType. Any type not listed leaves challengeFragment null, so
     * switchFragment finishes the activity.
     */
    public void getStarted() {
        Fragment challengeFragment = null;

        switch (gameType) {
            case QUIZ:
                challengeFragment = new QuizChallengeFragment_();
                break;
            case PUZZLE:
                challengeFragment = new ChallengePuzzleFragment_();
                break;
            case MEMO:
                challengeFragment = new ChallengeMemo2Fragment_();
                break;
            case DETAILS:
                challengeFragment = DetailsChallengeFragment_.builder().build();
                break;
            default:
                break;
        }

        switchFragment(challengeFragment);
    }

    /**
     * Called when a result dialog closes; the game screen closes with it.
     */
    @Override
    public void onDismiss() {
        finish();
    }

    /**
     * Measured size of the wrapper layout, which reads 0 until the first measure pass has run.
     */
    @Override
    public int getCommonViewHeight() {
        return layoutWrapper.getMeasuredHeight();
    }

    @Override
    public int getCommonViewWidth() {
        return layoutWrapper.getMeasuredWidth();
    }

    /**
     * Leaving the pending screen abandons the wait: the manager is closed before finishing, and
     * onDestroy closes it again.
     */
    @Override
    public void onPendingDismiss() {
        challengeManager.close();
        finish();
    }

}

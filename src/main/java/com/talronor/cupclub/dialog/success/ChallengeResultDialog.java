/*
 * Dialog fragment that shows the outcome of a challenge. newInstance stores a mode, the points
 * gained and the total balance as fragment arguments. afterViews reads the mode and fills the
 * injected views through one of six set* methods, and it dismisses the dialog for any other value.
 * Shared helpers read the same arguments bundle to set the points text, images, leaderboard link
 * and share text. Tapping the leaderboard link fetches entries asynchronously and shows at most
 * three of them in the recycler. Every dismissal is passed on to an optional DismissListener.
 */
package com.talronor.cupclub.dialog.success;

import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.contact.ContactActivity_;
import com.talronor.cupclub.images.GlideImageManager;
import com.talronor.cupclub.images.ImageManager;
import com.talronor.cupclub.leaderboard.LeaderboardProvider;
import com.talronor.cupclub.leaderboard.LeaderboardProviderImpl;
import com.talronor.cupclub.leaderboard.MainLeaderboardAdapter;
import com.talronor.cupclub.utils.BuildFlavorHelper;
import com.talronor.cupclub.utils.NetworkStateBroadcastReceiver;
import com.talronor.cupclub.utils.views.DialogRoundedCorners;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

@EFragment(R.layout.challenge_result_dialog)
public class ChallengeResultDialog
    extends DialogFragment
{
    public static final String TAG = ChallengeResultDialog.class.getSimpleName();

    /**
     * Argument keys read back through getArguments(). POINTS_GAIN is stored as an int and
     * TOTAL_BALANCE as a long, so each must be read with the matching getter; Bundle returns 0
     * when the type does not match.
     */
    public static final String MODE = "RESULT_MODE";
    public static final String POINTS_GAIN = "POINTS_GAIN";
    public static final String TOTAL_BALANCE = "TOTAL_BALANCE";

    /**
     * Values for the ResultMode annotation and the switch in afterViews. Any other number makes
     * the dialog dismiss itself.
     */
    public static final int DUEL_LOST = 0;
    public static final int DUEL_WON = 1;
    public static final int DUEL_DRAWN = 2;
    public static final int REACHED_DESTINATION = 3;
    public static final int REWARD = 4;
    public static final int DOUBLE_REWARD = 5;

    @ViewById(R.id.result_dialog_global_points_count)
    TextView pointsCount;
    @ViewById(R.id.result_dialog_global_points_suffix)
    TextView pointsCountSuffix;
    @ViewById(R.id.result_dialog_points_image_layout)
    RelativeLayout pointsImageLayout;
    @ViewById(R.id.result_dialog_message_content_image_number)
    TextView numberAtCircleText;
    @ViewById(R.id.result_dialog_total_balance)
    TextView totalBalanceText;
    @ViewById(R.id.result_dialog_title)
    TextView title;
    @ViewById(R.id.result_dialog_subtitle)
    TextView subtitle;
    @ViewById(R.id.result_dialog_points_layout)
    LinearLayout pointsLayout;
    @ViewById(R.id.result_dialog_message_main)
    TextView messageMain;
    @ViewById(R.id.result_dialog_message_sub)
    TextView messageSub;
    @ViewById(R.id.result_dialog_message_lost_duel)
    TextView messageLostDuel;
    @ViewById(R.id.result_dialog_message_content_image)
    ImageView messageContent;
    @ViewById(R.id.result_dialog_reward_layout)
    RelativeLayout rewardImageLayout;
    @ViewById(R.id.result_dialog_reward_title)
    TextView rewardTitleView;
    @ViewById(R.id.result_dialog_social_message)
    TextView shareMessage;
    @ViewById(R.id.result_dialog_message_reward_image)
    ImageView rewardImageView;
    @ViewById(R.id.result_dialog_check_leaderboard)
    TextView checkLeaderboard;
    @ViewById(R.id.result_dialog_social_facebook)
    View facebookIcon;
    @ViewById(R.id.result_dialog_social_twitter)
    View twitterIcon;
    @ViewById(R.id.result_dialog_message_recycler)
    RecyclerView recyclerView;
    @ViewById(R.id.result_dialog_contact_us)
    TextView contactUs;

    @ColorRes(R.color.primary_background)
    int white;
    /**
     * Title colour applied only in the lost-duel layout.
     */
    @ColorRes(R.color.flat_pink)
    int flatPinkColor;

    /**
     * Attached to the recycler only when the leaderboard link is tapped.
     */
    @Bean
    MainLeaderboardAdapter leaderboardAdapter;
    @Bean(GlideImageManager.class)
    ImageManager imageManager;
    @Bean(LeaderboardProviderImpl.class)
    LeaderboardProvider leaderboardProvider;

    /**
     * Optional callback; while it is null, dismissal notifies nobody.
     */
    private DismissListener dismissListener;

    @Click(R.id.result_dialog_exit)
    public void onExitClick() {
        dismiss();
    }

    @Click(R.id.result_dialog_check_leaderboard)
    public void onCheckLeaderBoardClick() {
        showLeaderboard();
    }

    @Click(R.id.result_dialog_contact_us)
    public void onContactClick() {
        // Launches the contact screen from the host activity rather than from the dialog.
        getActivity().startActivity(ContactActivity_.intent(getActivity()).get());
    }

    @Click(R.id.result_dialog_social_facebook)
    public void shareOnFacebook() {
        // TODO implement facebook sharing
    }

    @Click(R.id.result_dialog_social_twitter)
    public void tweet() {
        // TODO implement twitter sharing
    }

    /**
     * Tapping the points area closes the dialog just as the exit button does.
     */
    @Click(R.id.result_dialog_points_layout)
    public void onPointsLayoutClick() {
        dismiss();
    }

    /**
     * Source-retained annotation that limits newInstance's mode to the six constants above. It is
     * not checked at run time, which is why afterViews has a default branch.
     */
    @IntDef({DUEL_LOST, DUEL_WON, DUEL_DRAWN, REACHED_DESTINATION, REWARD, DOUBLE_REWARD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ResultMode {
    }

    /**
     * The three values become fragment arguments, so they are still readable when the framework
     * recreates the fragment.
     */
    public static ChallengeResultDialog newInstance(@ResultMode int mode, int pointsGain,
                                                    long totalPointsBalance) {
        return ChallengeResultDialog_
            .builder()
            .arg(MODE, mode)
            .arg(POINTS_GAIN, pointsGain)
            .arg(TOTAL_BALANCE, totalPointsBalance)
            .build();
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The title bar is removed here because a window feature must be requested before the
        // dialog's content is set.
        Dialog resultDialog = super.onCreateDialog(savedInstanceState);
        resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return resultDialog;
    }

    @AfterViews
    public void afterViews() {
        DialogRoundedCorners.fixDialogWindow(this);
        // Social icons are shown only when hideOnRelease returns false.
        showSocialIcons(!(BuildFlavorHelper.hideOnRelease()));
        // A missing MODE key reads as 0 and so falls into DUEL_LOST.
        int mode = getArguments().getInt(MODE);

        switch (mode) {
            case DUEL_LOST:
                setFail();
                break;
            case DUEL_WON:
                setWon();
                break;
            case DUEL_DRAWN:
                setDraw();
                break;
            case REACHED_DESTINATION:
                setReachedDestination();
                break;
            case REWARD: {
                // Both reward modes pass the same localized title.
                setRewardGained(getString(R.string.your_reward));
                break;
            }
            case DOUBLE_REWARD: {
                setDoubleReward(getString(R.string.your_reward));
                break;
            }
            default: {
                // Unknown mode: the dialog closes right after its views are bound.
                dismiss();
                break;
            }
        }
    }

    /**
     * Duel won: shows the balance, the win text, the points gained and the success image with the
     * gained number in the circle. The leaderboard link appears only when hideOnRelease is false
     * and a connection exists.
     */
    private void setWon() {
        setGlobalPoints();
        title.setText(R.string.challenge_result_yeah);
        messageMain.setText(R.string.challenge_result_you_won_duel);
        messageLostDuel.setVisibility(GONE);
        showPointsGain();
        setSuccessImage();

        if (!BuildFlavorHelper.hideOnRelease()) {
            showLeaderboardButton();
        }
    }

    /**
     * Same layout as a win, but with a pink title, the lost-duel note and the fail image. This
     * mode leaves the circle number unset.
     */
    private void setFail() {
        setGlobalPoints();
        title.setTextColor(flatPinkColor);
        title.setText(R.string.challenge_result_ooops);
        messageMain.setText(R.string.challenge_result_you_lost);
        messageLostDuel.setVisibility(VISIBLE);
        setFailImageContent();
        showPointsGain();
        if (!BuildFlavorHelper.hideOnRelease()) {
            showLeaderboardButton();
        }
    }

    /**
     * Differs from setWon only in its title and main message strings.
     */
    private void setDraw() {
        setGlobalPoints();
        title.setText(R.string.challenge_result_wow);
        messageMain.setText(R.string.challenge_result_draw);
        messageLostDuel.setVisibility(GONE);
        showPointsGain();
        setSuccessImage();
        if (!BuildFlavorHelper.hideOnRelease()) {
            showLeaderboardButton();
        }
    }

    /**
     * Hides the points section and shows the v1 icon. The share text appears only when
     * hideOnRelease is false.
     */
    private void setReachedDestination() {
        title.setText(R.string.challenge_result_hooray);
        messageMain.setText(R.string.challenge_result_destination_reached);
        // TODO get proper message
        messageSub.setText(R.string.lorem);
        messageLostDuel.setVisibility(GONE);
        imageManager.load(R.drawable.icon_v1, messageContent);
        pointsLayout.setVisibility(GONE);
        if (!BuildFlavorHelper.hideOnRelease()) {
            showShareMessage(R.string.challenge_result_share_destination_reached);
        }

    }

    /**
     * Hides both points layouts and shows the badge inside the reward layout, so no balance or
     * gained-points text is set in this mode.
     */
    private void setRewardGained(String rewardTitle) {
        title.setText(R.string.challenge_result_wow);
        messageMain.setText(R.string.challenge_result_reward);
        // TODO get proper message
        messageSub.setText(R.string.lorem);
        messageLostDuel.setVisibility(GONE);
        pointsLayout.setVisibility(GONE);
        pointsImageLayout.setVisibility(GONE);
        rewardImageLayout.setVisibility(VISIBLE);
        rewardTitleView.setText(rewardTitle);
        imageManager.load(R.drawable.badge, rewardImageView);
    }

    /**
     * Shows the balance, the reward layout and the success image together. setSuccessImage also
     * fills the circle number from POINTS_GAIN.
     */
    private void setDoubleReward(String rewardTitle) {
        setGlobalPoints();
        title.setText(R.string.challenge_result_wow);
        rewardImageLayout.setVisibility(VISIBLE);
        messageMain.setText(R.string.challenge_result_double_reward);
        // This text stays on screen because this mode never calls showPointsGain, which would
        // overwrite messageSub.
        messageSub.setText(R.string.challenge_result_points_and_reward);
        imageManager.load(R.drawable.succes_screen_pt, messageContent);
        rewardTitleView.setText(rewardTitle);
        setSuccessImage();
        if (!BuildFlavorHelper.hideOnRelease()) {
            showLeaderboardButton();
        }
    }


    private void setSuccessImage() {
        imageManager.load(R.drawable.succes_screen_pt, messageContent);
        // The circle shows the raw points gained; for example, a POINTS_GAIN of 15 shows "15".
        numberAtCircleText.setText(String.valueOf(getArguments().getInt(POINTS_GAIN)));
    }


    private void setFailImageContent() {
        imageManager.load(R.drawable.ooops_icon, messageContent);
    }

    private void setGlobalPoints() {
        pointsCount.setText(String.valueOf(getArguments().getLong(TOTAL_BALANCE)));
        // Plural quantity is 1 for balances of 1 or less and 2 for anything larger. For example, a
        // balance of 1 picks quantity 1 and a balance of 7 picks 2.
        int i = 1;
        if (getArguments().getLong(TOTAL_BALANCE) > 1) {
            i = 2;
        }
        // The leading space separates the suffix from the number shown in pointsCount.
        String totalPointsSuffix = " " + getActivity().getResources()
            .getQuantityString(R.plurals.challenge_result_points, i);
        pointsCountSuffix.setText(totalPointsSuffix);
    }

    private void showPointsGain() {
        // The gained points serve as both the plural quantity and the format argument. So 1
        // selects the singular form, and 5 selects the plural form with "5" filled in.
        String pointsGainString = getActivity().getResources()
            .getQuantityString(R.plurals.challenge_result_you_lost_points,
                getArguments().getInt(POINTS_GAIN),
                getArguments().getInt(POINTS_GAIN));
        messageSub.setText(pointsGainString);
    }

    /**
     * Callers check hideOnRelease before calling this.
     */
    private void showShareMessage(int shareMessageId) {
        shareMessage.setVisibility(VISIBLE);
        shareMessage.setText(shareMessageId);
    }


    /**
     * The connection is queried twice: once for the log line and once to decide. The link is
     * revealed only when a connection is reported.
     */
    private void showLeaderboardButton() {
        Log.d(TAG, "Is connecting or connected: "
            + NetworkStateBroadcastReceiver.isConnAvailable(getActivity()));
        if (NetworkStateBroadcastReceiver.isConnAvailable(getActivity())) {
            Log.d(TAG, "Connection available");
            checkLeaderboard.setVisibility(VISIBLE);
        }

    }

    private void showLeaderboard() {
        // INVISIBLE rather than GONE keeps the space of the message image and the link reserved
        // while the leaderboard loads.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(leaderboardAdapter);
        messageContent.setVisibility(View.INVISIBLE);
        checkLeaderboard.setVisibility(View.INVISIBLE);
        if (!BuildFlavorHelper.hideOnRelease()) {
            showShareMessage(R.string.challenge_result_share_position);
        }

        // Math.min keeps subList within bounds. Five items become the first three, two items stay
        // two, and an empty list maps to an empty list instead of throwing.
        leaderboardProvider
            .getUserLeaderboard()
            // show at most the top three entries
            .map(leaderboardItems -> leaderboardItems.subList(0, Math.min(3, leaderboardItems.size())))
            .subscribe(leaderboardItems -> {
                leaderboardAdapter.setDialogFragment(true);
                leaderboardAdapter.setData(leaderboardItems);
                // The recycler becomes visible only after the adapter has received its data.
                recyclerView.setVisibility(VISIBLE);
            }, throwable -> {
                // On failure the recycler stays hidden and the leaderboard link stays invisible.
                Log.e(TAG, "Show leaderboard error: " + throwable.getMessage());
                // The error image goes where the message was hidden for the leaderboard.
                messageContent.setVisibility(VISIBLE);
                imageManager.load(R.drawable.wrong, messageContent);
            });
    }

    private void showSocialIcons(boolean show) {
        // GONE rather than INVISIBLE, so hidden icons take up no space.
        facebookIcon.setVisibility(show ? VISIBLE : GONE);
        twitterIcon.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass handling runs first, then the listener is notified if one is set.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface DismissListener {
        void onDismiss();
    }
}

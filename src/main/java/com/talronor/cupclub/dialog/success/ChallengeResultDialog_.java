/*
 * Extends ChallengeResultDialog with the plumbing its fields and click handlers rely on. Colours
 * and helper instances are assigned during onCreate, the layout is inflated in onCreateView, and
 * view fields are looked up and click listeners attached once the view exists. Control runs
 * onCreate → onCreateView → onViewCreated → onViewChanged → afterViews, so afterViews in the
 * parent sees every view field already set, or null where the layout lacks that id. onDestroyView
 * clears the content view and every view field. Instances are built through builder(), which
 * attaches the argument bundle.
 */
package com.talronor.cupclub.dialog.success;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.images.GlideImageManager_;
import com.talronor.cupclub.leaderboard.LeaderboardProviderImpl_;
import com.talronor.cupclub.leaderboard.MainLeaderboardAdapter_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChallengeResultDialog_ extends ChallengeResultDialog
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier: init_ registers this fragment on it, and onViewCreated fires it so
     * that onViewChanged runs.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this fragment's notifier the current one while init_ runs, so the
        // registration inside init_ lands on it; the previous notifier is put back after
        // super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // init_ runs before super.onCreate, so the colours and helper instances are already
        // assigned when the parent's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // contentView_ is null before onCreateView and again after onDestroyView, so lookups in
        // those windows return null instead of throwing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; only when it returns null is challenge_result_dialog
        // inflated here, with attachToRoot false because the fragment manager adds the returned
        // view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.challenge_result_dialog, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every view reference once the hierarchy is gone, so handlers that run later see
        // null rather than detached views, and those views can be released.
        contentView_ = null;
        this.title = null;
        this.subtitle = null;
        this.messageMain = null;
        this.messageLostDuel = null;
        this.messageSub = null;
        this.messageContent = null;
        this.recyclerView = null;
        this.totalBalanceText = null;
        this.numberAtCircleText = null;
        this.checkLeaderboard = null;
        this.contactUs = null;
        this.pointsLayout = null;
        this.pointsCount = null;
        this.pointsCountSuffix = null;
        this.pointsImageLayout = null;
        this.rewardImageLayout = null;
        this.rewardImageView = null;
        this.rewardTitleView = null;
        this.shareMessage = null;
        this.facebookIcon = null;
        this.twitterIcon = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getActivity is non-null here because onCreate runs on an attached fragment; both colours
        // are read once and kept as plain ints.
        flatPinkColor = ContextCompat.getColor(getActivity(), R.color.flat_pink);
        white = ContextCompat.getColor(getActivity(), R.color.primary_background);
        // Each helper is obtained with the activity as context; whether getInstance_ shares or
        // creates an instance is up to those classes.
        imageManager = GlideImageManager_.getInstance_(getActivity());
        leaderboardProvider = LeaderboardProviderImpl_.getInstance_(getActivity());
        leaderboardAdapter = MainLeaderboardAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged on this fragment, which binds the fields and then calls afterViews;
        // running it after super.onViewCreated keeps the parent's own work ahead of the binding.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChallengeResultDialog_.FragmentBuilder_ builder() {
        return new ChallengeResultDialog_.FragmentBuilder_();
    }

    /**
     * Each cast assumes that an id, when present, belongs to a view of that type; a missing id
     * leaves the field null.
     */
    public void onViewChanged(HasViews hasViews) {
        title = ((TextView) hasViews.findViewById(R.id.result_dialog_title));
        subtitle = ((TextView) hasViews.findViewById(R.id.result_dialog_subtitle));
        messageMain = ((TextView) hasViews.findViewById(R.id.result_dialog_message_main));
        messageLostDuel = ((TextView) hasViews.findViewById(R.id.result_dialog_message_lost_duel));
        messageSub = ((TextView) hasViews.findViewById(R.id.result_dialog_message_sub));
        messageContent = ((ImageView) hasViews.findViewById(R.id.result_dialog_message_content_image));
        recyclerView = ((RecyclerView) hasViews.findViewById(R.id.result_dialog_message_recycler));
        totalBalanceText = ((TextView) hasViews.findViewById(R.id.result_dialog_total_balance));
        numberAtCircleText = ((TextView) hasViews.findViewById(R.id.result_dialog_message_content_image_number));
        checkLeaderboard = ((TextView) hasViews.findViewById(R.id.result_dialog_check_leaderboard));
        contactUs = ((TextView) hasViews.findViewById(R.id.result_dialog_contact_us));
        pointsLayout = ((LinearLayout) hasViews.findViewById(R.id.result_dialog_points_layout));
        pointsCount = ((TextView) hasViews.findViewById(R.id.result_dialog_global_points_count));
        pointsCountSuffix = ((TextView) hasViews.findViewById(R.id.result_dialog_global_points_suffix));
        pointsImageLayout = ((RelativeLayout) hasViews.findViewById(R.id.result_dialog_points_image_layout));
        rewardImageLayout = ((RelativeLayout) hasViews.findViewById(R.id.result_dialog_reward_layout));
        rewardImageView = ((ImageView) hasViews.findViewById(R.id.result_dialog_message_reward_image));
        rewardTitleView = ((TextView) hasViews.findViewById(R.id.result_dialog_reward_title));
        shareMessage = ((TextView) hasViews.findViewById(R.id.result_dialog_social_message));
        facebookIcon = hasViews.findViewById(R.id.result_dialog_social_facebook);
        twitterIcon = hasViews.findViewById(R.id.result_dialog_social_twitter);
        {
            // The exit view is wired here but not kept in a field.
            View view = hasViews.findViewById(R.id.result_dialog_exit);
            // Each listener is attached only when its view exists, so a layout without one of
            // these ids just loses that action instead of failing.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View view) {
                        ChallengeResultDialog_.this.onExitClick();
                    }

                }
                );
            }
        }
        if (checkLeaderboard!= null) {
            checkLeaderboard.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChallengeResultDialog_.this.onCheckLeaderBoardClick();
                }

            }
            );
        }
        if (contactUs!= null) {
            contactUs.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChallengeResultDialog_.this.onContactClick();
                }

            }
            );
        }
        if (pointsLayout!= null) {
            pointsLayout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChallengeResultDialog_.this.onPointsLayoutClick();
                }

            }
            );
        }
        if (facebookIcon!= null) {
            facebookIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChallengeResultDialog_.this.shareOnFacebook();
                }

            }
            );
        }
        if (twitterIcon!= null) {
            twitterIcon.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChallengeResultDialog_.this.tweet();
                }

            }
            );
        }
        // Called last, after every field and listener is in place.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ChallengeResultDialog_.FragmentBuilder_, ChallengeResultDialog>
    {


        /**
         * Creates the subclass rather than the parent, so the lifecycle wiring above applies, and
         * hands it the argument bundle the builder collected.
         */
        @Override
        public ChallengeResultDialog build() {
            ChallengeResultDialog_ fragment_ = new ChallengeResultDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

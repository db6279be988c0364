/*
 * The generated LobbyFragment subclass. In onCreate it registers itself for view binding, reads
 * the gameType argument and obtains the presenter. After onViewCreated it binds views, wires the
 * start button and runs the @AfterViews methods. onDestroyView clears the view references, which
 * are bound again when the view is next created. The nested builder creates instances with the
 * gameType argument set.
 */
package com.talronor.cupclub.challenges.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.challenges.GameType;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LobbyFragment_
        extends LobbyFragment
        implements HasViews, OnViewChangedListener {

    public static final String GAME_TYPE_ARG = "gameType";
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this fragment's notifier so the registration in init_ lands on it. The previous
        // notifier is restored afterwards, so other components keep theirs.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, since contentView_ is only set
        // in between.
        return (contentView_ == null) ? null : contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the layout itself when the base class supplies no view.
        // attachToRoot is false because the framework adds the view to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_challange_common_start, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so they do not outlive the destroyed view; onViewChanged binds
        // them again for the next view.
        contentView_ = null;
        taskTV = null;
        descriptionTV = null;
        additionalDescriptionText = null;
        challengeImageView = null;
        getStartedButton = null;
        mainContainer = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // The presenter comes from the generated LobbyPresenter_ factory, called with the current
        // activity.
        presenter = LobbyPresenter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after super.onViewCreated, so the presenter is already attached when
        // initPresenter starts it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        taskTV = ((TextView) hasViews.findViewById(R.id.challange_task));
        descriptionTV = ((TextView) hasViews.findViewById(R.id.challange_description));
        additionalDescriptionText = ((TextView) hasViews.findViewById(R.id.challenge_additional_conditions_text));
        challengeImageView = ((ImageView) hasViews.findViewById(R.id.challenge_image));
        getStartedButton = ((TextView) hasViews.findViewById(R.id.get_started_btn));
        mainContainer = ((LinearLayout) hasViews.findViewById(R.id.challenge_main_container));
        // Skips the listener if the layout has no such button.
        if (getStartedButton != null) {
            getStartedButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LobbyFragment_.this.getStarted();
                }
            });
        }
        {
            // The @AfterViews methods run here: the presenter starts, then the margin adjustment
            // is scheduled for the next layout pass.
            initPresenter();
            pinButtonToImage();
        }
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        if (args_ != null) {
            // gameType keeps its current value when the arguments lack this key.
            if (args_.containsKey(GAME_TYPE_ARG)) {
                gameType = ((GameType) args_.getSerializable(GAME_TYPE_ARG));
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<FragmentBuilder_, LobbyFragment> {

        @Override
        public LobbyFragment build() {
            LobbyFragment_ fragment_ = new LobbyFragment_();
            // Hands over the builder's bundle, so gameType is read back in onCreate through
            // injectFragmentArguments_.
            fragment_.setArguments(args);
            return fragment_;
        }

        public LobbyFragment_.FragmentBuilder_ gameType(GameType gameType) {
            args.putSerializable(GAME_TYPE_ARG, gameType);
            return this;
        }
    }
}

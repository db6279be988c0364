/*
 * Subclass that carries out the wiring described by ChallengesDevFragment's annotations. In
 * onCreate, before super.onCreate, it sets the preferences, finder and logger fields, registers
 * for view notifications and builds the logger dialog. onCreateView keeps the root view so
 * findViewById can search it. After onViewCreated, the notifier calls onViewChanged, which binds
 * the radio group, attaches click and checked-change listeners that forward to the parent's
 * handlers, and then restores the saved connection type. Instances are made through builder().
 */
package com.talronor.cupclub.challenges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import com.talronor.cupclub.R;
import com.talronor.cupclub.challenges.common.ChallengePreferences_;
import com.talronor.cupclub.utils.views.loggerdialog.Logger_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ChallengesDevFragment_ extends ChallengesDevFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * One notifier per instance. onCreate swaps it in for a moment so that the registration in
     * init_ lands on this fragment's notifier.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was active. It is put back after
        // super.onCreate, so this one is active only during creation.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so the injected fields and the logger dialog exist before
        // the parent's lifecycle code runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so view lookups outside that
        // window find nothing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used if it returns one. Otherwise the layout is inflated with
        // attachToRoot false, because the fragment manager adds the view to the container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_dev_challenges, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both are cleared so the destroyed view hierarchy is not held. The radio group is bound
        // again in the next onViewChanged.
        contentView_ = null;
        radioGroup = null;
    }

    private void init_(Bundle savedInstanceState) {
        challengePreferences = new ChallengePreferences_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        challengeFinder = ChallengeManager_.getInstance_(getActivity());
        logger = Logger_.getInstance_(getActivity());
        // Called last, as @AfterInject requires, so the logger dialog is built only after the
        // fields above are set.
        initLoggerDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on the listeners registered with this notifier, which here is
        // this fragment.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through this class's findViewById, so they search contentView_. A view
        // missing from the layout comes back null and gets no listener.
        radioGroup = ((RadioGroup) hasViews.findViewById(R.id.button_radio_group));
        View view_button_game_quiz = hasViews.findViewById(R.id.button_game_quiz);
        View view_button_game_puzzle = hasViews.findViewById(R.id.button_game_puzzle);
        View view_button_game_memo = hasViews.findViewById(R.id.button_game_memo);
        View view_button_game_details = hasViews.findViewById(R.id.button_game_details);
        View view_button_log = hasViews.findViewById(R.id.button_log);
        // All three radio buttons share one handler, checkGameCheckSelection, which branches on
        // the button id.
        CompoundButton view_button_socket = ((CompoundButton) hasViews.findViewById(R.id.button_socket));
        CompoundButton view_button_bluetooth = ((CompoundButton) hasViews.findViewById(R.id.button_bluetooth));
        CompoundButton view_button_bot = ((CompoundButton) hasViews.findViewById(R.id.button_bot));
        if (view_button_game_quiz!= null) {
            view_button_game_quiz.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChallengesDevFragment_.this.playQuizGame();
                }

            }
            );
        }
        if (view_button_game_puzzle!= null) {
            view_button_game_puzzle.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChallengesDevFragment_.this.playPuzzleGame();
                }

            }
            );
        }
        if (view_button_game_memo!= null) {
            view_button_game_memo.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChallengesDevFragment_.this.playMemoGame();
                }

            }
            );
        }
        if (view_button_game_details!= null) {
            view_button_game_details.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChallengesDevFragment_.this.playDetailsGame();
                }

            }
            );
        }
        if (view_button_log!= null) {
            view_button_log.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ChallengesDevFragment_.this.showLog();
                }

            }
            );
        }
        if (view_button_socket!= null) {
            view_button_socket.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    ChallengesDevFragment_.this.checkGameCheckSelection(compoundButton, b);
                }

            }
            );
        }
        if (view_button_bluetooth!= null) {
            view_button_bluetooth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    ChallengesDevFragment_.this.checkGameCheckSelection(compoundButton, b);
                }

            }
            );
        }
        if (view_button_bot!= null) {
            view_button_bot.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {


                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    ChallengesDevFragment_.this.checkGameCheckSelection(compoundButton, b);
                }

            }
            );
        }
        // Runs after the listeners are attached, so checking the stored button fires
        // checkGameCheckSelection, which saves the same value back to preferences.
        setConnectionType();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder < FragmentBuilder_, ChallengesDevFragment >
    {


        @Override
        public ChallengesDevFragment build() {
            ChallengesDevFragment_ fragment_ = new ChallengesDevFragment_();
            // args is the bundle collected by the FragmentBuilder base class, and it becomes the
            // fragment's arguments.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

/*
 * Sets up the leaderboard screen's view, resources and collaborators, then binds its widgets. In
 * onCreate, init_ loads drawables, colours, presenter and adapters while this fragment's own
 * notifier is temporarily the current one. onCreateView supplies the content view, and
 * onViewCreated fires the notifier, which calls onViewChanged to look up each widget before
 * initViews runs. onDestroyView clears every view reference so the next view creation binds fresh
 * widgets.
 */
package com.talronor.cupclub.leaderboard;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talronor.cupclub.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LeaderboardMainFragment_
    extends LeaderboardMainFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Root of the current view hierarchy; null before onCreateView and after onDestroyView, which
     * makes findViewById return null outside that window.
     */
    private View contentView_;
    /**
     * Holds the listeners registered during init_ and tells them when the view exists; this
     * fragment registers itself there.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The swap makes registerOnViewChangedListener inside init_ attach to this fragment's
        // notifier, and restoring the previous notifier afterwards keeps later registrations
        // elsewhere from landing here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate, so resources, presenter and adapters are already set when
        // the superclass's onCreate runs.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the leaderboard layout only when the superclass supplies no
        // view; attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_leaderboard_main, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each widget field is nulled so the fragment keeps no reference to the destroyed
        // hierarchy; onViewChanged fills them again after the next onCreateView.
        contentView_ = null;
        mainRadioButton = null;
        championsRadioButton = null;
        luckyWinsRadioButton = null;
        leadersRecycler = null;
        mainRecycler = null;
        header = null;
        tabLayout = null;
        titleHolder = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with whichever notifier is current, which onCreate has set to
        // onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        leftRadioButton = ContextCompat.getDrawable(getActivity(), R.drawable.radio_button_rounded_left);
        middleRadioButton = ContextCompat.getDrawable(getActivity(), R.drawable.radio_button_middle);
        rightRadioButton = ContextCompat.getDrawable(getActivity(), R.drawable.radio_button_rounded_right);
        leftRadioButtonSelected = ContextCompat.getDrawable(getActivity(), R.drawable.radio_button_rounded_left_selected);
        middleRadioButtonSelected = ContextCompat.getDrawable(getActivity(), R.drawable.radio_button_middle_selected);
        rightRadioButtonSelected = ContextCompat.getDrawable(getActivity(), R.drawable.radio_button_rounded_right_selected);
        whiteColor = ContextCompat.getColor(getActivity(), R.color.white);
        greenColor = ContextCompat.getColor(getActivity(), R.color.primary);
        // Each getInstance_ call here builds a new presenter or adapter, so every fragment
        // instance gets its own set, all bound to the hosting activity.
        presenter = LeaderboardPresenter_.getInstance_(getActivity());
        leadersAdapter = LeadersAdapter_.getInstance_(getActivity());
        mainLeaderboardAdapter = MainLeaderboardAdapter_.getInstance_(getActivity());
        championsAdapter = ChampionsAdapter_.getInstance_(getActivity());
        luckyWinsAdapter = LuckyWinsAdapter_.getInstance_(getActivity());
        initContent();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view is returned from onCreateView, so the lookups in onViewChanged find
        // widgets inside contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static LeaderboardMainFragment_.FragmentBuilder_ builder() {
        return new LeaderboardMainFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // The hasViews passed in is this fragment, so each lookup goes through the findViewById
        // override above and returns null if the layout lacks that id.
        mainRadioButton = ((RadioButton) hasViews.findViewById(R.id.leaderboard_radio_points));
        championsRadioButton = ((RadioButton) hasViews.findViewById(R.id.leaderboard_radio_champions));
        luckyWinsRadioButton = ((RadioButton) hasViews.findViewById(R.id.leaderboard_radio_lucky_wins));
        leadersRecycler = ((RecyclerView) hasViews.findViewById(R.id.leaderboard_leaders_recycler));
        mainRecycler = ((RecyclerView) hasViews.findViewById(R.id.leaderboard_recycler));
        header = ((LinearLayout) hasViews.findViewById(R.id.leaderboard_header_container));
        tabLayout = ((RelativeLayout) hasViews.findViewById(R.id.leaderboard_tab));
        titleHolder = ((TextView) hasViews.findViewById(R.id.leaderboard_season_title));
        // Called last, so initViews sees every widget field already assigned.
        initViews();
    }

    /**
     * Builder that collects arguments and produces a configured fragment instance.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<LeaderboardMainFragment_.FragmentBuilder_, LeaderboardMainFragment>
    {


        @Override
        public LeaderboardMainFragment build() {
            LeaderboardMainFragment_ fragment_ = new LeaderboardMainFragment_();
            // args is the bundle accumulated by the FragmentBuilder base class, so the fragment
            // receives whatever was set on the builder before build.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

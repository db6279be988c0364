package com.talronor.cupclub.challenges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.views.CardsViewPager;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects the pager adapter and the presenter and binds the views of ChallengesFragment. Create it
 * through builder() or by class name, not by instantiating ChallengesFragment directly.
 */
public final class ChallengesFragment_ extends ChallengesFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is current while init_ registers the listener; the previous one
        // is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_challenges, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the destroyed hierarchy; onViewChanged binds the views again.
        contentView_ = null;
        viewPager = null;
        mainContainer = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        pagerAdapter = ChallengesPagerAdapter_.getInstance_(getActivity());
        presenter = ChallengeChooserPresenter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds the views, then runs initDialog and initViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ChallengesFragment_.FragmentBuilder_ builder() {
        return new ChallengesFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((CardsViewPager) hasViews.findViewById(R.id.challenges_view_pager));
        mainContainer = ((ViewGroup) hasViews.findViewById(R.id.fragment_challenges_main_container));
        initDialog();
        initViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ChallengesFragment_.FragmentBuilder_, ChallengesFragment>
    {


        @Override
        public ChallengesFragment build() {
            ChallengesFragment_ fragment_ = new ChallengesFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

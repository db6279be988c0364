/*
 * Wraps TutorialFragment. During onCreate it sets the preferences, the toolbar height, the adapter
 * and the presenter, and then calls checkFirstLaunch, all before any view exists. When the view is
 * created, the notifier binds the pager, indicator, container and both buttons, attaches the skip
 * and next clicks, and calls initPager. onDestroyView clears the view fields, while the injected
 * objects stay set.
 */
package com.talronor.cupclub.tutorial;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talronor.cupclub.MainPreferences_;
import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.viewpager.BaseViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects the adapter, presenter, preferences and padding before onCreate, and binds the views and
 * both clicks once the view exists.
 */
public final class TutorialFragment_
    extends TutorialFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Only while this notifier is current does the registration in init_ reach it. The
        // previous notifier is restored right after the base onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView and after onDestroyView.
     */
    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // The tutorial layout is inflated only when the base onCreateView returns null.
            contentView_ = inflater.inflate(R.layout.fragment_tutorial, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // All five view fields are cleared so that nothing keeps the destroyed view tree until the
        // next onViewChanged binds it again.
        contentView_ = null;
        viewPager = null;
        nextButton = null;
        indicator = null;
        skipButton = null;
        container = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // getResources needs the fragment to be attached, which it is during onCreate.
        Resources resources_ = this.getResources();
        mainPreferences = new MainPreferences_(getActivity());
        // getDimension gives the size in pixels for the current display, as a float.
        toolbarHeight = resources_.getDimension(R.dimen.toolbar_and_status_bar_height);
        tutorialAdapter = TutorialAdapter_.getInstance_(getActivity());
        presenter = TutorialPresenter_.getInstance_(getActivity());
        // checkFirstLaunch runs last in init_, so the preferences, adapter and presenter are set
        // when it runs, but no view is bound yet.
        checkFirstLaunch();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TutorialFragment_.FragmentBuilder_ builder() {
        return new TutorialFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        viewPager = ((BaseViewPager) hasViews.findViewById(R.id.fragment_tutorial_view_pager));
        nextButton = ((TextView) hasViews.findViewById(R.id.fragment_tutorial_next));
        indicator = ((CirclePageIndicator) hasViews.findViewById(R.id.fragment_tutorial_indicator));
        skipButton = ((TextView) hasViews.findViewById(R.id.fragment_tutorial_skip));
        container = ((LinearLayout) hasViews.findViewById(R.id.fragment_tutorial_container));
        // Each listener is guarded by a null check, so a layout without one of the buttons still
        // binds everything else.
        if (skipButton != null) {
            skipButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Clicks are forwarded to the base handlers through the outer instance.
                    TutorialFragment_.this.onSkipClicked();
                }
            });
        }
        if (nextButton != null) {
            nextButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    TutorialFragment_.this.onNextClicked();
                }
            });
        }
        // initPager runs only after all five views are bound and both click listeners are set.
        initPager();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TutorialFragment_.FragmentBuilder_, TutorialFragment>
    {

        @Override
        public TutorialFragment build() {
            // The builder's arguments are set on the new subclass instance before it is returned.
            TutorialFragment_ fragment_ = new TutorialFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

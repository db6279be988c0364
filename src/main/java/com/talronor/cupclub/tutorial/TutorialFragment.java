/*
 * Shows the tutorial as a swipeable pager with page dots, a Next/Finish button and a Skip button.
 * Once the views are bound, initPager wires the adapter, transformer and indicator. It then
 * attaches the fragment to the presenter, asks the presenter at once to record that the tutorial
 * was seen, and tells the starter listener it is attached. The Next button's label doubles as
 * state: page changes set it to Next or Finish, and clicks branch on that label. Ending the
 * tutorial, by Skip or Finish, tells the listener it detached and, inside MainActivity, asks it to
 * show its first fragments.
 */
package com.talronor.cupclub.tutorial;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talronor.cupclub.MainActivity;
import com.talronor.cupclub.MainPreferences_;
import com.talronor.cupclub.R;
import com.talronor.cupclub.starter.StarterFragmentListener;
import com.talronor.cupclub.utils.BuildFlavorHelper;
import com.talronor.cupclub.utils.viewpager.BaseViewPager;
import com.talronor.cupclub.utils.viewpager.DepthPageTransformer;
import com.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DimensionRes;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.fragment_tutorial)
public class TutorialFragment extends Fragment implements TutorialContract.TutorialView {

    public static final String TAG = TutorialFragment.class.getSimpleName();

    @ViewById(R.id.fragment_tutorial_view_pager)
    BaseViewPager viewPager;
    @ViewById(R.id.fragment_tutorial_next)
    TextView nextButton;
    @ViewById(R.id.fragment_tutorial_indicator)
    CirclePageIndicator indicator;
    @ViewById(R.id.fragment_tutorial_skip)
    TextView skipButton;
    @ViewById(R.id.fragment_tutorial_container)
    LinearLayout container;

    @DimensionRes(R.dimen.toolbar_and_status_bar_height)
    float toolbarHeight;

    @Bean TutorialAdapter tutorialAdapter;
    @Bean(TutorialPresenter.class) TutorialContract.Presenter presenter;

    /**
     * Set through setStarterFragmentListener and may stay null, so every use is null-checked.
     */
    private StarterFragmentListener starterFragmentListener;
    private boolean isFirstRun;

    @Pref MainPreferences_ mainPreferences;

    @Click(R.id.fragment_tutorial_skip)
    void onSkipClicked() {
        endTutorial();
    }

    @Click(R.id.fragment_tutorial_next)
    void onNextClicked() {
        // The label decides the action: Next moves on one page, Finish ends the tutorial, and any
        // other text does nothing.
        if (nextButton.getText().toString().equals(getString(R.string.next))) {
            showNextPage();
        } else if (nextButton.getText().toString().equals(getString(R.string.finish))) {
            endTutorial();
        }
    }

    @AfterViews
    void initPager() {
        viewPager.setAdapter(tutorialAdapter);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        indicator.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Fires both for swipes and for showNextPage, which keeps the button label and
                // Skip visibility in step with the page shown.
                setFinishButton(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // attachView must run before saveHasSeen, because the presenter binds its error callback
        // to the view it holds at that moment.
        presenter.attachView(this);
        presenter.saveHasSeen();
        if (starterFragmentListener != null) {
            starterFragmentListener.onAttached(TAG);
        }
    }

    @Override public void showError(Throwable throwable) {
        if (BuildFlavorHelper.onlyDebugMode()) {
            Toast.makeText(getContext(), throwable.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @AfterInject
    void checkFirstLaunch() {
    }

    @Override public void onStart() {
        super.onStart();
        // The first-run path inside MainActivity hides the toolbar. Otherwise the content is
        // pushed below the toolbar and Skip is hidden. onStop undoes whichever branch ran here.
        if (isFirstRun && (getActivity() instanceof MainActivity)) {
            ((MainActivity) getActivity()).showToolbar(false);
        } else {
            // The cast truncates the dimension, so 80.75 px becomes 80.
            container.setPadding(0, (int) toolbarHeight, 0, 0);
            skipButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        // Mirrors onStart, so a stopped fragment leaves the toolbar shown, the padding cleared and
        // Skip visible. It runs before super.onStop.
        if (isFirstRun && (getActivity() instanceof MainActivity)) {
            ((MainActivity) getActivity()).showToolbar(true);
        } else {
            container.setPadding(0, 0, 0, 0);
            skipButton.setVisibility(View.VISIBLE);
        }
        super.onStop();
    }

    private void setFinishButton(int position) {
        // Only the last page shows Finish. With a count of 5, position 4 sets Finish and positions
        // 0 to 3 set Next.
        if (position == tutorialAdapter.getCount() - 1) {
            nextButton.setText(getString(R.string.finish));
            if (isFirstRun && (getActivity() instanceof MainActivity)) {
                skipButton.setVisibility(View.GONE);
            }
        } else {
            nextButton.setText(getString(R.string.next));
            if (isFirstRun && (getActivity() instanceof MainActivity)) {
                skipButton.setVisibility(View.VISIBLE);
            }

        }
    }

    private void endTutorial() {
        if (starterFragmentListener != null) {
            starterFragmentListener.onDetached(TAG);
        }
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).showInitialFragments();
        }
    }

    private void showNextPage() {
        // The transition speed is set before the animated move so it applies to this step. The
        // label check in onNextClicked keeps this from running on the last page, since that page's
        // button reads Finish.
        viewPager.setTransitionSpeed(1000);
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
    }

    /**
     * Returns this fragment so the setter can be chained when the fragment is created.
     */
    public Fragment setStarterFragmentListener(StarterFragmentListener starterFragmentListener) {
        this.starterFragmentListener = starterFragmentListener;
        return this;
    }
}

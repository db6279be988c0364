/*
 * Lets the user pick favourite game categories and save them through the presenter. After the
 * views are bound, it reads which activity opened it, adjusts the layout for that caller, and asks
 * the presenter to load data. The presenter answers through setAdapterData, toggleLoading,
 * showError and finishedAndUpdated. The adapter reports whether any category is marked, and the
 * save button is styled and made clickable only while one is. The caller's tag also decides what
 * happens when saving finishes and whether the action bar is shown again on stop.
 */
package com.talronor.cupclub.categories;

import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talronor.cupclub.MainActivity;
import com.talronor.cupclub.R;
import com.talronor.cupclub.dialog.success.CommonErrorDialog;
import com.talronor.cupclub.profile.ProfileDetailsActivity;
import com.talronor.cupclub.starter.StarterFragmentListener;
import com.talronor.cupclub.utils.BuildFlavorHelper;
import com.talronor.cupclub.utils.recycler.DividerItemDecoration;
import com.talronor.cupclub.utils.views.LoadingIndicatorView;
import com.talronor.proxyapi.data.response.GameCategory;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DimensionRes;

@EFragment(R.layout.fragment_categories)
public class CategoriesChooseFragment extends Fragment implements CategoriesContract.CategoriesView, CategoriesAdapter.ItemMarked {
    public static final String TAG = CategoriesChooseFragment.class.getSimpleName();
    /**
     * Argument key for the tag of the opening activity; a missing value is read as an empty
     * string, which matches neither MainActivity nor ProfileDetailsActivity.
     */
    public static final String CALLING_ACTIVITY = "CALLING_ACTIVITY";
    @Bean(CategoriesChoosePresenter.class)
    CategoriesContract.Presenter presenter;

    @Bean(CategoriesAdapter.class)
    CategoriesAdapter adapter;

    @ViewById(R.id.fragment_categories_button)
    Button button;

    @ViewById(R.id.fragment_categories_recycler)
    RecyclerView categoriesRecycler;

    @ViewById(R.id.fragment_categories_loading_indicator)
    LoadingIndicatorView loadingIndicatorView;

    @ViewById(R.id.fragment_categories_description)
    TextView description;

    @ViewById(R.id.fragment_categories_container_main)
    View container;

    @ViewById(R.id.fragment_categories_title)
    View topTitle;

    @DimensionRes(R.dimen.toolbar_height)
    float toolbarHeight;

    private String callingActivity;

    private StarterFragmentListener starterFragmentListener;

    @AfterViews
    public void afterViews() {
        // getArguments() must not be null here. The caller tag is stored before init, so a retry
        // from the error dialog runs init again with the same tag.
        setCallingActivity(getArguments().getString(CALLING_ACTIVITY) != null ? getArguments().getString(CALLING_ACTIVITY) : "");
        presenter.attachView(this);
        presenter.init(callingActivity);

        if(starterFragmentListener != null) starterFragmentListener.onAttached(TAG);
    }

    /**
     * Shows the error only when BuildFlavorHelper.onlyDebugMode() is true; otherwise it is dropped
     * with no log or dialog. In the dialog, retry calls init again, while skip closes the dialog
     * and takes the finished path as if the update had gone through.
     */
    @Override
    public void showError(Throwable throwable) {
        if (BuildFlavorHelper.onlyDebugMode()) {
            Log.e(TAG, "showError: ", throwable);
            Snackbar.make(container, throwable.getLocalizedMessage(), Snackbar.LENGTH_LONG);

            CommonErrorDialog commonErrorDialog = CommonErrorDialog.newInstance(throwable.toString());
            commonErrorDialog.setListener(new CommonErrorDialog.Listener() {
                @Override
                public void onRetry() {
                    presenter.init(callingActivity);
                }

                @Override
                public void onSkip() {
                    commonErrorDialog.dismiss();
                    finishedAndUpdated();
                }
            });
            commonErrorDialog.show(getFragmentManager(), CommonErrorDialog.TAG);
        }
    }

    /**
     * Tells any starter listener that the fragment is done. Only when the fragment was opened from
     * ProfileDetailsActivity does it also send the presenter's bus message and show a short
     * confirmation.
     */
    @Override
    public void finishedAndUpdated() {
        if(starterFragmentListener != null) starterFragmentListener.onDetached(TAG);
        if (ProfileDetailsActivity.TAG.equals(callingActivity)) {
            presenter.sendRxBusMessage();
            Snackbar.make(container, "Updated", Snackbar.LENGTH_SHORT).show();
        }
    }

    @AfterViews
    void setRecycler() {
        adapter.setListener(this);
        categoriesRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        categoriesRecycler.addItemDecoration(new DividerItemDecoration(getContext(), R.drawable.main_divider));
        categoriesRecycler.setHasFixedSize(false);
    }

    /**
     * Styles the button teal when active and grey when not. When inactive it also removes the
     * click listener, so a grey button does nothing. The active listener passes the adapter's live
     * favourites map, which holds every toggle up to the click. Nothing is done while button is
     * still null.
     */
    private void toggleButton(boolean active) {
        if (button != null) {
            if (active) {
                button.setBackgroundResource(R.drawable.button_gradient_teal);
                button.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            } else {
                button.setBackgroundResource(R.drawable.button_empty_gray);
                button.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_secondary_text));
            }
            button.setOnClickListener(!active ? null : v -> presenter.updateProfile(adapter.getFavourites()));
        }
    }

    @Override
    public void onAtLeastOneItemMarked() {
        toggleButton(true);
    }

    @Override
    public void onNoneItemsMarked() {
        toggleButton(false);
    }

    @Override
    public void setAdapterData(HashMap<GameCategory, Boolean> gameCategories) {
        Log.d(TAG, "setAdapterData: " + gameCategories.size());
        // An empty map leaves the recycler without a new adapter, so whatever list was shown
        // before, or none, stays on screen.
        if (gameCategories.size() != 0) {
            adapter.setGameCategories(gameCategories);
            categoriesRecycler.setAdapter(adapter);
        }
    }

    /**
     * Marked to run on the UI thread, so the presenter may call it from a background thread.
     */
    @UiThread
    @Override
    public void toggleLoading(boolean shouldShowLoader) {
        loadingIndicatorView.setVisibility(shouldShowLoader ? View.VISIBLE : View.GONE);
        Log.e(TAG, "toggleLoading: shouldShowLoader: " + shouldShowLoader);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Undoes the action-bar hide from setCallingActivity, but only for the MainActivity
        // caller.
        if (MainActivity.TAG.equals(callingActivity) && getActivity() instanceof MainActivity) {
            AppCompatActivity appCompactActivity = ((AppCompatActivity) getActivity());
            if (appCompactActivity.getSupportActionBar() != null) {
                appCompactActivity.getSupportActionBar().show();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detached with the views, not at onStop: nothing attaches it again at onStart.
        presenter.detachView(this);
    }

    private void setCallingActivity(String callingActivity) {
        this.callingActivity = callingActivity;
        if (MainActivity.TAG.equals(callingActivity)) {
            button.setText(R.string.categories_button_enjoy);
            if (getActivity() instanceof MainActivity) {
                AppCompatActivity appCompactActivity = ((AppCompatActivity) getActivity());
                if (appCompactActivity.getSupportActionBar() != null) {
                    appCompactActivity.getSupportActionBar().hide();
                }
            }
        }
        if (ProfileDetailsActivity.TAG.equals(callingActivity)) {
            button.setText(R.string.save_title);
            // Pushes the content below the toolbar by its height in pixels, cut to an int, so
            // 56.75 becomes 56; the title is hidden for this caller.
            container.setPadding(0, (int) toolbarHeight, 0, 0);
            topTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Returns this fragment so the setter can be chained after creation. The listener is told of
     * attach in afterViews and of detach in finishedAndUpdated.
     */
    public Fragment setStarterFragmentListener(StarterFragmentListener starterFragmentListener) {
        this.starterFragmentListener = starterFragmentListener;
        return this;
    }
}

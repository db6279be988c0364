/*
 * Screen for the success stories. Once its views are bound it attaches to the presenter and starts
 * loading, then shows one of the list, the progress bar, or the error message with its icon, as
 * the presenter asks. The setError methods only change the icon and text; showErrorMessage makes
 * them visible. The presenter is detached in onDestroyView.
 */
package com.talronor.cupclub.successstory;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.data.realm.objects.RealmSuccess;

import io.realm.RealmList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_success_story)
public class SuccessStoryFragment extends Fragment implements SuccessStoryContract.View {

    public static final String TAG = SuccessStoryFragment.class.getSimpleName();

    @ViewById(R.id.recycler)
    RecyclerView recycler;

    @Bean
    SuccessStoryPresenter presenter;

    @Bean
    SuccessAdapter successAdapter;

    @ViewById(R.id.progressbar)
    public ProgressBar progressBar;

    @ViewById(R.id.message_icon)
    public ImageView errorMessageIcon;

    @ViewById(R.id.error_message)
    public TextView errorMessage;

    @AfterViews
    public void initPresenter() {
        // attachView must come first, because init immediately calls showProgressBar on this view.
        presenter.attachView(this);
        presenter.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs as the views are torn down, so the presenter drops this fragment before any late
        // result could reach its views.
        presenter.detachedView(this);
    }

    @Override
    public void setAdapter(RealmList<RealmSuccess> realmSuccess) {
        Log.d(TAG, "setAdapter: ");
        successAdapter.setData(realmSuccess);
        // setHasFixedSize says item changes won't alter the RecyclerView's own size, which saves
        // layout passes. The layout manager and adapter are set again on every call.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(successAdapter);
        // Switches to the list last, once the adapter already holds the data.
        showRecycler();
    }

    @Override
    public void showRecycler() {
        recycler.setVisibility(android.view.View.VISIBLE);
        progressBar.setVisibility(android.view.View.GONE);
        errorMessage.setVisibility(android.view.View.GONE);
        errorMessageIcon.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showProgressBar() {
        recycler.setVisibility(android.view.View.GONE);
        progressBar.setVisibility(android.view.View.VISIBLE);
        errorMessage.setVisibility(android.view.View.GONE);
        errorMessageIcon.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showErrorMessage() {
        recycler.setVisibility(android.view.View.GONE);
        progressBar.setVisibility(android.view.View.GONE);
        errorMessage.setVisibility(android.view.View.VISIBLE);
        errorMessageIcon.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void setErrorTextNoInternet() {
        errorMessageIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.no_internet));
        errorMessage.setText(getString(R.string.error_no_internet_connection));
    }

    @Override
    public void setErrorTextApi() {
        errorMessageIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.no_data));
        errorMessage.setText(getString(R.string.error_api));
    }

    @Override
    public void setErrorTextCommon() {
        // Only the text changes here; the icon keeps whatever an earlier call set.
        errorMessage.setText(getString(R.string.error_common));
    }

    @Override
    public void setNoContentFoundText() {
        // Uses the same no_data icon as the API error. The presenter calls this when the stored
        // list exists but has no entries.
        errorMessageIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.no_data));
        errorMessage.setText(getString(R.string.error_empty_response));
    }
}

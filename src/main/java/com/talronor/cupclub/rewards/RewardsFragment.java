/*
 * Acts as the rewards view for RewardsPresenter. Once its widgets are bound, it attaches itself to
 * the injected presenter and starts loading, and it detaches when its view is destroyed. The three
 * show methods each make one of these visible and hide the rest: the recycler, the progress bar,
 * or the error message with its icon. The setErrorText methods only change the icon and text, so
 * the presenter pairs them with showErrorMessage.
 */
package com.talronor.cupclub.rewards;

import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.data.realm.objects.RealmReward;

import io.realm.RealmList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_rewards)
public class RewardsFragment extends Fragment implements RewardsContract.View {

    public static final String TAG = RewardsFragment.class.getSimpleName();

    @Bean
    RewardsPresenter presenter;

    @Bean
    RewardsAdapter rewardsAdapter;

    @ViewById(R.id.recycler)
    public RecyclerView recycler;

    @ViewById(R.id.progressbar)
    public ProgressBar progressBar;

    @ViewById(R.id.error_message)
    public TextView errorMessage;

    @ViewById(R.id.message_icon)
    public ImageView errorMessageIcon;

    @AfterViews
    public void initPresenter() {
        presenter.attachView(this);
        presenter.init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the presenter's view reference and cancels its pending load, so no callback
        // reaches widgets that no longer exist.
        presenter.detachedView(this);
    }

    @Override
    public void setAdapter(RealmList<RealmReward> rewardsList) {
        Log.d(TAG, "setAdapter: ");
        rewardsAdapter.setData(rewardsList);
        // Tells RecyclerView that changes to the items do not resize the RecyclerView itself, so
        // it can skip a full layout pass.
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(rewardsAdapter);
        showRecycler();
    }

    @Override
    public void showRecycler() {
        Log.d(TAG, "showRecycler: ");
        recycler.setVisibility(android.view.View.VISIBLE);
        progressBar.setVisibility(android.view.View.GONE);
        errorMessage.setVisibility(android.view.View.GONE);
        errorMessageIcon.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showProgressBar() {
        Log.d(TAG, "showProgressBar: ");
        recycler.setVisibility(android.view.View.GONE);
        progressBar.setVisibility(android.view.View.VISIBLE);
        errorMessage.setVisibility(android.view.View.GONE);
        errorMessageIcon.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showErrorMessage() {
        Log.d(TAG, "showErrorMessage: ");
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
        // The icon is left unchanged, so it keeps whatever drawable it last had.
        errorMessage.setText(getString(R.string.error_common));
    }

    @Override
    public void setNoContentFoundText() {
        errorMessageIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.no_data));
        errorMessage.setText(getString(R.string.error_empty_response));
    }
}

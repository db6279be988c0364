/*
 * Screen that loads the terms once its views exist and shows them in a recycler. prepareData
 * subscribes to the provider, and each emitted terms object is wrapped in a one-item list and
 * handed to a fresh adapter, while errors are only logged. The subscription is kept so that
 * onDestroyView can cancel it.
 */
package com.talronor.cupclub.terms;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.proxyapi.data.response.TermsAndConditions;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Subscription;

@EFragment(R.layout.fragment_terms_and_condtions)
public class TermsAndConditionsFragment extends Fragment {

  public static final String TAG = TermsAndConditionsFragment.class.getSimpleName();

  @ViewById(R.id.fragment_terms_and_conditions_recycler) RecyclerView termsRecycler;

  @Bean(TermsProviderCachingImpl.class) TermsProvider termsProvider;

  /**
   * Holds the list most recently handed to the adapter.
   */
  List<TermsAndConditions> termsAndConditionsList;

  private Subscription termsSubscription;

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

  }

  /**
   * Runs after the annotation-generated code has bound termsRecycler, so setRecycler can use it;
   * doOnTerminate calls showError on completion as well as on error.
   */
  @AfterViews void prepareData() {
    termsSubscription = termsProvider.getTerms()
        .compose(ObservableUtils.applySchedulers())
        .doOnTerminate(this::showError)
        .subscribe(this::setRecycler, (e) -> Log.e(TAG, "prepareData: ", e));
  }

  /**
   * Builds a new list, adapter and layout manager on every call, so a second emission replaces the
   * shown entry instead of adding to it.
   */
  final void setRecycler(TermsAndConditions termsAndConditions) {
    termsAndConditionsList = new ArrayList<>();
    termsAndConditionsList.add(termsAndConditions);
    TermsAndConditionsAdapter adapter = new TermsAndConditionsAdapter();
    adapter.setDataSet(termsAndConditionsList);
    termsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    termsRecycler.setAdapter(adapter);
  }

  final void showError() {

  }

  @Override public void onDestroyView() {
    // A load still running would reach the recycler after the view is gone.
    if (termsSubscription != null) {
      termsSubscription.unsubscribe();
    }
    super.onDestroyView();
  }
}

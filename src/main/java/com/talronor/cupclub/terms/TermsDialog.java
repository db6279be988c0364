/*
 * Dialog fragment that requests the terms from the provider once its views are bound and shows
 * them in a recycler. The stream is composed with ObservableUtils.applySchedulers, and errors are
 * only logged. Each item that is emitted replaces the recycler's adapter with a new adapter
 * holding just that item.
 */
package com.talronor.cupclub.terms;

import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.proxyapi.data.response.TermsAndConditions;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Shows the terms during sign-up, from the same provider and adapter as the terms screen.
 */
@EFragment(R.layout.dialog_terms)
public class TermsDialog extends DialogFragment {

    public static final String TAG = TermsDialog.class.getSimpleName();

    @ViewById(R.id.dialog_terms_recycler)
    RecyclerView termsRecycler;

    @Bean(TermsProviderCachingImpl.class)
    TermsProvider termsProvider;

    @AfterViews
    void prepareData() {
        // If the stream fails, the error is logged and the recycler keeps whatever it showed
        // before, empty on first load.
        termsProvider.getTerms()
                .compose(ObservableUtils.applySchedulers())
                .subscribe(this::setRecycler, (e) -> Log.e(TAG, "prepareData: ", e));
    }

    /**
     * Only the latest emitted terms stay visible. The dialog may be closed before they arrive.
     */
    final void setRecycler(TermsAndConditions termsAndConditions) {
        if (termsRecycler == null)
            return;
        // The adapter takes a list, so the single terms object is wrapped in a one-element list.
        List<TermsAndConditions> termsAndConditionsList = new ArrayList<>();
        termsAndConditionsList.add(termsAndConditions);
        TermsAndConditionsAdapter adapter = new TermsAndConditionsAdapter();
        adapter.setDataSet(termsAndConditionsList);
        // The layout manager is set before the adapter so the recycler can lay out the item as
        // soon as it has data.
        termsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        termsRecycler.setAdapter(adapter);
    }
}

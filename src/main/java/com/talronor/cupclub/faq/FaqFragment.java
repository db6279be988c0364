/*
 * Fragment that, once its views are bound, subscribes to FaqProvider.getFaq with the shared
 * schedulers. It builds a fresh FaqAdapter for each list emitted and unsubscribes when its view is
 * destroyed. Load errors are only logged, so the list stays empty.
 */
package com.talronor.cupclub.faq;

import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.ObservableUtils;
import com.talronor.proxyapi.data.response.Faq;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import rx.Subscription;

@EFragment(R.layout.fragment_faq)
public class FaqFragment extends Fragment {

    public static final String TAG = FaqFragment.class.getSimpleName();

    @ViewById(R.id.fragment_faq_recycler)
    RecyclerView faqRecycler;

    @Bean(FaqProviderCachingImpl.class)
    FaqProvider faqProvider;

    private Subscription faqSubscription;

    @AfterViews
    void prepareData() {

        faqSubscription = faqProvider.getFaq()
                .compose(ObservableUtils.applySchedulers())
                .subscribe(this::setContent, throwable -> Log.e(TAG, "Faq set content fail: ", throwable));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops delivery so setContent cannot touch faqRecycler after the view is gone. This
        // relies on prepareData having assigned faqSubscription.
        faqSubscription.unsubscribe();
    }

    /**
     * Each emission gets a new adapter and layout manager, so every row starts collapsed.
     */
    final void setContent(List<Faq> faqList) {
        FaqAdapter adapter = new FaqAdapter();

        adapter.setDataSet(faqList);

        faqRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        faqRecycler.setAdapter(adapter);

        faqRecycler.setHasFixedSize(false);
        // Keeps no recycled holders for view type 0, the adapter's only type, so rows scrolled off
        // are dropped and new ones are inflated.
        faqRecycler.getRecycledViewPool().setMaxRecycledViews(0, 0);
    }
}

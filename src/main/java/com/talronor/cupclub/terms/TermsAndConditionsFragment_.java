/*
 * Wraps TermsAndConditionsFragment. onCreateView keeps the base view or inflates the terms layout.
 * onViewCreated then fires this fragment's notifier, which looks up termsRecycler and calls
 * prepareData. After onDestroyView the recycler field stays null until the next view is created.
 */
package com.talronor.cupclub.terms;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talronor.cupclub.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects the terms provider before onCreate and binds the recycler once the view exists, then
 * loads the data.
 */
public final class TermsAndConditionsFragment_
    extends TermsAndConditionsFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This notifier is current only while init_ and the base onCreate run, so the registration
        // in init_ reaches it; the previous notifier is put back afterwards.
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
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // Inflated without attaching, because the fragment manager adds the returned view to
            // the container.
            contentView_ = inflater.inflate(R.layout.fragment_terms_and_condtions, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // termsRecycler is cleared with the view, so code that runs after teardown sees null
        // rather than a detached recycler.
        termsRecycler = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The provider is set in onCreate, before any view exists, so it is ready when prepareData
        // runs later.
        termsProvider = TermsProviderCachingImpl_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TermsAndConditionsFragment_.FragmentBuilder_ builder() {
        return new TermsAndConditionsFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        termsRecycler = ((RecyclerView) hasViews.findViewById(R.id.fragment_terms_and_conditions_recycler));
        // prepareData runs on every view creation, for example again when the fragment comes back
        // from the back stack with a new view.
        prepareData();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TermsAndConditionsFragment_.FragmentBuilder_, TermsAndConditionsFragment>
    {

        @Override
        public TermsAndConditionsFragment build() {
            TermsAndConditionsFragment_ fragment_ = new TermsAndConditionsFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

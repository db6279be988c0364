/*
 * Lifecycle wiring for FaqFragment. onCreate swaps in the fragment's own notifier while init_
 * registers it, then restores the previous one. onCreateView stores the root in contentView_,
 * which findViewById searches, and onViewCreated fires the notifier so onViewChanged runs against
 * that root. onDestroyView clears contentView_ and faqRecycler together, so a recreated view gets
 * a new recycler bound.
 */
package com.talronor.cupclub.faq;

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
 * Injects the FAQ provider before onCreate and binds the recycler once the view exists, then
 * loads the data.
 */
public final class FaqFragment_
    extends FaqFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to the current notifier, hence the swap before it and the
        // restore after super.onCreate.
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
        // fragment_faq is inflated only when the parent's onCreateView gives null; it is not
        // attached because the fragment manager adds it to the container.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_faq, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        faqRecycler = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate, so the provider exists by the time any parent lifecycle code
        // runs.
        faqProvider = FaqProviderCachingImpl_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FaqFragment_.FragmentBuilder_ builder() {
        return new FaqFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        faqRecycler = ((RecyclerView) hasViews.findViewById(R.id.fragment_faq_recycler));
        // prepareData runs after faqRecycler is bound, on every new view, including one recreated
        // after onDestroyView.
        prepareData();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FaqFragment_.FragmentBuilder_, FaqFragment>
    {

        @Override
        public FaqFragment build() {
            // Each build returns a new fragment with the builder's bundle as its arguments.
            FaqFragment_ fragment_ = new FaqFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

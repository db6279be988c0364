/*
 * Wraps TermsDialog. The notifier is made current around the base onCreate so that init_ registers
 * this instance and sets the terms provider. onCreateView keeps the base view or inflates the
 * dialog layout. onViewCreated fires the notifier, which binds termsRecycler and calls
 * prepareData. The recycler field is null again after onDestroyView.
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
 * Binds the list of TermsDialog and sets its terms provider. Instances come from builder().
 */
public final class TermsDialog_
    extends TermsDialog
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The registration in init_ goes to the current notifier, so this one is swapped in only
        // around init_ and the base onCreate, and then the old one is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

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
            // Inflated with attachToRoot false; the caller attaches the returned view.
            contentView_ = inflater.inflate(R.layout.dialog_terms, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Clearing the field lets the null check in setRecycler skip results that arrive after the
        // view is gone.
        termsRecycler = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The provider is set during onCreate, before prepareData can run from onViewChanged.
        termsProvider = TermsProviderCachingImpl_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound only after the base onViewCreated has run.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TermsDialog_.FragmentBuilder_ builder() {
        return new TermsDialog_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        termsRecycler = ((RecyclerView) hasViews.findViewById(R.id.dialog_terms_recycler));
        // The recycler is assigned before prepareData, which needs it when the first result
        // arrives.
        prepareData();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TermsDialog_.FragmentBuilder_, TermsDialog>
    {


        @Override
        public TermsDialog build() {
            // Building this subclass rather than TermsDialog is what makes the binding and the
            // provider injection happen.
            TermsDialog_ fragment_ = new TermsDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

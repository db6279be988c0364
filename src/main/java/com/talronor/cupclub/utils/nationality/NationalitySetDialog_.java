/*
 * Wraps NationalitySetDialog with no injected beans, only view binding. onCreateView keeps the
 * base view or inflates the nationality layout. onViewCreated fires this instance's notifier,
 * which looks up the recycler and the search field and then calls initList. Both view fields are
 * null after onDestroyView.
 */
package com.talronor.cupclub.utils.nationality;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talronor.cupclub.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the list and the search field of NationalitySetDialog. Instances come from builder().
 */
public final class NationalitySetDialog_
    extends NationalitySetDialog
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is current only around init_ and the base onCreate, so the registration in
        // init_ goes to this instance's notifier; the previous one is restored afterwards.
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
            // Inflated without attaching to the container, which adds the returned view itself.
            contentView_ = inflater.inflate(R.layout.dialog_nationality, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Both views are cleared together, since initList sets up both and runs again on the next
        // view creation.
        nationalityRecycler = null;
        searchInput = null;
    }

    private void init_(Bundle savedInstanceState) {
        // Only the listener registration happens here; the dialog needs nothing injected before
        // onCreate.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing after the base onViewCreated means the content view is already set, so the
        // lookups in onViewChanged succeed.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static NationalitySetDialog_.FragmentBuilder_ builder() {
        return new NationalitySetDialog_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        nationalityRecycler = ((RecyclerView) hasViews.findViewById(R.id.dialog_nationality_recycler));
        searchInput = ((EditText) hasViews.findViewById(R.id.dialog_nationality_input));
        // initList needs both fields set, because it fills the recycler and subscribes to the
        // search field's text changes.
        initList();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<NationalitySetDialog_.FragmentBuilder_, NationalitySetDialog>
    {


        @Override
        public NationalitySetDialog build() {
            // The subclass is built so the view binding above runs. The arguments from the builder
            // are set on it.
            NationalitySetDialog_ fragment_ = new NationalitySetDialog_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

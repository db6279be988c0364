/*
 * Subclass of DashboardFragment that sets its two providers, binds the header text and recycler,
 * and wires the on-board button. In onCreate, init_ registers the fragment on its notifier and
 * sets the item and category providers before the base onCreate. After the base onViewCreated, the
 * notifier calls onViewChanged, which binds the views, sets the click listener and calls
 * setBoldTextInHeader and then initData. onDestroyView clears the bound views so each new view is
 * bound afresh.
 */
package com.talronor.cupclub.dashboard;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.categories.CategoriesProviderCachingImpl_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Injects both providers before onCreate. Once the view exists it binds the header text, the
 * recycler and the on-board click, then builds the header and starts loading the items.
 */
public final class DashboardFragment_
    extends DashboardFragment
    implements HasViews, OnViewChangedListener
{

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root of the current view; findViewById searches only under it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is the global one only during init_ and the base onCreate; the
        // earlier one is put back afterwards.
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
        // The base's view is used if it returns one; otherwise the dashboard layout is inflated
        // without attaching, and the fragment manager adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_dashboard, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Dropped with the view; onViewChanged binds the next view's copies.
        boldTextHolder = null;
        dashboardRecycler = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Both providers are set before super.onCreate, so they exist before any base lifecycle
        // code runs.
        dashboardItemProvider = DashboardItemProviderCachingImpl_.getInstance_(getActivity());
        categoriesProvider = CategoriesProviderCachingImpl_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static DashboardFragment_.FragmentBuilder_ builder() {
        return new DashboardFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        boldTextHolder = ((TextView) hasViews.findViewById(R.id.dashboard_on_board_going_try_text));
        // The casts throw ClassCastException if the layout holds another view type under these
        // ids.
        dashboardRecycler = ((RecyclerView) hasViews.findViewById(R.id.fragment_dashboard_recycler));
        View view_dashboard_on_board_button = hasViews.findViewById(R.id.dashboard_on_board_button);
        // A layout without the button skips the listener instead of failing.
        if (view_dashboard_on_board_button != null) {
            view_dashboard_on_board_button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    DashboardFragment_.this.onBoardButtonClicked();
                }
            });
        }
        // The header text is set before initData runs, and both run only after the views above are
        // bound.
        setBoldTextInHeader();
        initData();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<DashboardFragment_.FragmentBuilder_, DashboardFragment>
    {

        @Override
        public DashboardFragment build() {
            // Arguments are attached before the fragment is returned, so they are readable from
            // onCreate.
            DashboardFragment_ fragment_ = new DashboardFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

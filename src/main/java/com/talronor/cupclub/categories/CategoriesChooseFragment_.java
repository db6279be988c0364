/*
 * Wires CategoriesChooseFragment into the fragment lifecycle. onCreate registers this object with
 * the notifier that is current while init_ runs and injects the dependencies, and onCreateView
 * keeps the layout in contentView_. onViewCreated fires onViewChanged, which binds six views and
 * then calls afterViews and setRecycler. onDestroyView clears those references, and toggleLoading
 * is rerouted to the main thread.
 */
package com.talronor.cupclub.categories;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.views.LoadingIndicatorView;

import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Binds the views of CategoriesChooseFragment and sets its presenter, adapter and toolbar height
 * before the base class's onCreate runs. Instances come from builder().
 */
public final class CategoriesChooseFragment_
    extends CategoriesChooseFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Putting the earlier notifier back keeps later view creations from reaching this
        // fragment.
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
            // Inflated only when the base class supplies no view, and not attached to the
            // container because the fragment manager does that.
            contentView_ = inflater.inflate(R.layout.fragment_categories, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the references releases the destroyed views; onViewChanged sets them again on
        // the next view creation.
        contentView_ = null;
        button = null;
        categoriesRecycler = null;
        loadingIndicatorView = null;
        description = null;
        container = null;
        topTitle = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Resources resources_ = getActivity().getResources();
        // getDimension converts to pixels as a float; for example, a 56dp dimension on a
        // 2.0-density screen gives 112.0.
        toolbarHeight = resources_.getDimension(R.dimen.toolbar_height);
        // The beans are built from the hosting activity, so they exist before the base onCreate
        // runs and before any view does.
        presenter = CategoriesChoosePresenter_.getInstance_(getActivity());
        adapter = CategoriesAdapter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static CategoriesChooseFragment_.FragmentBuilder_ builder() {
        return new CategoriesChooseFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        button = ((Button) hasViews.findViewById(R.id.fragment_categories_button));
        categoriesRecycler = ((RecyclerView) hasViews.findViewById(R.id.fragment_categories_recycler));
        loadingIndicatorView = ((LoadingIndicatorView) hasViews.findViewById(R.id.fragment_categories_loading_indicator));
        description = ((TextView) hasViews.findViewById(R.id.fragment_categories_description));
        // These two are taken as plain View, with no cast.
        container = hasViews.findViewById(R.id.fragment_categories_container_main);
        topTitle = hasViews.findViewById(R.id.fragment_categories_title);
        // The @AfterViews methods run in their declaration order.
        afterViews();
        setRecycler();
    }

    @Override
    public void toggleLoading(final boolean shouldShowLoader) {
        // Posted to the main thread, so the presenter may call it from any thread.
        UiThreadExecutor.runTask("", new Runnable() {
            @Override
            public void run() {
                // Calling the base method directly bypasses this override, which would post the
                // task again without end.
                CategoriesChooseFragment_.super.toggleLoading(shouldShowLoader);
            }
        }, 0L);
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<CategoriesChooseFragment_.FragmentBuilder_, CategoriesChooseFragment>
    {


        @Override
        public CategoriesChooseFragment build() {
            CategoriesChooseFragment_ fragment_ = new CategoriesChooseFragment_();
            // The builder's arguments are attached before the fragment is returned to be added.
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

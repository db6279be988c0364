/*
 * Gives OnBoardMapFragment its layout and ties the mapView field to the view lifecycle. A notifier
 * owned by each instance is registered in onCreate and fired in onViewCreated, and the field is
 * cleared in onDestroyView.
 */
package com.talronor.cupclub.onboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talronor.cupclub.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.osmdroid.views.MapView;

/**
 * Binds the MapView of OnBoardMapFragment and then runs its permission check.
 */
public final class OnBoardMapFragment_
    extends OnBoardMapFragment
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration in init_ goes to the current notifier, so this fragment's notifier is made
        // current first and the previous one is restored after.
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
            // Fallback when the base class returns no view. The fragment manager attaches the
            // returned view, so attachToRoot is false.
            contentView_ = inflater.inflate(R.layout.fragment_on_board_map, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // mapView stays null from here until the next onViewChanged, so code that reaches it
        // between views sees null.
        mapView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the base class's onViewCreated, so mapView is still unset during that call.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static OnBoardMapFragment_.FragmentBuilder_ builder() {
        return new OnBoardMapFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // checkPermissions runs for each new view, after mapView is assigned. A layout without
        // this id leaves mapView null.
        mapView = ((MapView) hasViews.findViewById(R.id.map_view_container));
        checkPermissions();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<OnBoardMapFragment_.FragmentBuilder_, OnBoardMapFragment>
    {


        @Override
        public OnBoardMapFragment build() {
            // Creates this subclass so the hooks above run, and attaches the builder's arguments
            // before the fragment is added.
            OnBoardMapFragment_ fragment_ = new OnBoardMapFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}

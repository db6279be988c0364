/*
 * Subclass of LocationSignUpFragment that performs its view binding, argument injection, bean
 * lookup and click wiring. The steps run in a fixed order. In onCreate, this object registers
 * itself as a view-change listener on its own notifier and copies the Bundle arguments into the
 * initial* fields. onCreateView keeps the inflated layout so findViewById can search it.
 * onViewCreated then fires the notifier, which runs onViewChanged: the fields are bound, the click
 * listeners attached, and initViews called last. onDestroyView drops all view references.
 * FragmentBuilder_ fills the argument Bundle under the same keys that injection reads back.
 */
package com.talronor.cupclub.signup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talronor.cupclub.R;
import com.talronor.cupclub.utils.ClickCounter_;
import com.talronor.cupclub.utils.views.EditTextLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class LocationSignUpFragment_
    extends LocationSignUpFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys must match between the builder setters and injectFragmentArguments_, or the
     * initial values are silently lost.
     */
    public final static String INITIAL_NAME_ARG = "initialName";
    public final static String INITIAL_PLACE_ARG = "initialPlace";
    public final static String INITIAL_COUNTRY_ARG = "initialCountry";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is current. The swap makes
        // init_ register this fragment on onViewChangedNotifier_, and the previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Before onCreateView, or after onDestroyView, there is no layout to search, so every
        // lookup yields null.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated here only when the superclass supplies no view. attachToRoot is
        // false because the fragment manager adds the view to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_signup_location, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the fields lets the null checks in the edit-finish listeners skip callbacks
        // that arrive after the view is gone.
        contentView_ = null;
        nameET = null;
        placeET = null;
        countrySelect = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Arguments are injected before super.onCreate and long before the view exists, so
        // initViews always sees them. Keys that are absent leave the fields null.
        injectFragmentArguments_();
        clickCounter = ClickCounter_.getInstance_(getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Firing the notifier here runs onViewChanged once per created view, after the layout is
        // attached to contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Lookups go through findViewById above, so they search only this fragment's inflated
        // layout.
        nameET = ((EditTextLayout) hasViews.findViewById(R.id.name_et));
        placeET = ((EditTextLayout) hasViews.findViewById(R.id.place_et));
        countrySelect = ((TextView) hasViews.findViewById(R.id.country_select));
        View view_next_step_btn = hasViews.findViewById(R.id.next_step_btn);
        // The next button is optional in the layout. If it is absent, no click handler is
        // attached.
        if (view_next_step_btn!= null) {
            view_next_step_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocationSignUpFragment_.this.validateStep();
                }
            });
        }
        if (countrySelect!= null) {
            countrySelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LocationSignUpFragment_.this.selectCountry();
                }
            });
        }
        // initViews runs only after every field is bound, because it dereferences nameET, placeET
        // and countrySelect directly.
        initViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A fragment built without arguments keeps all three initial values null.
        if (args_!= null) {
            if (args_.containsKey(INITIAL_NAME_ARG)) {
                initialName = args_.getString(INITIAL_NAME_ARG);
            }
            if (args_.containsKey(INITIAL_PLACE_ARG)) {
                initialPlace = args_.getString(INITIAL_PLACE_ARG);
            }
            if (args_.containsKey(INITIAL_COUNTRY_ARG)) {
                initialCountry = args_.getString(INITIAL_COUNTRY_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<LocationSignUpFragment_.FragmentBuilder_, LocationSignUpFragment>
    {


        @Override
        public LocationSignUpFragment build() {
            LocationSignUpFragment_ fragment_ = new LocationSignUpFragment_();
            // The arguments set here are the Bundle that injectFragmentArguments_ reads back in
            // onCreate.
            fragment_.setArguments(args);
            return fragment_;
        }

        public LocationSignUpFragment_.FragmentBuilder_ initialName(String initialName) {
            args.putString(INITIAL_NAME_ARG, initialName);
            return this;
        }

        public LocationSignUpFragment_.FragmentBuilder_ initialPlace(String initialPlace) {
            args.putString(INITIAL_PLACE_ARG, initialPlace);
            return this;
        }

        public LocationSignUpFragment_.FragmentBuilder_ initialCountry(String initialCountry) {
            args.putString(INITIAL_COUNTRY_ARG, initialCountry);
            return this;
        }

    }

}

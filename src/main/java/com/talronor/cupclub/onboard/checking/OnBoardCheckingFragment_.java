/*
 * Connects OnBoardCheckingFragment to its layout, resources and presenter, and turns its click
 * annotations into listeners. In onCreate, init_ loads drawables, colours and the presenter, and
 * registers this object on a notifier of its own. onCreateView keeps the root view that
 * findViewById searches. onViewCreated first runs the parent's presenter attach, then fires
 * onViewChanged, which binds every view field, wires the clicks and calls startPresenter.
 * onDestroyView lets the parent detach the presenter, then drops every view reference. Instances
 * come from builder(), which places the collected arguments on a new fragment.
 */
package com.talronor.cupclub.onboard.checking;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talronor.cupclub.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OnBoardCheckingFragment_
		extends OnBoardCheckingFragment
		implements HasViews, OnViewChangedListener {

	/**
	 * Root view for findViewById. It is null before onCreateView and after onDestroyView.
	 */
	private View contentView_;
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Makes this fragment's notifier the current one, so the registration inside init_ lands
		// on it. The previous notifier is restored afterwards for whatever is created next.
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		init_(savedInstanceState);
		super.onCreate(savedInstanceState);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public View findViewById(int id) {
		// With no root view the lookup returns null, so bound fields stay null and their listeners
		// are skipped.
		return (contentView_ == null) ? null : contentView_.findViewById(id);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The parent class does not override onCreateView, so super gives Fragment's result, which
		// is null unless overridden. The layout is then inflated here, with attachToRoot false
		// because the framework adds the view to the container itself.
		contentView_ = super.onCreateView(inflater, container, savedInstanceState);
		if (contentView_ == null) {
			contentView_ = inflater.inflate(R.layout.fragment_on_board_checking, container, false);
		}
		return contentView_;
	}

	@Override
	public void onDestroyView() {
		// super runs first so the presenter is detached before the fields go null. Drawables and
		// colours are kept because they are tied to the fragment, not to the view.
		super.onDestroyView();
		contentView_ = null;
		lufthansaLayout = null;
		classicLayout = null;
		classicDateInfo = null;
		classicTimeInfo = null;
		classicDepartureInfo = null;
		classicDestinationInfo = null;
		lufthansaFlightNoInfo = null;
		lufthansaDateInfo = null;
		classicOnBoardCheckButton = null;
		lufthansaOnBoardCheckButton = null;
		classicOnBoardSwitchButton = null;
		lufthansaOnBoardSwitchButton = null;
	}

	private void init_(Bundle savedInstanceState) {
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		// getActivity is usable here because onCreate follows onAttach. Each resource is resolved
		// once per instance.
		buttonGradientOrange = ContextCompat.getDrawable(getActivity(), R.drawable.button_gradient_orange);
		buttonGradientBlue = ContextCompat.getDrawable(getActivity(), R.drawable.button_gradient_blue);
		buttonOutlineGray = ContextCompat.getDrawable(getActivity(), R.drawable.button_empty_gray);
		lightText = ContextCompat.getColor(getActivity(), R.color.white);
		darkText = ContextCompat.getColor(getActivity(), R.color.dark_secondary_text);
		presenter = OnBoardCheckingPresenter_.getInstance_(getActivity());
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Called after super, so the presenter is already attached when onViewChanged ends in
		// startPresenter.
		onViewChangedNotifier_.notifyViewChanged(this);
	}

	public static OnBoardCheckingFragment_.FragmentBuilder_ builder() {
		return new OnBoardCheckingFragment_.FragmentBuilder_();
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		// The casts require these ids to have these widget types. An id missing from the layout
		// yields null, and the matching listener below is skipped.
		lufthansaLayout = ((RelativeLayout) hasViews.findViewById(R.id.lufthansa_passenger_layout));
		classicLayout = ((RelativeLayout) hasViews.findViewById(R.id.classic_passenger_layout));
		classicDateInfo = ((Button) hasViews.findViewById(R.id.classic_date_button));
		classicTimeInfo = ((Button) hasViews.findViewById(R.id.classic_time_button));
		classicDepartureInfo = ((Button) hasViews.findViewById(R.id.classic_departure_button));
		classicDestinationInfo = ((Button) hasViews.findViewById(R.id.classic_destination_button));
		lufthansaFlightNoInfo = ((Button) hasViews.findViewById(R.id.lufthansa_flight_no_button));
		lufthansaDateInfo = ((Button) hasViews.findViewById(R.id.lufthansa_date_button));
		classicOnBoardCheckButton = ((Button) hasViews.findViewById(R.id.classic_on_board_check_in_button));
		lufthansaOnBoardCheckButton = ((Button) hasViews.findViewById(R.id.lufthansa_on_board_check_in_button));
		classicOnBoardSwitchButton = ((Button) hasViews.findViewById(R.id.classic_on_board_switch_button));
		lufthansaOnBoardSwitchButton = ((ImageView) hasViews.findViewById(R.id.lufthansa_on_board_switch_button));

		if (classicOnBoardSwitchButton != null) {
			classicOnBoardSwitchButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					OnBoardCheckingFragment_.this.classicOnBoardSwitchButtonClick();
				}
			});
		}

		if (lufthansaOnBoardSwitchButton != null) {
			lufthansaOnBoardSwitchButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					OnBoardCheckingFragment_.this.lufthansaOnBoardSwitchButtonClick();
				}
			});
		}

		// Both date buttons lead to the same changeDate handler.
		if (classicDateInfo != null) {
			classicDateInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					OnBoardCheckingFragment_.this.changeDate();
				}
			});
		}

		if (lufthansaDateInfo != null) {
			lufthansaDateInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					OnBoardCheckingFragment_.this.changeDate();
				}
			});
		}

		if (classicTimeInfo != null) {
			classicTimeInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					OnBoardCheckingFragment_.this.changeTime();
				}
			});
		}

		if (classicDepartureInfo != null) {
			classicDepartureInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					OnBoardCheckingFragment_.this.changeAirportDeparture();
				}
			});
		}

		if (classicDestinationInfo != null) {
			classicDestinationInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					OnBoardCheckingFragment_.this.changeAirportDestination();
				}
			});
		}

		if (lufthansaFlightNoInfo != null) {
			lufthansaFlightNoInfo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					OnBoardCheckingFragment_.this.changeFlightNo();
				}
			});
		}

		if (classicOnBoardCheckButton != null) {
			classicOnBoardCheckButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					OnBoardCheckingFragment_.this.classicOnBoardCheckClick();
				}
			});
		}

		if (lufthansaOnBoardCheckButton != null) {
			lufthansaOnBoardCheckButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					OnBoardCheckingFragment_.this.lufthansaOnBoardCheckClick();
				}
			});
		}

		// Called last, so presenter.init finds every view bound and every listener in place.
		startPresenter();
	}

	public static class FragmentBuilder_
			extends FragmentBuilder<OnBoardCheckingFragment_.FragmentBuilder_, OnBoardCheckingFragment> {

		@Override
		public OnBoardCheckingFragment build() {
			// Builds this subclass rather than the plain parent, because only the subclass binds
			// views and loads the presenter. Arguments gathered by FragmentBuilder are set before
			// the fragment is returned.
			OnBoardCheckingFragment_ fragment_ = new OnBoardCheckingFragment_();
			fragment_.setArguments(args);
			return fragment_;
		}
	}
}

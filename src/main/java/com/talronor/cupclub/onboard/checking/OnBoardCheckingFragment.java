/*
 * Lets the user fill in flight details on one of two forms and cross-fades between them: a classic
 * form with date, time, departure and destination, and a second form (lufthansaLayout) with flight
 * number and date. Every click is forwarded to OnBoardCheckingPresenter, which writes values back
 * through the View methods and switches each check-in button between its enabled and disabled
 * look. The presenter is attached in onViewCreated, initialised after the view fields are bound,
 * and detached in onDestroyView before those fields are cleared.
 */
package com.talronor.cupclub.onboard.checking;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talronor.cupclub.R;
import com.talronor.cupclub.onboard.OnBoardDialogMode;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;
import org.androidannotations.annotations.res.DrawableRes;

@EFragment (R.layout.fragment_on_board_checking)
public class OnBoardCheckingFragment extends Fragment
		implements OnBoardCheckingContract.View {

	public static final String TAG = "OnBoard";

	// Supplied by OnBoardCheckingPresenter_.getInstance_ with the hosting activity, during
	// onCreate of the subclass.
	@Bean
	OnBoardCheckingPresenter presenter;

	@ViewById (R.id.lufthansa_passenger_layout)
	RelativeLayout lufthansaLayout;
	@ViewById (R.id.classic_passenger_layout)
	RelativeLayout classicLayout;

	@ViewById (R.id.classic_date_button)
	Button classicDateInfo;
	@ViewById (R.id.classic_time_button)
	Button classicTimeInfo;
	@ViewById (R.id.classic_departure_button)
	Button classicDepartureInfo;
	@ViewById (R.id.classic_destination_button)
	Button classicDestinationInfo;

	@ViewById (R.id.lufthansa_flight_no_button)
	Button lufthansaFlightNoInfo;
	@ViewById (R.id.lufthansa_date_button)
	Button lufthansaDateInfo;

	@ViewById (R.id.classic_on_board_check_in_button)
	Button classicOnBoardCheckButton;
	@ViewById (R.id.lufthansa_on_board_check_in_button)
	Button lufthansaOnBoardCheckButton;

	// The two switch controls have different widget types, a Button and an ImageView, and each one
	// shows the other form.
	@ViewById (R.id.classic_on_board_switch_button)
	Button classicOnBoardSwitchButton;
	@ViewById (R.id.lufthansa_on_board_switch_button)
	ImageView lufthansaOnBoardSwitchButton;

	// Loaded once per fragment instance, before any view exists, so they survive onDestroyView.
	@DrawableRes (R.drawable.button_gradient_orange)
	Drawable buttonGradientOrange;
	@DrawableRes (R.drawable.button_gradient_blue)
	Drawable buttonGradientBlue;
	@DrawableRes (R.drawable.button_empty_gray)
	Drawable buttonOutlineGray;

	// Resolved colour values, not resource ids. Enabled buttons use light text and disabled
	// buttons use dark text.
	@ColorRes (R.color.white)
	int lightText;
	@ColorRes (R.color.dark_secondary_text)
	int darkText;

	// Runs after views are bound, and after onViewCreated has attached this view, so init can
	// already update the screen.
	@AfterViews
	void startPresenter() {
		presenter.init();
	}

	// Duration in milliseconds for every form switch. Alpha 1 is opaque and 0 is fully
	// transparent.
	int animationDuration = 300;
	float showAlpha = 1f;
	float hideAlpha = 0f;

	// All four animations start together and last the same 300 ms, so the classic form fades out
	// while the second form fades in. The classic views end INVISIBLE and keep their layout space.
	@Click (R.id.classic_on_board_switch_button)
	public void classicOnBoardSwitchButtonClick() {
		animateView(classicOnBoardSwitchButton, View.INVISIBLE, hideAlpha, animationDuration);
		animateView(classicLayout, View.INVISIBLE, hideAlpha, animationDuration);
		animateView(lufthansaOnBoardSwitchButton, View.VISIBLE, showAlpha, animationDuration);
		animateView(lufthansaLayout, View.VISIBLE, showAlpha, animationDuration);
	}

	// Reverse of the switch above, except the hidden views end GONE, so the second form gives up
	// its layout space.
	@Click (R.id.lufthansa_on_board_switch_button)
	public void lufthansaOnBoardSwitchButtonClick() {
		animateView(classicOnBoardSwitchButton, View.VISIBLE, showAlpha, animationDuration);
		animateView(classicLayout, View.VISIBLE, showAlpha, animationDuration);
		animateView(lufthansaOnBoardSwitchButton, View.GONE, hideAlpha, animationDuration);
		animateView(lufthansaLayout, View.GONE, hideAlpha, animationDuration);
	}


	// A hidden view being shown is made visible at once, from transparent, so its fade-in shows.
	// Otherwise alpha fades first, and visibility is applied only in onAnimationEnd. The view stays
	// in the layout and clickable until the fade finishes. setListener replaces any listener set
	// earlier on the same view's animator.
	public void animateView(final View view, final int visibility, float alpha, int duration) {
		// Example: switching from classic, lufthansaLayout is INVISIBLE or GONE, so it becomes
		// visible at alpha 0 and then animates to 1. A view that is already visible is not reset
		// and fades from its current alpha.
		if (visibility == View.VISIBLE && view.getVisibility() != View.VISIBLE) {
			view.setAlpha(hideAlpha);
			view.setVisibility(View.VISIBLE);
		}
		view.animate().setDuration(duration)
				.alpha(alpha)
				.setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						view.setVisibility(visibility);
					}
				});
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Attached only after super has run, so the presenter never sees this view before its
		// widgets exist.
		presenter.attachView(this);
	}

	@Override
	public void onDestroyView() {
		// Detached before super, because the subclass clears every view field once
		// super.onDestroyView returns. A presenter call arriving after that would hit null fields.
		presenter.detachView(this);
		super.onDestroyView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void showDate(String date){
		classicDateInfo.setText(date);
		lufthansaDateInfo.setText(date);
	}

	@Override
	public void showTime(String time){
		classicTimeInfo.setText(time);
	}

	@Override
	public void showDestination(String destination) {
		classicDestinationInfo.setText(destination);
	}

	@Override
	public void showDeparture(String departure){
		classicDepartureInfo.setText(departure);
	}

	@Override
	public void showFlightNo(String flightNo) {
		lufthansaFlightNoInfo.setText(flightNo);
	}

	@Override
	public void enableClassicOnBoardButton() {
		classicOnBoardCheckButton.setTextColor(lightText);
		classicOnBoardCheckButton.setBackground(buttonGradientOrange);
		classicOnBoardCheckButton.setEnabled(true);
	}

	@Override
	public void enableLufthansaOnBoardButton() {
		lufthansaOnBoardCheckButton.setTextColor(lightText);
		lufthansaOnBoardCheckButton.setBackground(buttonGradientBlue);
		lufthansaOnBoardCheckButton.setEnabled(true);
	}

	@Override
	public void disableClassicOnBoardButton() {
		classicOnBoardCheckButton.setTextColor(darkText);
		classicOnBoardCheckButton.setBackground(buttonOutlineGray);
		// setEnabled(false) stops the check-in click handler from firing, not only the look.
		classicOnBoardCheckButton.setEnabled(false);
	}

	@Override
	public void disableLufthansaOnBoardButton() {
		lufthansaOnBoardCheckButton.setTextColor(darkText);
		// A copy of its own: the classic button already has buttonOutlineGray as its background.
		lufthansaOnBoardCheckButton.setBackground(buttonOutlineGray.getConstantState().newDrawable());
		lufthansaOnBoardCheckButton.setEnabled(false);
	}

	// A single handler serves both date buttons, because the date is shared.
	@Click ({R.id.classic_date_button, R.id.lufthansa_date_button})
	public void changeDate(){
		presenter.showDatePicker();
	}

	@Click (R.id.classic_time_button)
	public void changeTime(){
		presenter.showTimePicker();
	}

	@Click (R.id.classic_departure_button)
	public void changeAirportDeparture() {
		// The activity's fragment manager is passed, not this fragment's child manager, so the
		// dialog belongs to the activity.
		presenter.showAirportDialogSelector(OnBoardDialogMode.DEPARTURE, getActivity()
				.getSupportFragmentManager());
	}

	@Click (R.id.classic_destination_button)
	public void changeAirportDestination() {
		presenter.showAirportDialogSelector(OnBoardDialogMode.DESTINATION, getActivity()
				.getSupportFragmentManager());
	}

	@Click (R.id.lufthansa_flight_no_button)
	public void changeFlightNo() {
		// The flight number reuses the airport selector in LUFTHANSA mode rather than a dialog of
		// its own.
		presenter.showAirportDialogSelector(OnBoardDialogMode.LUFTHANSA, getActivity()
				.getSupportFragmentManager());
	}

	@Click(R.id.classic_on_board_check_in_button)
	public void classicOnBoardCheckClick() {
		// The toast appears before the flow starts, whatever that flow then does.
		Toast.makeText(getActivity(), "downloading data...", Toast.LENGTH_SHORT).show();
		presenter.classicOnBoardCheckingFlow();
	}

	@Click(R.id.lufthansa_on_board_check_in_button)
	public void lufthansaOnBoardCheckClick() {
		Toast.makeText(getActivity(), "LUFT data...", Toast.LENGTH_SHORT).show();
		presenter.lufthansaOnBoardCheckingFlow();
	}

}

/*
 * Declares the two sides of the on-board check screen. The presenter receives user actions and
 * pushes formatted values back through View, including whether each of the two check-in buttons is
 * usable. attachView must come before init or any action that updates the screen, and detachView
 * ends that link when the view is torn down.
 */
package com.talronor.cupclub.onboard.checking;

import android.support.v4.app.FragmentManager;

import com.talronor.cupclub.onboard.OnBoardDialogMode;

interface OnBoardCheckingContract {

	/**
	 * Each show method receives ready-made text, and the enable and disable pairs switch a
	 * check-in button between its active and inactive look.
	 */
	interface View {

		void showDate(String date);

		void showTime(String time);

		void showDeparture(String iataDeparture);

		void showDestination(String iataDestination);

		void showFlightNo(String flightNo);

		void enableClassicOnBoardButton();

		void enableLufthansaOnBoardButton();

		void disableClassicOnBoardButton();

		void disableLufthansaOnBoardButton();
	}

	/**
	 * The type parameter lets an implementation keep its view typed as a particular View
	 * implementation.
	 */
	interface Presenter<T extends View> {

		void attachView(T view);

		void detachView(T view);

		void init();

		void showDatePicker();

		void showTimePicker();

		/**
		 * The mode says which field the chosen value fills, and the fragment manager hosts the
		 * selector dialog.
		 */
		void showAirportDialogSelector(OnBoardDialogMode onBoardDialogMode, FragmentManager fragmentManager);

		void classicOnBoardCheckingFlow();

		void lufthansaOnBoardCheckingFlow();

	}

}

/*
 * Presenter for the on-board check-in screen that keeps one Calendar and two check-in detail
 * objects: the classic one holds date, time, departure and destination, and the Lufthansa one
 * holds date and flight number. Date and time pickers and an airport dialog pass user choices to
 * private setters. Each setter updates the matching details object, then shows formatted text on
 * the attached view. Each details object's readiness stream enables its own on-board button.
 * attachView must run before init, because init already shows the date.
 */
package com.talronor.cupclub.onboard.checking;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.talronor.cupclub.R;
import com.talronor.cupclub.onboard.OnBoardDialogMode;
import com.talronor.cupclub.onboard.OnBoardProvider;
import com.talronor.cupclub.onboard.OnBoardProviderImpl;
import com.talronor.cupclub.onboard.dialog.AirportSetDialog;
import com.talronor.cupclub.onboard.dialog.AirportSetDialog_;
import com.talronor.cupclub.onboard.model.ClassicCheckInDetails;
import com.talronor.cupclub.onboard.model.LufthansaCheckInDetails;
import com.talronor.cupclub.utils.TimeManager;

import java.util.Calendar;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
class OnBoardCheckingPresenter implements OnBoardCheckingContract.Presenter {

    @RootContext
    Context context;

    @Bean(OnBoardProviderImpl.class)
    OnBoardProvider onBoardProvider;

    private Calendar selectedCalendar;

    private ClassicCheckInDetails classicCheckInDetails;
    private LufthansaCheckInDetails lufthansaCheckInDetails;

    private OnBoardCheckingContract.View view;

    /**
     * Order matters: the details objects must exist before setDate writes into them, and the
     * calendar must exist before it is read. The final setDate seeds both details objects with
     * today's date.
     */
    @Override
    public void init() {
        prepareCheckInDetails();
        prepareTodayDate();
        setDate();
    }

    private void prepareCheckInDetails() {
        classicCheckInDetails = new ClassicCheckInDetails();
        lufthansaCheckInDetails = new LufthansaCheckInDetails();

        setClassicCheckInObservable();
        setLufthansaCheckInObservable();
    }

    private void prepareTodayDate() {
        selectedCalendar = Calendar.getInstance();
    }

    @Override
    public void attachView(OnBoardCheckingContract.View view) {
        this.view = view;
    }

    /**
     * Clears the view whatever argument is passed; the argument is not compared with the attached
     * view.
     */
    @Override
    public void detachView(OnBoardCheckingContract.View view) {
        this.view = null;
    }

    /**
     * The date goes to both details objects, while time, airports and flight number each go to
     * only one.
     */
    private void setDate() {
        classicCheckInDetails.setDate(selectedCalendar);
        lufthansaCheckInDetails.setDate(selectedCalendar);

        view.showDate(TimeManager.getDateClassicString(selectedCalendar));
    }

    /**
     * Only the classic details receive the time.
     */
    private void setTime() {
        classicCheckInDetails.setTime(selectedCalendar);

        view.showTime(TimeManager.getTimeClassicString(selectedCalendar));
    }

    private void setDeparture(String airportSet) {
        classicCheckInDetails.setDeparture(airportSet);

        view.showDeparture(airportSet);
    }

    private void setDestination(String airportSet) {
        classicCheckInDetails.setDestination(airportSet);

        view.showDestination(airportSet);
    }

    private void setFlightNo(String flightNo) {
        lufthansaCheckInDetails.setFlightNo(flightNo);

        view.showFlightNo(flightNo);
    }

    /**
     * The picker opens on the currently selected day, so reopening it starts from the last choice
     * rather than from today.
     */
    @Override
    public void showDatePicker() {
        DatePickerDialog mDatePicker = new DatePickerDialog(context, R.style.dialogOnBoard,
                (datePicker, year, monthOfYear, dayOfMonth) -> setNewCustomDate(year, monthOfYear, dayOfMonth),
                selectedCalendar.get(Calendar.YEAR),
                selectedCalendar.get(Calendar.MONTH),
                selectedCalendar.get(Calendar.DAY_OF_MONTH)
        );
        mDatePicker.show();
    }

    @Override
    public void showTimePicker() {
        // The final true asks for a 24-hour clock, matching HOUR_OF_DAY used here and in
        // setNewCustomTime.
        TimePickerDialog mTimePicker = new TimePickerDialog(context, R.style.dialogOnBoard,
                (timePicker, selectedHour, selectedMinute) -> setNewCustomTime(selectedHour, selectedMinute),
                selectedCalendar.get(Calendar.HOUR_OF_DAY),
                selectedCalendar.get(Calendar.MINUTE),
                true
        );
        mTimePicker.show();
    }

    @Override
    public void showAirportDialogSelector(OnBoardDialogMode dialogMode, FragmentManager fragmentManager) {
        // The mode travels as a fragment argument and is also captured by the listener, so the
        // same mode decides which field the chosen item fills.
        AirportSetDialog airportSetDialog = AirportSetDialog_.builder()
                .arg("dialogMode", dialogMode)
                .build();
        airportSetDialog.setOnChooseListener(item -> {
            // The dialog is dismissed before the selection is handled, so it closes even if the
            // setter below throws.
            airportSetDialog.dismiss();
            handleDialogSelection(dialogMode, item);
        });
        airportSetDialog.show(fragmentManager, "airportDialog");
    }

    private void handleDialogSelection(OnBoardDialogMode dialogMode, String item) {
        // In LUFTHANSA mode the chosen item is stored as a flight number; any other mode value
        // leaves every field unchanged.
        switch (dialogMode) {
            case DEPARTURE:
                setDeparture(item);
                break;
            case DESTINATION:
                setDestination(item);
                break;
            case LUFTHANSA:
                setFlightNo(item);
                break;
        }
    }

    /**
     * DatePickerDialog gives a zero-based month, as Calendar.MONTH uses, so it is stored
     * unchanged: picking 5 March gives dMonthOfYear 2. Hour and minute stay as they were.
     */
    private void setNewCustomDate(final int dYear, final int dMonthOfYear, final int dDayOfMonth) {

        selectedCalendar.set(selectedCalendar.YEAR, dYear);
        selectedCalendar.set(selectedCalendar.MONTH, dMonthOfYear);
        selectedCalendar.set(selectedCalendar.DAY_OF_MONTH, dDayOfMonth);
        setDate();

    }

    private void setNewCustomTime(final int dHour, final int dMin) {

        // Only hour and minute change; an earlier date choice stays in the calendar.
        selectedCalendar.set(selectedCalendar.HOUR_OF_DAY, dHour);
        selectedCalendar.set(selectedCalendar.MINUTE, dMin);
        setTime();

    }

    private void setClassicCheckInObservable() {
        // The emitted value is not inspected, so any emission enables the classic button, and
        // nothing here disables it again.
        classicCheckInDetails.isCheckInReady().subscribe(isReady -> {
            view.enableClassicOnBoardButton();
        });
    }

    private void setLufthansaCheckInObservable() {
        // As with the classic subscription, every emission enables the Lufthansa button.
        lufthansaCheckInDetails.isCheckInReady().subscribe(aBoolean -> {
            view.enableLufthansaOnBoardButton();
        });
    }

    @Override
    public void classicOnBoardCheckingFlow() {
        // Only logs the destination chosen through the airport dialog.
        Log.d("OnBoard", "classicOnBoardCheckingFlow: "+ classicCheckInDetails.getDestination());
    }

    @Override
    public void lufthansaOnBoardCheckingFlow() {
        Log.d("OnBoard", "lufthansaOnBoardCheckingFlow: "+ lufthansaCheckInDetails.getFlightNo());
    }
}

/*
 * Holds a check-in's date and flight number, with each setter storing its value and pushing it to
 * its own PublishSubject. isCheckInReady zips the two streams and emits after each pair of setter
 * calls made after subscription.
 */
package com.talronor.cupclub.onboard.model;

import java.util.Calendar;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class LufthansaCheckInDetails {

    private Calendar calendar;
    private Subject<Calendar, Calendar> dateSubject = PublishSubject.create();

    private String flightNo;
    private Subject<String, String> flightNoSubject = PublishSubject.create();

    public Calendar getCalendar() {
        return calendar;
    }

    public void setDate(Calendar calendar) {
        this.calendar = calendar;
        dateSubject.onNext(calendar);
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
        flightNoSubject.onNext(flightNo);
    }

    private Observable<Boolean> getDateSubject() {
        return dateSubject.map(c -> c != null);
    }

    private Observable<Boolean> getFlightNoSubject() {
        return flightNoSubject.map(s -> s != null);
    }

    public Observable<Boolean> isCheckInReady() {
        return Observable.zip(getDateSubject(),
                getFlightNoSubject(),
                (aBoolean, aBoolean2) -> {
                    return true;
                });
    }

    @Override
    public String toString() {
        // Requires setDate to have been called, since calendar.getTime() is called on the field.
        return "LufthansaCheckInDetails{" +
                "calendar=" + calendar.getTime() +
                ", flightNo='" + flightNo +
                '}';
    }
}

/*
 * Holds the date-time, departure and destination of a check-in. Each setter stores its value and
 * pushes it to its own PublishSubject. isCheckInReady zips the four streams, so it emits once
 * every setter has been called at least once after subscription. Each later emission needs one
 * more call of each setter. Calls made before subscribing are not seen, because PublishSubject
 * does not replay.
 */
package com.talronor.cupclub.onboard.model;

import java.util.Calendar;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class ClassicCheckInDetails {

    private Calendar calendar;
    private Subject<Calendar, Calendar> dateSubject = PublishSubject.create();
    private Subject<Calendar, Calendar> timeSubject = PublishSubject.create();

    private String departure;
    private Subject<String, String> departureSubject = PublishSubject.create();

    private String destination;
    private Subject<String, String> destinationSubject = PublishSubject.create();

    public Calendar getCalendar() {
        return calendar;
    }

    /**
     * setDate and setTime write the same calendar field, so the later call wins. They differ only
     * in which subject they signal.
     */
    public void setDate(Calendar calendar) {
        this.calendar = calendar;
        dateSubject.onNext(calendar);
    }

    public void setTime(Calendar calendar) {
        this.calendar = calendar;
        timeSubject.onNext(calendar);
    }

    public String getDeparture() {
        return departure;
    }

    public void setDeparture(String departure) {
        this.departure = departure;
        departureSubject.onNext(departure);
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
        destinationSubject.onNext(destination);
    }

    /**
     * A null value still produces an emission, mapped to false, and the zip combiner counts it
     * like any other.
     */
    private Observable<Boolean> getDateSubject() {
        return dateSubject.map(c -> c != null);
    }

    private Observable<Boolean> getTimeSubject() {
        return timeSubject.map(c -> c != null);
    }

    private Observable<Boolean> getDestinationSubject() {
        return destinationSubject.map(s -> s != null);
    }

    private Observable<Boolean> getDepartureSubject() {
        return departureSubject.map(s -> s != null);
    }

    public Observable<Boolean> isCheckInReady() {
        return Observable.zip(getDateSubject(),
                getTimeSubject(),
                getDestinationSubject(),
                getDepartureSubject(),
                (aBoolean, aBoolean2, aBoolean3, aBoolean4) -> {
                    // Returns true whatever the four flags are.
                    return true;
                });
    }

    @Override
    public String toString() {
        // calendar.getTime() is called on the field, so setDate or setTime must have run first.
        return "ClassicCheckInDetails{" +
                "calendar=" + calendar.getTime() +
                ", departure='" + departure + '\'' +
                ", destination='" + destination +
                '}';
    }
}

/*
 * Formats date-times for display: a relative "time ago" label from an ISO string, day-month-year
 * and classic date/time strings, and a log line timing a synchronization run. Relative labels
 * split the elapsed milliseconds into days, hours and minutes using the millisecond constants.
 */
package com.talronor.cupclub.utils;

import android.content.Context;
import android.util.Log;

import com.talronor.cupclub.R;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class TimeManager {

    /**
     * Millisecond counts per unit, each built from the one before.
     */
    private final static long SECONDS_IN_MILLIS = 1000;
    private final static long MINUTES_IN_MILLIS = SECONDS_IN_MILLIS * 60;
    private final static long HOURS_IN_MILLIS = MINUTES_IN_MILLIS * 60;
    private final static long DAYS_IN_MILLIS = HOURS_IN_MILLIS * 24;

    public static String setElapsedTime(Context context, String date) {

        // Joda parses the ISO 8601 string; the current time is read after it.
        DateTime dateTime = new DateTime(date);

        DateTime currentDateTime = new DateTime();

        // Positive when the date lies in the past.
        Long different = currentDateTime.getMillis() - dateTime.getMillis();

        // Days first, then hours and minutes from the remainder: 26 h 30 min gives 1 day, 2 hours
        // and 30 minutes.
        long elapsedDays = different / DAYS_IN_MILLIS;
        different = different % DAYS_IN_MILLIS;
        long elapsedHours = different / HOURS_IN_MILLIS;
        long elapsedMinutes = (different % HOURS_IN_MILLIS) / MINUTES_IN_MILLIS;

        // Branches are tried in order and each needs dateTime before now. A date not in the past
        // falls through to its plain local date. Up to 1 minute is "just now"; exactly 1 hour or
        // 1 day selects the singular string.
        return dateTime.isBefore(currentDateTime) && elapsedDays == 0L && elapsedHours == 0L && elapsedMinutes <= 1L ?
                context.getString(R.string.just_now)
                :
                dateTime.isBefore(currentDateTime) && elapsedDays == 0L && elapsedHours == 0L ?
                        Math.abs(elapsedMinutes) + " " + context.getString(R.string.minutes_ago)
                        :
                        dateTime.isBefore(currentDateTime) && elapsedDays == 0L && Math.abs(elapsedHours) == 1L ?
                                Math.abs(elapsedHours) + " " + context.getString(R.string.hour_ago)
                                :
                                dateTime.isBefore(currentDateTime) && elapsedDays == 0L ?
                                        Math.abs(elapsedHours) + " " + context.getString(R.string.hours_ago)
                                        :
                                        dateTime.isBefore(currentDateTime) && Math.abs(elapsedDays) == 1L ?
                                                Math.abs(elapsedDays) + " " + context.getString(R.string.day_ago)
                                                :
                                                dateTime.isBefore(currentDateTime) ?
                                                        Math.abs(elapsedDays) + " " + context.getString(R.string.days_ago)
                                                        :
                                                        String.valueOf(dateTime.toLocalDate());
    }

    public static String getDayMonthYearDate(String date) {

        // Input must match this pattern exactly, including milliseconds and a zone offset, or
        // parseDateTime throws IllegalArgumentException.
        DateTimeFormatter dtf = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        DateTime jodatime = dtf.parseDateTime(date);
        // Five M letters print the full month name, for example "05 March 2021".
        DateTimeFormatter dtfOut = DateTimeFormat.forPattern("dd MMMMM yyyy");

        return dtfOut.print(jodatime);
    }

    public static String getDateClassicString(Calendar calendar) {
        // Formats in the default locale and time zone; the calendar is not modified.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        return simpleDateFormat.format(calendar.getTime());
    }

    public static String getTimeClassicString(Calendar calendar) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Renders a millisecond timestamp as time of day in the default time zone.
     */
    private static String getTimeFromLong(long time) {
        Date date = new Date(time);
        Format format = new SimpleDateFormat("HH:mm:ss.SSS", Locale.getDefault());
        return format.format(date);
    }

    public static void getSynchronizationTime(long startTime, long endTime) {
        // Converts the millisecond span to seconds: 1500 ms logs as 1.5 sec. Nothing is returned;
        // the result only reaches the debug log.
        float processTime = (endTime - startTime) / 1000F;
        Log.d("Sync Synchronizer", "Synchronization took: " + processTime + " sec (start time: " + getTimeFromLong(startTime) + ", end time: " + getTimeFromLong(endTime) + ")");
    }
}

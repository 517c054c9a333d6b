/*
 * Date helpers for showing events and exchanging dates with the API. They build readable labels
 * that say today or tomorrow, convert to and from yyyy-MM-dd strings, test whether an event falls
 * on a given day and count calendar days between two instants. Calendar and Joda values here use
 * the device's default time zone.
 */
package prinomex.android.utils;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import prinomex.android.R;
import prinomex.android.api.model.event.Event;

import org.apache.commons.lang3.LocaleUtils;
import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;

public class DatetimeUtils {

    public static String formatDateTime(Context context, long timeInMillis, boolean showTime) {
        final Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeInMillis);
        final Calendar today = Calendar.getInstance();
        today.setTimeInMillis(System.currentTimeMillis());
        // Cloned so that adding a day does not also move today.
        final Calendar tomorrow = (Calendar) today.clone();
        // Adding to DAY_OF_YEAR rolls into the next year, so December 31 becomes January 1. That
        // is why the year is compared as well below.
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);

        String todays = context.getResources().getString(R.string.today);
        String tomorrows = context.getResources().getString(R.string.tomorrow);

        // The weekday name always comes from the fixed lt_LT locale, while the time below uses the
        // device locale.
        String date = new SimpleDateFormat("yyyy MM dd EEEE", LocaleUtils.toLocale("lt_LT")).format(new Date(timeInMillis));
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(timeInMillis));

        // Both year and day of year must match; the day of year alone would also match the same
        // date in another year.
        if (c.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && c.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
            return showTime ? todays + " " + time : todays;
        } else if (c.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR)
                && c.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR)) {
            return showTime ? tomorrows + " " + time : tomorrows;
        }
        // Neither today nor tomorrow, so the full date is used, with the time appended when
        // showTime is set.
        return showTime ? date + " " + time : date;
    }

    public static String formatDate(Context context, long timeInMillis) {
        return formatDateTime(context, timeInMillis, false);
    }

    public static String apiFormat(long timeInMillis) {
        return new SimpleDateFormat("yyyy-MM-dd", LocaleUtils.toLocale("lt_LT")).format(new Date(timeInMillis));
    }

    public static boolean isEventsAtTheSameDay(Calendar nextCalendarDate, Event event) {
        DateTime calendarDate = new DateTime(nextCalendarDate.getTimeInMillis());
        // Joda intervals exclude their end, so the day runs up to the next day's start.
        Interval interval = new Interval(calendarDate.withTimeAtStartOfDay(), calendarDate.plusDays(1).withTimeAtStartOfDay());
        return interval.contains(event.getEventDateInMillis());
    }

    /**
     * toLocalDate drops the time of day, so 23:00 to 01:00 the next day counts as 1. Math.abs
     * makes the order of the arguments irrelevant.
     */
    public static int getDaysCountBetweenDates(long dateBefore, long dateAfter) {
        DateTime start = new DateTime(dateBefore);
        DateTime end = new DateTime(dateAfter);
        int days = Days.daysBetween(start.toLocalDate(), end.toLocalDate()).getDays();
        return Math.abs(days);
    }

    /**
     * Parses a yyyy-MM-dd string as midnight in the default time zone. It returns -1 when the text
     * cannot be parsed.
     */
    public static long fromApiFormat(String eventDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", LocaleUtils.toLocale("lt_LT"));
        Date date = null;
        try {
            date = dateFormat.parse(eventDate);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return -1;
    }
}

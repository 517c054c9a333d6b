/*
 * Checks DatetimeUtils date texts and API date conversion against local-time instants built by at.
 * Today and tomorrow show the localized words, while other dates get a full text with the weekday.
 * Day counts compare calendar dates rather than 24-hour spans. The API format is year-month-day in
 * both directions, and text that does not parse gives -1.
 */
package prinomex.android.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Locale;

import prinomex.android.R;

/** Date texts and the API date format. */
@RunWith(RobolectricTestRunner.class)
public class DatetimeUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * month is 0-based, as with Calendar.MARCH. clear comes first so that seconds and milliseconds
     * are 0 and the result can be compared with parsed dates.
     */
    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    @Test
    public void dateTextIsTodayTomorrowOrTheDate() {
        Calendar noon = Calendar.getInstance();
        noon.set(Calendar.HOUR_OF_DAY, 12);
        noon.set(Calendar.MINUTE, 30);
        assertEquals(context.getString(R.string.today) + " 12:30", DatetimeUtils.formatDateTime(context, noon.getTimeInMillis(), true));
        noon.add(Calendar.DAY_OF_YEAR, 1);
        assertEquals(context.getString(R.string.tomorrow), DatetimeUtils.formatDate(context, noon.getTimeInMillis()));
        assertEquals("2024 03 05 antradienis 18:00", DatetimeUtils.formatDateTime(context, at(2024, Calendar.MARCH, 5, 18, 0), true));
    }

    @Test
    public void daysBetweenCountCalendarDatesEitherWay() {
        // 23:00 on the 5th and 01:00 on the 6th are two hours apart but fall on adjacent dates, so
        // the count is 1 in either order.
        long late = at(2024, Calendar.MARCH, 5, 23, 0);
        long early = at(2024, Calendar.MARCH, 6, 1, 0);
        assertEquals(1, DatetimeUtils.getDaysCountBetweenDates(late, early));
        assertEquals(1, DatetimeUtils.getDaysCountBetweenDates(early, late));
    }

    @Test
    public void apiFormatRoundTripsAndUnparsableTextIsMinusOne() {
        assertEquals("2024-03-05", DatetimeUtils.apiFormat(at(2024, Calendar.MARCH, 5, 18, 0)));
        // Parsing gives local midnight, and text with a time after the date, as in the next check,
        // still gives midnight of that day.
        assertEquals(at(2024, Calendar.MARCH, 5, 0, 0), DatetimeUtils.fromApiFormat("2024-03-05"));
        // inbox messages' created_at
        assertEquals(at(2024, Calendar.MARCH, 5, 0, 0), DatetimeUtils.fromApiFormat("2024-03-05 09:00:00"));
        assertEquals(-1, DatetimeUtils.fromApiFormat("vakar"));
        // a device language with other digits
        Locale.setDefault(new Locale("fa", "IR"));
        // The API text must keep ASCII digits whatever the default locale.
        assertEquals("2024-03-05", DatetimeUtils.apiFormat(at(2024, Calendar.MARCH, 5, 18, 0)));
    }
}

package prinomex.android.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Date;

import prinomex.android.api.model.event.Event;

import org.joda.time.DateTime;
import org.joda.time.Interval;

public class EventsAlarmManager {
    private static final String TAG = "EventsAlarmManager";

    public static void scheduleEventAlarm(@NonNull Context context, Event event) {
        Intent intent = new Intent(context, EventNotificationReceiver.class);
        intent.setAction(EventNotificationReceiver.ACTION_NOTIFY);
        intent.putExtra(EventNotificationReceiver.EXTRA_EVENT_ID, event.getId());

        // The request code is the event's hash. Rescheduling the same event reuses the matching
        // PendingIntent, and set() replaces its earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, event.hashCode(), intent, 0);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.set(AlarmManager.RTC_WAKEUP, getTriggerTime(event.getEventDateInMillis()), pendingIntent);
        Log.d(TAG, "Event alarm scheduled on: " + new SimpleDateFormat("dd.MM HH:mm").format(new Date(getTriggerTime(event.getEventDateInMillis()))));
    }

    /**
     * An event starting from 10:00 up to, but not including, 21:00 fires 24 hours earlier at the
     * same local time. Any other start time fires at the last 10:00 before it. For example, 19:30
     * gives 19:30 the day before, 22:00 gives 10:00 the same day, and 08:00 gives 10:00 the day
     * before.
     */
    private static long getTriggerTime(long eventDate) {
        final Interval interval = new Interval(
                new DateTime(eventDate).withTimeAtStartOfDay().withTime(10, 0, 0, 0),
                new DateTime(eventDate).withTimeAtStartOfDay().withTime(21, 0, 0, 0));
        if (interval.contains(eventDate)) {
            return new DateTime(eventDate).minusDays(1).getMillis();
        }
        return new DateTime(eventDate).minusHours(10).withTime(10, 0, 0, 0).getMillis();
    }
}

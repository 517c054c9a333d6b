/*
 * Handles reminder broadcasts: onReceive reads the event ID extra, loads the event synchronously,
 * shows a notification and stores a matching inbox message. The companion holds the action and
 * extra keys that senders use, plus two private helpers. displayNotification makes sure the shared
 * default channel exists on Android O and newer, then builds the notification. getNotificationPI
 * builds the tap intent that opens MainActivity on the event's deep link. The event's hashCode
 * serves as both the notification ID and the pending intent request code.
 */
package prinomex.android.alarm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.core.app.NotificationCompat

import prinomex.android.R
import prinomex.android.api.model.event.Event
import prinomex.android.arch.EventRepository
import prinomex.android.db.AppDatabase
import prinomex.android.db.entity.InboxMessage
import prinomex.android.push.AppFirebaseMessagingService
import prinomex.android.ui.activity.MainActivity
import prinomex.android.utils.BitmapUtils
import prinomex.android.utils.DatetimeUtils

class EventNotificationReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION_NOTIFY = "events.reminder.notify"
        const val EXTRA_EVENT_ID = "event_id"

        private fun displayNotification(context: Context, event: Event) {

            val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only from API 26, and the channel is created only when none with the
            // default ID is registered yet, so the builder below can post to that ID.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Look up the existing channel with the default channel ID
                val existingChannel: NotificationChannel? =
                        notificationManager.getNotificationChannel(AppFirebaseMessagingService.Companion.Channel.DEFAULT_CHANNEL)
                // Adding the notification channel to the notification manager
                if (existingChannel == null)
                    notificationManager.createNotificationChannel(AppFirebaseMessagingService.Companion.Channel.buildChannel())
            }

            // BigTextStyle lets a long event name expand instead of being cut to one line; older
            // versions ignore the channel ID given here.
            val notificationBuilder = NotificationCompat.Builder(context, AppFirebaseMessagingService.Companion.Channel.DEFAULT_CHANNEL)
                    .setContentTitle("Renginiai.example primena")
                    .setContentText(event.name)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(event.name))
                    .setAutoCancel(true)
                    .setSound(
                            RingtoneManager.getDefaultUri(
                                    RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(getNotificationPI(context, event))

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setSmallIcon(R.drawable.notification_icon)
            } else {
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher)
            }

            // The large icon is set only when the vector drawable converts to a bitmap; a null
            // result leaves it unset.
            BitmapUtils.getBitmapFromVectorDrawable(context, R.drawable.ic_notification)?.let {
                notificationBuilder.setLargeIcon(it)
            }

            val notification = notificationBuilder.build()
            // Tag plus hashCode identify the notification, so a later reminder for an Event with
            // the same hashCode replaces the earlier one instead of stacking.
            notificationManager.notify("event_reminder", event.hashCode(), notification)
        }

        /**
         * The hashCode request code keeps PendingIntents for different events apart, and
         * FLAG_ONE_SHOT lets each one fire only once.
         */
        private fun getNotificationPI(context: Context, event: Event): PendingIntent {
            val intent = Intent(context, MainActivity::class.java)
            // Deep link to the reminded event
            intent.data = Uri.parse("http://www.site.example/event/" + event.id)
            return PendingIntent.getActivity(context,
                    event.hashCode(), intent,
                    PendingIntent.FLAG_ONE_SHOT)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val eventId = intent.getStringExtra(EXTRA_EVENT_ID)
        // From the cache, else from the API: an event opened by its link is not cached.
        val event = EventRepository.loadEvent(eventId).blockingGet() ?: return
        displayNotification(context, event)

        // The inbox copy repeats the notification title and event name, stamped with the current
        // time in API format; subscribe() starts the save without waiting for its result.
        AppDatabase.InboxMessageDao.saveInboxMessage(InboxMessage(
                null,
                "Renginiai.example primena",
                event.name,
                DatetimeUtils.apiFormat(System.currentTimeMillis()))).subscribe()
    }

}

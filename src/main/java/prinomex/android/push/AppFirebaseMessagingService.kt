/*
 * Turns incoming Firebase pushes into system notifications that open the inbox. onMessageReceived
 * pulls the title, message and post id from the payload, logs receipt to AnalyticsTracker and
 * builds a MainActivity intent. After InboxMessagesRepository reloads messages, successfully or
 * not, onLoaded checks the user preference and calls showNotification. showNotification makes sure
 * the default channel exists and then posts the notification.
 */
package prinomex.android.push

import android.annotation.TargetApi
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import io.reactivex.rxkotlin.subscribeBy

import prinomex.android.R
import prinomex.android.arch.InboxMessagesRepository
import prinomex.android.tracker.AnalyticsTracker
import prinomex.android.ui.activity.MainActivity
import prinomex.android.utils.BitmapUtils

class AppFirebaseMessagingService : FirebaseMessagingService() {

    companion object {
        private const val TAG = "AppMessagingService"

        private const val NOTIFICATION_ID = 0

        const val KEY_TITLE = "title"
        const val KEY_MESSAGE = "message"
        const val KEY_DEEPLINK = "deeplink"
        const val KEY_POST_ID = "post_id"

        /**
         * Every notification goes to this one channel, and its high importance lets them show as
         * heads-up alerts on Android 8 and later.
         */
        object Channel {
            const val DEFAULT_CHANNEL = "default_channel"
            const val DEFAULT_CHANNEL_NAME = "Default Channel"

            @TargetApi(Build.VERSION_CODES.O)
            fun buildChannel(): NotificationChannel {
                return NotificationChannel(DEFAULT_CHANNEL, DEFAULT_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?) {
        if (remoteMessage == null) return

        val data = remoteMessage.data

        // The payload title wins, and otherwise the app name is used, so title is never null here.
        val title = data[KEY_TITLE] ?: resources.getString(R.string.app_name)
        // A notification-payload body takes precedence over the data message, and if both are
        // absent the message is null.
        val message = remoteMessage.notification?.body ?: data[KEY_MESSAGE]
        val deeplink = data[KEY_DEEPLINK]
        val postId = data[KEY_POST_ID]

        AnalyticsTracker.inboxPushReceived(title)

        // CLEAR_TOP with SINGLE_TOP hands the intent to an existing MainActivity instead of
        // stacking a new one.
        val intent = Intent(applicationContext, MainActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            this.data = Uri.parse("http://www.site.example/inbox/$postId")
            putExtra(KEY_TITLE, title)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }

        // Refresh the inbox before notifying; notify even if loading fails
        InboxMessagesRepository
                .loadMessages(true)
                .subscribeBy(
                        onError = {
                            onLoaded(title, message, intent)
                        },
                        onNext = {
                            onLoaded(title, message, intent)
                        }
                )
    }

    /**
     * show_notifications defaults to true, so notifications appear unless the user has switched
     * them off.
     */
    fun onLoaded(title: String?, message: String?, intent: Intent) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        if (preferences.getBoolean("show_notifications", true))
            showNotification(title, message, intent)
    }

    private fun showNotification(title: String?, message: String?, intent: Intent) {
        val manager: NotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Intents that differ only in extras share this PendingIntent, and FLAG_UPDATE_CURRENT
        // swaps in the newest extras; different post ids give different data URIs and so separate
        // PendingIntents.
        val pendingIntent = PendingIntent.getActivity(applicationContext, 0 /* Request code */, intent, PendingIntent.FLAG_UPDATE_CURRENT)

        val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Android 8 drops notifications posted to a missing channel, so the channel is created
        // once and reused afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val existingChannel = manager.getNotificationChannel(Channel.DEFAULT_CHANNEL)
            if (existingChannel == null)
                manager.createNotificationChannel(Channel.buildChannel())
        }

        val builder = NotificationCompat.Builder(this, Channel.DEFAULT_CHANNEL)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setSound(defaultSound)
                .setContentIntent(pendingIntent)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder.setSmallIcon(R.drawable.notification_icon)
        else
            builder.setSmallIcon(R.mipmap.ic_launcher)

        // The large icon is optional, and if the vector drawable can't be turned into a bitmap the
        // notification is posted without it.
        val bitmap = BitmapUtils.getBitmapFromVectorDrawable(this, R.drawable.ic_notification)
        if (bitmap != null)
            builder.setLargeIcon(bitmap)

        // The current time in milliseconds, truncated to Int, gives a fresh id per call, so a new
        // push adds a notification rather than replacing an earlier one.
        manager.notify(System.currentTimeMillis().toInt() /* ID of notification */, builder.build())

        Log.d(TAG, "notification showed")
    }
}

/*
 * Counts banner impressions in the background. The service is subscribed to the default EventBus
 * only between onCreate and onDestroy, so events posted while it is not running are never logged.
 * Each event becomes one blocking GET through the shared OkHttpClient, and the response is closed
 * once its status code is logged.
 */
package prinomex.android.services

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log

import okhttp3.OkHttpClient
import okhttp3.Request

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import java.io.IOException

import prinomex.android.events.BannerShowedEvent

/**
 * Logs banner impressions: while the service runs, every BannerShowedEvent posted on the default
 * EventBus makes one GET request to the banner's log URL.
 */
class BannerLogService : Service() {

    companion object {
        private const val TAG = "BannerLogService"
    }

    /**
     * One client serves every request, so connections are reused across impressions.
     */
    private val httpClient = OkHttpClient()

    override fun onCreate() {
        super.onCreate()
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * The service is started, not bound; returning null refuses any bind request.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Delivered on an EventBus background thread, so the request never runs on the main thread.
     * A banner without a log URL is not logged.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onBannerShowed(event: BannerShowedEvent) {
        val logUrl = event.logUrl
        if (logUrl.isNullOrEmpty()) return

        try {
            // use closes the response after logging, which releases its connection even if the
            // body is never read.
            httpClient.newCall(Request.Builder().url(logUrl).build()).execute().use {
                Log.d(TAG, "banner log $logUrl: ${it.code()}")
            }
        } catch (e: IOException) {
            Log.w(TAG, "banner log $logUrl failed", e)
        }
    }
}

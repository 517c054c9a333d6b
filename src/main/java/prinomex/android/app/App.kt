/*
 * Sets up process-wide services once at startup. attachBaseContext installs MultiDex first.
 * onCreate then forces the lt_LT default locale, exposes the application context through the
 * companion, initialises Realm and Stetho, logs the push token, retries the topic subscription
 * when needed, and starts Mobile Ads.
 */
package prinomex.android.app

import android.content.Context
import android.util.Log

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.facebook.stetho.Stetho
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging
import com.uphyca.stetho_realm.RealmInspectorModulesProvider

import io.realm.Realm

import java.util.Locale
import java.util.regex.Pattern

import prinomex.android.utils.AppPreferences

import org.apache.commons.lang3.LocaleUtils

class App : MultiDexApplication() {

    companion object {
        /**
         * Stays null until onCreate runs, and firebaseAnalytics returns null during that window.
         */
        var appContext: Context? = null

        private val TAG = "App"

        /**
         * Runs once, when the companion is first loaded, enabling AppCompat vector drawables from
         * resources app-wide.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        fun firebaseAnalytics() : FirebaseAnalytics? {
            return appContext?.let { FirebaseAnalytics.getInstance(it) }
        }

    }

    override fun onCreate() {
        super.onCreate()
        Locale.setDefault(LocaleUtils.toLocale("lt_LT"))
        appContext = applicationContext

        // Realm must be initialised before the Stetho Realm provider is built.
        Realm.init(this)

        val realmStethoProvider = RealmInspectorModulesProvider.builder(this)
                .databaseNamePattern(Pattern.compile("\\W*((?i)MemelioDB(?-i))\\W*"))
                .build()

        Stetho.initialize(Stetho.newInitializerBuilder(this)
                .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                .enableWebKitInspector(realmStethoProvider)
                .build())

        // Get token
        FirebaseInstanceId.getInstance().instanceId.addOnSuccessListener {
            Log.d(TAG, "PUSH TOKEN: ${it.token}")
        }

        // Subscribe to topic if an earlier subscription has not succeeded yet
        if (AppPreferences.needToRetryTopicSubscription(this)) {
            FirebaseMessaging.getInstance().subscribeToTopic("android-app").addOnSuccessListener {
                AppPreferences.topicSubscriptionSuccess(this@App)
            }
        }

        // Initialize Mobile Ads with the app ID
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID")
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}

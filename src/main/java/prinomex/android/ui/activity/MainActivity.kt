package prinomex.android.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.Navigation
import prinomex.android.R
import prinomex.android.databinding.ActivityMainBinding
import prinomex.android.services.BannerLogService
import prinomex.android.tracker.AnalyticsTracker
import prinomex.android.utils.AppPreferences
import prinomex.android.utils.LanguageUtils

class MainActivity : AppCompatActivity() {

    lateinit var binding: ActivityMainBinding
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        // These calls run before super.onCreate, and the language update comes before
        // setContentView so the layout is inflated after it. Selected filter categories are reset
        // to null on every creation, including recreation after a configuration change.
        AnalyticsTracker.appOpen()
        AppPreferences.appStarted(this)
        LanguageUtils.updateLanguage(this)
        AppPreferences.saveFilterSelectedCategories(this, null)

        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        navController = Navigation.findNavController(this, R.id.main_container)

        val serviceIntent = Intent(this, BannerLogService::class.java)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startService(serviceIntent)
        } else {
            // From Android O, starting a service while the app is not in the foreground throws.
            // The 300 ms delay gives this activity time to become visible first.
            Handler().postDelayed({ startService(serviceIntent) }, 300)
        }

        setSupportActionBar(binding.toolbar)
        // A recreated activity has already handled its launch intent.
        if (intent == null || savedInstanceState != null) {
            return
        }
        processNotification(intent)
    }

    override fun setTitle(title: CharSequence?) {
        if (::binding.isInitialized) binding.toolbar.title = title
        super.setTitle(title)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        processNotification(intent)
        // The inbox, event and place deep links belong to the home tabs' graph.
        // Navigating keeps the back stack, so back returns to the screen that was open.
        intent.data?.let { uri -> findViewById<View>(R.id.home_container)?.let { Navigation.findNavController(it).navigate(uri) } }
    }

    /**
     * Called from both onCreate (not when recreated) and onNewIntent, so an inbox push is tracked
     * whether or not the activity already existed. Only ACTION_VIEW links containing the inbox path with a "title"
     * extra are tracked.
     */
    private fun processNotification(intent: Intent?) {
        if (intent == null) {
            return
        }
        when (intent.action) {
            Intent.ACTION_VIEW -> {
                val link = intent.data?.toString()
                if (link?.contains("http://www.site.example/inbox/") == true) {
                    intent.getStringExtra("title")?.let {
                        AnalyticsTracker.inboxPushOpen(it)
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("MainActivity","onDestroy: stopping service" )
        // Runs on every destroy, including configuration changes. The next onCreate starts the
        // service again.
        stopService(Intent(this, BannerLogService::class.java))
        Log.d("MainActivity","onDestroy: service stopped" )
    }
}

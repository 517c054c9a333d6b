/*
 * Opens links either through other apps or inside this app. openWebPageExcludeCurrentApp asks the
 * package manager for every activity that handles a VIEW intent for the link, drops those from
 * packages whose name contains prinomex.android, and offers the rest in a system chooser. When no
 * handlers remain, it shows a toast instead. openDeepLink skips this lookup and sends the link
 * straight to MainActivity.
 */
package prinomex.android.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.widget.Toast
import java.util.Locale
import prinomex.android.R
import prinomex.android.ui.activity.MainActivity

object WebUtils {
    fun openWebPageExcludeCurrentApp(
        context: Context,
        weblink: String
    ) {

        val intentList: MutableList<Intent> = ArrayList()

        //Variables needed for resolving weblink
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(weblink)

        //Get the applications on the device that can open weblinks
        val packageManager = context.packageManager
        // Flags of 0 apply no extra filtering; each result describes one activity that can handle
        // the link.
        val resInfos = packageManager.queryIntentActivities(intent, 0)

        for (resInfo in resInfos) {
            val packageName = resInfo.activityInfo.packageName

            //Filter out our own app
            if (!packageName.lowercase(Locale.getDefault()).contains("prinomex.android")) {
                val appIntent = Intent()
                // Setting the component makes each intent explicit, so the chooser launches that
                // exact activity.
                appIntent.component =
                    ComponentName(packageName, resInfo.activityInfo.name)
                appIntent.action = Intent.ACTION_VIEW
                appIntent.data = intent.data
                appIntent.setPackage(packageName)
                intentList.add(appIntent)
            }
        }
        if (intentList.isNotEmpty()) {

            //Create intentChooser based on resolved activities
            val chooserIntent =
                Intent.createChooser(intentList.removeAt(0), "Choose app to show link")
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                intentList.toTypedArray<Parcelable>()
            )

            //Start intentChooser in which the user can select the app they want to use
            context.startActivity(chooserIntent)
        } else {
            Toast.makeText(context, R.string.cant_find_app_to_open_webpage, Toast.LENGTH_SHORT)
                .show()
        }
    }

    /**
     * The explicit component sends the link to MainActivity whichever apps claim its scheme, so no
     * other app is offered.
     */
    fun openDeepLink(context: Context, link: String) {
        Intent(Intent.ACTION_VIEW).also {
            it.component = ComponentName(context, MainActivity::class.java)
            it.data = Uri.parse(link)
            context.startActivity(it)
        }
    }
}

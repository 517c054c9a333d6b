/*
 * Shows two-button AlertDialogs and runs an optional callback for each button. The resource-id
 * overload of approve turns its ids into strings from the context and passes them to the String
 * overload, which builds the dialog and shows it at once. info builds the same kind of two-button
 * dialog from plain strings.
 */
package prinomex.android.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

object QuickAlertDialogs {

    fun approve(
        context: Context?,
        title: Int,
        message: Int,
        yesTitle: Int,
        noTitle: Int,
        function: (() -> Unit)? = null,
        cancel: (() -> Unit)? = null
    ) {
        // A null context makes the whole call do nothing: no dialog is shown and neither callback
        // runs.
        if (context == null) return
        return approve(
            context,
            context.getString(title),
            context.getString(message),
            context.getString(yesTitle),
            context.getString(noTitle),
            function,
            cancel
        )
    }

    fun approve(
        context: Context,
        title: String?,
        message: String?,
        yesTitle: String?,
        noTitle: String?,
        function: (() -> Unit)? = null,
        cancel: (() -> Unit)? = null
    ) {
        AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)

            // Both callbacks are optional; when one is null, its button still closes the dialog
            // but runs nothing else.
            setPositiveButton(yesTitle) { _: DialogInterface, _: Int -> function?.invoke() }
            setNegativeButton(noTitle) { _: DialogInterface, _: Int -> cancel?.invoke() }
        }.show()
    }

    /**
     * Takes the same arguments as the String overload of approve and builds the same dialog.
     */
    fun info(
        context: Context,
        title: String?,
        message: String?,
        yesTitle: String?,
        noTitle: String?,
        function: (() -> Unit)? = null,
        cancel: (() -> Unit)? = null
    ) {
        AlertDialog.Builder(context).apply {
            setTitle(title)
            setMessage(message)

            setPositiveButton(yesTitle) { _: DialogInterface, _: Int -> function?.invoke() }
            setNegativeButton(noTitle) { _: DialogInterface, _: Int -> cancel?.invoke() }
        }.show()
    }
}

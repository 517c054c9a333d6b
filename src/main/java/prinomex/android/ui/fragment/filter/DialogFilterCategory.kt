/*
 * Shows a multi-choice dialog of categories read from Realm, with the names saved in preferences
 * already checked. Each click toggles a name in mSelectedItems. OK saves that list, passes it as
 * strings to onSelected, reports RESULT_OK to the target fragment and closes the dialog. The Realm
 * instance is opened in onCreate and closed in onDestroy, so the dialog is built between the two.
 */
package prinomex.android.ui.fragment.filter

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import io.realm.Realm

import java.util.ArrayList
import java.util.Collections

import prinomex.android.R
import prinomex.android.api.model.category.Category
import prinomex.android.db.DbManager
import prinomex.android.utils.AppPreferences

class DialogFilterCategory : DialogFragment() {

    companion object {
        const val REQUEST_CODE = 2
        val EXTRA_SELECTED_CATEGORIES = "selected_categories"
    }

    lateinit var mRealm: Realm

    lateinit var mAlertDialog: AlertDialog

    /**
     * Holds the checked category names; onCreateDialog replaces it with the saved selection.
     */
    internal var mSelectedItems: MutableList<CharSequence>? = ArrayList()

    /**
     * Receives the selection as strings when OK is pressed; by default it does nothing.
     */
    var onSelected: (List<String>) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mRealm = Realm.getInstance(DbManager.getRealmConfiguration(context!!))
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(R.string.select_category)

        val categoryList = ArrayList(
            mRealm.where(Category::class.java).findAll().sort("mName")
        )

        // Sort categories by name. But keep "Free event" always first.
        Collections.sort(categoryList, Category.CategoryComparator())

        for (category in categoryList) {
            // Moves the category with this exact name to index 0. The break ends the loop right
            // after the list is changed, so iteration never goes on over the modified list.
            if (category.name == "Nemokamas renginys") {
                categoryList.remove(category)
                categoryList.add(0, category)
                break
            }
        }

        val items = Array<CharSequence>(categoryList.size) {
            i -> categoryList[i].name
        }

        val checked = AppPreferences.getFilterSelectedCategories(context!!)

        mSelectedItems = checked?.filterNotNull()?.toMutableList()

        val checkedItems = BooleanArray(categoryList.size)
        // Entry i lines up with items[i], so a category starts checked only when its exact name is
        // in the saved list.
        for (i in categoryList.indices) {
            checkedItems[i] = mSelectedItems?.contains(items[i])!!
        }
        builder.setMultiChoiceItems(items, checkedItems, DialogInterface.OnMultiChoiceClickListener { _, position, isChecked ->
            if (isChecked) {
                // The adapter item at a position is the same name as items[position], so checking
                // adds that name and unchecking removes it.
                mSelectedItems!!.add(mAlertDialog.listView.adapter.getItem(position) as CharSequence)
            } else {
                mSelectedItems!!.remove(mAlertDialog.listView.adapter.getItem(position) as CharSequence)
            }
        })
        builder.setPositiveButton(android.R.string.ok) { _, _ ->
            sendResult()
        }
        mAlertDialog = builder.create()
        mAlertDialog.show()
        return mAlertDialog
    }

    override fun onDestroy() {
        super.onDestroy()
        mRealm.close()
    }

    private fun sendResult() {
        AppPreferences.saveFilterSelectedCategories(context!!, mSelectedItems)
        mSelectedItems?.let {
            onSelected(it.map { it.toString() })
        }
        // A target fragment must already be set; only the request code and RESULT_OK are sent,
        // with no Intent data.
        targetFragment!!.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        mAlertDialog.dismiss()
    }
}

/*
 * Shows one inbox message in an AlertDialog. onCreate reads item_id from the arguments and asks
 * InboxMessageDialogViewModel to load it. onCreateDialog then binds whatever itemSubject holds at
 * that moment, which is null if nothing has arrived yet. Later emissions are not bound. A positive
 * button that opens MainActivity with the message's deep link is added only when that link is
 * non-empty.
 */
package prinomex.android.ui.fragment.inbox.item

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import prinomex.android.R
import prinomex.android.databinding.InboxMessageDialogBinding
import prinomex.android.ui.activity.MainActivity

class InboxMessageDialogFragment : DialogFragment() {

    lateinit var binding: InboxMessageDialogBinding
    lateinit var alertDialog: AlertDialog
    private lateinit var viewModel: InboxMessageDialogViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(InboxMessageDialogViewModel::class.java)
        arguments?.let {
            // Bundle.getLong returns 0 when the key is missing, so load always receives a non-null
            // id from here.
            viewModel.load(it.getLong("item_id"))
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // This throws if the fragment is not attached to a context.
        val context = context!!
        val builder = AlertDialog.Builder(context)

        val inflater = LayoutInflater.from(context)
        binding = InboxMessageDialogBinding.inflate(inflater, null, false)

        // BehaviorSubject.value is null until the first item arrives, so item and binding.model
        // may be null.
        val item = viewModel.itemSubject.value
        binding.model = item

        builder.setView(binding.root)
        builder.setNegativeButton(getString(R.string.cancel)) { _, _ -> }
        // isNullOrEmpty is also true when item is null, so a missing item gets only the cancel
        // button.
        if (!item?.deepLink.isNullOrEmpty()) {
            builder.setPositiveButton(item?.labelName) { _, _ ->
                val intent = Intent(context, MainActivity::class.java)
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(item?.deepLink)
                startActivity(intent)
            }
        }
        return builder.create()
    }
}

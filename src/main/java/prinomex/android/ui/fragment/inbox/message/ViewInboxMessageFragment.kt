/*
 * Shows one inbox message and lets the user change its flags from the options menu. onCreate reads
 * the item id from the arguments and waits for the view model's first message, then marks it read,
 * saves it and sets the activity title; onViewCreated starts the load by parsing that id. The
 * options menu follows every emission of the same subject to show the matching item of each read
 * and important pair. It also starts the view model's repository listener, so saved changes reload
 * the message. Menu selections change the flags on a clone of the latest message and hand it back
 * to the view model for saving.
 */
package prinomex.android.ui.fragment.inbox.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavController
import androidx.navigation.Navigation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy

import prinomex.android.R
import prinomex.android.databinding.ViewInboxMessageFragmentBinding
import prinomex.android.db.entity.InboxMessage
import prinomex.android.tracker.AnalyticsTracker
import prinomex.android.utils.QuickAlertDialogs
import prinomex.android.utils.WebUtils

class ViewInboxMessageFragment: Fragment() {

    var args: ViewInboxMessageFragmentArgs? = null
    private lateinit var binding: ViewInboxMessageFragmentBinding
    /**
     * Resolved on first use from the activity's home_container host; lazy caches the result, so a
     * null from an access made while there is no activity is kept.
     */
    val navController: NavController? by lazy { activity?.let { Navigation.findNavController(it, R.id.home_container) } }
    private lateinit var viewModel: ViewInboxMessageViewModel
    val compositeDisposable = CompositeDisposable()
    /**
     * Holds the current menu subscription; set disposes whatever subscription it held before.
     */
    private val menuDisposable = SerialDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // A missing arguments bundle falls back to an empty bundle rather than null.
        args = ViewInboxMessageFragmentArgs.fromBundle(arguments ?: Bundle.EMPTY)
        viewModel = ViewModelProviders.of(this).get(ViewInboxMessageViewModel::class.java)

        // take(1) handles only the first message, so later reloads do not mark it read or retitle
        // again; the subject replays its latest value, so a message that arrived before
        // subscribing is still caught.
        compositeDisposable += viewModel.dataObservable
                .take(1)
                .doOnNext {
                    it.title?.apply {
                        AnalyticsTracker.inboxMessageOpen(this)
                    }

                    // set the read flag
                    it.flags = it.flags or InboxMessage.FLAG_READ
                    // This save runs on the thread that delivered the message, before observeOn
                    // moves the title update to the main thread; or-ing never clears an already
                    // set read flag.
                    viewModel.updateMessage(it)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = { activity?.setTitle(it.title) },
                        onError = { }
                )
    }

    override fun onStop() {
        super.onStop()
        compositeDisposable.dispose()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ViewInboxMessageFragmentBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        binding.action.setOnClickListener {
            // Reads the bindable field, which load sets together with each emission; nothing opens
            // when no message has loaded or it has no deep link.
            viewModel.message.get()?.deepLink?.let { link ->
                WebUtils.openDeepLink(context!!, link)
            }

            // toInt keeps only the low 32 bits of the Long id, so ids outside the Int range reach
            // the tracker wrapped.
            viewModel.message.get()?.id?.let { id ->
                AnalyticsTracker.inboxMessageCallToAction(id.toInt())
            }
        }
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An id that is missing or not a valid number skips loading entirely.
        args?.itemId?.toLongOrNull()?.let {
            viewModel.load(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.inbox_item_menu, menu)
        // ViewModelProviders returns the instance scoped to this fragment, so this menu and the
        // onCreate subscription share one subject.
        viewModel = ViewModelProviders.of(this).get(ViewInboxMessageViewModel::class.java)
        // Without this listener, a saved flag change would not be re-emitted and the menu items
        // would keep their old visibility.
        viewModel.handleChanged()

        // Unlike onCreate, this follows every emission so the menu tracks each reload. Each pair
        // shows exactly one item. A new menu replaces the previous menu's subscription.
        menuDisposable.set(viewModel.dataObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onNext = {
                            menu.findItem(R.id.mark_as_read).isVisible = !it.isRead
                            menu.findItem(R.id.mark_as_unread).isVisible = it.isRead
                            menu.findItem(R.id.delete).isVisible = !it.isRemoved
                            menu.findItem(R.id.important).isVisible = !it.isImportant
                            menu.findItem(R.id.not_important).isVisible = it.isImportant
                        },
                        onError = { }
                ))
    }

    override fun onDestroy() {
        super.onDestroy()
        // The menu subscription is kept until destroy, beyond onStop.
        menuDisposable.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Works on clone() of the latest emitted message; if none has been emitted yet, the
        // selection is reported handled and nothing is saved.
        val value = viewModel.data.value?.clone() ?: return true

        when (item.itemId) {
            // Both items share one branch because xor flips the bit either way: set becomes clear,
            // clear becomes set.
            R.id.mark_as_read, R.id.mark_as_unread -> {
                // toggle the read flag
                value.flags = value.flags xor InboxMessage.FLAG_READ
            }
            R.id.delete -> {
                // The removed flag changes only inside the confirm callback, which saves and then
                // navigates back.
                QuickAlertDialogs.approve(context,
                        R.string.confirm_delete,
                        R.string.are_you_sure_delete,
                        android.R.string.yes,
                        android.R.string.no,
                        {
                            // toggle the removed flag
                            value.flags = value.flags xor InboxMessage.FLAG_REMOVED
                            viewModel.updateMessage(value)
                            navController?.navigateUp()
                        },
                        null
                )
            }
            R.id.important, R.id.not_important -> {
                // toggle the important flag
                value.flags = value.flags xor InboxMessage.FLAG_IMPORTANT
            }
        }

        viewModel.updateMessage(value)

        return super.onOptionsItemSelected(item)
    }
}

/*
 * Shows the inbox as a list, lets the user open a message or change its read, important and
 * removed flags, and reports these actions to analytics. The view model is fetched in onCreate so
 * that onCreateView can bind it, initList subscribes to its data stream once the view exists, and
 * onDestroyView disposes that subscription. Each emitted list is mapped to InboxItem rows whose
 * tap and popup callbacks lead back to onItemClick and onPopupItemClicked. Those handlers change a
 * cloned message and pass it to the view model's updateMessage.
 */
package prinomex.android.ui.fragment.inbox

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import by.calvefen.pizzalisicca.adapters.BaseRecyclerAdapter

import com.google.gson.Gson

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import prinomex.android.HomeNavDirections
import prinomex.android.R
import prinomex.android.adapter.InboxItem
import prinomex.android.adapter.base.BaseListItem
import prinomex.android.databinding.InboxFragmentBinding
import prinomex.android.db.AppDatabase
import prinomex.android.db.entity.InboxMessage
import prinomex.android.tracker.AnalyticsTracker
import prinomex.android.utils.AppPreferences
import prinomex.android.utils.QuickAlertDialogs

class InboxFragment : Fragment() {
    private val TAG = "InboxFragment"
    private lateinit var binding: InboxFragmentBinding
    private lateinit var viewModel: InboxViewModel
    private var listDisposable: Disposable? = null

    /**
     * Created lazily on first use and kept for the fragment's lifetime, so a recreated view reuses
     * the same adapter; taps on rows that are not InboxItem are ignored.
     */
    private val adapter: BaseRecyclerAdapter by lazy {
        BaseRecyclerAdapter(listOf(), { item, _ ->
            if (item is InboxItem) {
                onItemClick(item)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before onCreateView, which binds this view model into the layout.
        viewModel = ViewModelProviders.of(this).get(InboxViewModel::class.java)
        activity?.title = getString(R.string.inbox)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AnalyticsTracker.inboxPageView()
    }

    private fun displayInboxMessage(id: Long?) {
        // A message without an id opens nothing; otherwise the id is passed to the destination as
        // a string.
        id ?: return
        val directions = HomeNavDirections.actionGlobalViewInboxMessageFragment(id.toString())
        Navigation.findNavController(activity!!, R.id.home_container).navigate(directions)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = InboxFragmentBinding.inflate(inflater, container, false)
        binding.vm = viewModel
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The last viewed time is saved on every start, before the data is loaded; the home badge
        // is told to recount.
        AppPreferences.saveInboxLastViewedTime(context!!, System.currentTimeMillis())
        AppDatabase.InboxMessageDao.messagesShouldBeRefreshed()
        // Data is loaded on every start, and then handleChanges is called; the subscription that
        // shows the results is made in initList.
        viewModel.loadData()
        viewModel.handleChanges()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.swipeRefresh.setColorSchemeResources(
            R.color.colorPrimary
        )

        //create adapter
        initList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each new view subscribes again in initList, so the old subscription is dropped here
        // together with the view it fed.
        listDisposable?.dispose()
    }

    internal fun onItemClick(item: BaseListItem) {
        if (item is InboxItem) {
            // OR sets the read bit whether or not it was already set, so opening a message never
            // marks it unread; the change is made on the clone.
            val inboxMessage = item.inboxMessage.clone()
            // Mark the message as read
            inboxMessage.flags = inboxMessage.flags or InboxMessage.FLAG_READ
            viewModel.updateMessage(inboxMessage)

            item.inboxMessage.title?.let {
                AnalyticsTracker.inboxPushOpen(it)
            }

            // Now display the message
            displayInboxMessage(item.inboxMessage.id)
        }
    }

    internal fun onPopupItemClicked(inboxItem: InboxItem, item: MenuItem?) {
        val inboxMessage = inboxItem.inboxMessage.clone()
        val itemId = item?.itemId
        when {
            // XOR flips the bit, so read and unread share one branch: a set bit is cleared and a
            // clear bit is set. The important branch works the same way.
            itemId == R.id.mark_as_read || itemId == R.id.mark_as_unread ->
                inboxMessage.flags = inboxMessage.flags xor InboxMessage.FLAG_READ
            itemId == R.id.important || itemId == R.id.not_important -> {
                inboxMessage.flags = inboxMessage.flags xor InboxMessage.FLAG_IMPORTANT
                inboxItem.inboxMessage.id?.let {
                    // The Long id is narrowed with toInt before it goes to analytics.
                    AnalyticsTracker.inboxMessageImportant(it.toInt())
                }
            }
            // For delete, the removed bit is flipped and saved only inside the confirm callback.
            // The updateMessage call below still runs at once with the clone as it stands, and
            // dismissing the dialog does nothing more.
            itemId == R.id.delete ->
                QuickAlertDialogs.approve(
                    context,
                    R.string.confirm_delete,
                    R.string.are_you_sure_delete,
                    android.R.string.yes,
                    android.R.string.no,
                    {
                        inboxItem.inboxMessage.id?.let {
                            AnalyticsTracker.inboxMessageDelete(it.toInt())
                        }
                        inboxMessage.flags = inboxMessage.flags xor InboxMessage.FLAG_REMOVED
                        viewModel.updateMessage(inboxMessage)
                    },
                    null
                )
        }
        // Persist the updated message
        viewModel.updateMessage(inboxMessage)
    }

    private fun initList() {
        binding.recycler.layoutManager = LinearLayoutManager(context)
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        divider.setDrawable(resources.getDrawable(R.drawable.divider))
        binding.recycler.addItemDecoration(divider)
        binding.recycler.adapter = adapter

        // Results arrive on the main thread. An emission that is null or has null data leaves the
        // list unchanged; otherwise each message becomes an InboxItem wired to onPopupItemClicked.
        listDisposable = viewModel
            .data
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    // Errors are ignored
                },
                onNext = {
                    it?.data?.let { models ->
                        Log.d(TAG, "Items: ${Gson().toJson(models)}")

                        //convert our models to list items to populate in the adapter
                        adapter.replaceWithDiffUtil(models.map { InboxItem(it, ::onPopupItemClicked) }, true)
                    }
                }
            )
    }
}

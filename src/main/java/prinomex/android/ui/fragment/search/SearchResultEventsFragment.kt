/*
 * Shows event search results in a list, driven by query strings posted on the default EventBus
 * while the fragment is started. Each query cancels the previous database search, then either
 * empties the list or runs DbManager.searchEvents on a new thread and renders the results on the
 * main thread through displayList. Rows are bound through RxDataSource, and each row's bookmark
 * button writes or deletes Bookmark records in the Realm opened in onCreate and closed in
 * onDestroy. isEmptyQuery and isNoResults are observable flags handed to the layout through
 * setFragment.
 */
package prinomex.android.ui.fragment.search

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.minimize.android.rxrecycleradapter.RxDataSource

import io.realm.Realm

import java.util.concurrent.TimeUnit

import prinomex.android.R
import prinomex.android.alarm.EventsAlarmManager
import prinomex.android.api.model.event.Event
import prinomex.android.databinding.FragmentSearchResultEventsBinding
import prinomex.android.databinding.ItemEventBinding
import prinomex.android.db.Bookmark
import prinomex.android.db.DbManager
import prinomex.android.ui.activity.MainActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SearchResultEventsFragment : androidx.fragment.app.Fragment() {
    lateinit var mBinding: FragmentSearchResultEventsBinding
    /**
     * One Realm for the fragment's lifetime, used only by bookmark clicks; it is null before
     * onCreate and closed in onDestroy, so clicks after that would fail.
     */
    private var mRealm: Realm? = null
    /**
     * Holds the running search so that a new query or onStop can cancel it.
     */
    internal var mSearchSubscription: Subscription? = null
    var isNoResults: ObservableField<Boolean> = ObservableField(false)
    /**
     * Starts true, matching the state before any query has arrived.
     */
    var isEmptyQuery: ObservableField<Boolean> = ObservableField(true)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // context!! throws if the fragment is not attached, which it is by the time onCreate runs.
        mRealm = Realm.getInstance(DbManager.getRealmConfiguration(context!!))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentSearchResultEventsBinding.inflate(inflater, container, false)
        mBinding.setFragment(this)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.recycler.layoutManager = LinearLayoutManager(context)
    }

    override fun onStart() {
        super.onStart()
        // Registration is paired with unregister in onStop, so queries are received only while the
        // fragment is started.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchQueryChanged(newQuery: String?) {
        isEmptyQuery.set(newQuery.isNullOrEmpty())
        // Both null and "" count as empty: the list is cleared and isNoResults is forced back to
        // false, because displayList sets it true for an empty list and an empty query is not a
        // search with no hits.
        if (isEmptyQuery.get()!!) {
            mSearchSubscription?.unsubscribe()
            displayList(ArrayList<Event>())
            isNoResults.set(false)
        } else {
            mSearchSubscription?.unsubscribe()
            // Cancelling the previous subscription first means results from an older query cannot
            // arrive after a newer one.
            mSearchSubscription = DbManager.searchEvents(activity, newQuery)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { events -> displayList(events) }
        }
    }

    @SuppressLint("RestrictedApi")
    internal fun displayList(events: List<Event>) {
        // True whenever the list is empty; for an empty query the caller resets it right after.
        isNoResults.set(events.isEmpty())

        // Each call builds a fresh data source bound to the recycler; the subscribe block runs
        // once for each row holder that is bound.
        val dataSource = RxDataSource<Event>(events)
        dataSource.bindRecyclerView<ItemEventBinding>(mBinding.recycler, R.layout.item_event).subscribe { vh ->
            val binding = vh.viewDataBinding
            val event = vh.item
            binding.event = event
            if (!event.coverUrl.isNullOrEmpty()) {
                Glide.with(activity).load(event.coverUrl).centerCrop().into(binding.picture)
            }

            // The checked state is read from the database on every bind, so recycled rows show the
            // stored bookmark state for their own event.
            binding.btnAddToBookmark.isChecked = DbManager.isEventInBookmarks(context, event)
            binding.btnAddToBookmark.setOnClickListener {
                // The branch below follows the checked state after this toggle: checked inserts a
                // Bookmark with this event's id, and unchecked deletes every Bookmark with that
                // id.
                binding.btnAddToBookmark.toggle()
                if (binding.btnAddToBookmark.isChecked) {
                    mRealm!!.beginTransaction()
                    val bookmark = Bookmark()
                    bookmark.eventId = event.id
                    mRealm!!.insert(bookmark)
                    mRealm!!.commitTransaction()

                    // Reminders are only scheduled for events at least a day away
                    if (event.eventDateInMillis - System.currentTimeMillis() >= TimeUnit.DAYS.toMillis(1)) {
                        // For example, an event 36 hours away passes (36h ≥ 24h) and gets an
                        // alarm, while one 20 hours away is bookmarked without an alarm.
                        EventsAlarmManager.scheduleEventAlarm(context!!, event)
                    }

                    Snackbar.make(mBinding.root, R.string.added_to_bookmarks, Snackbar.LENGTH_LONG).show()
                } else {
                    // The query runs before the transaction. Deleting all matches also removes any
                    // duplicate bookmarks for the same event.
                    val bookmarks = mRealm!!.where(Bookmark::class.java).equalTo("eventId", event.id).findAll()
                    mRealm!!.beginTransaction()
                    bookmarks.deleteAllFromRealm()
                    mRealm!!.commitTransaction()

                    Snackbar.make(mBinding.root, R.string.removed_from_bookmarks, Snackbar.LENGTH_LONG).show()
                }
            }

            binding.root.setOnClickListener {
                val intent = Intent(context, MainActivity::class.java)
                intent.action = Intent.ACTION_VIEW
                // Tapping a row opens MainActivity with ACTION_VIEW and a URI ending in the event
                // id.
                intent.data = Uri.parse("http://www.site.example/event/"+event.id)
                startActivity(intent)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
        // The sticky query is delivered again on the next start, which searches again.
        mSearchSubscription?.unsubscribe()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe call skips closing when onCreate never opened a Realm.
        mRealm?.close()
    }
}

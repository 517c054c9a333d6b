/*
 * Shows a place's events from the local Realm cache. onCreate opens a Realm instance, and the
 * bookmark actions write through it. onCreateView inflates the binding, sets this fragment as its
 * variable, attaches a FavoritesListAdapter with sticky headers, and fills it once from DbManager
 * for the placeId argument. It also sets the activity title to the place name. isListEmpty and the
 * loading flag are set once after that single read.
 */
package prinomex.android.ui.fragment.places

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import io.realm.Realm
import java.util.concurrent.TimeUnit
import prinomex.android.R
import prinomex.android.adapter.EventListAdapter
import prinomex.android.adapter.FavoritesListAdapter
import prinomex.android.alarm.EventsAlarmManager
import prinomex.android.api.model.event.Event
import prinomex.android.databinding.FragmentPlaceEventListBinding
import prinomex.android.db.Bookmark
import prinomex.android.db.DbManager
import prinomex.android.utils.WebUtils

/**
 * Lists the cached events at the place given by the "placeId" argument. The event screen lives in
 * home_nav, so a tap opens it through the event deep link in MainActivity.
 */
class PlaceEventListFragment : Fragment() {
    lateinit var mBinding: FragmentPlaceEventListBinding
    lateinit var mRealm: Realm
    lateinit var mAdapter: FavoritesListAdapter
    /**
     * Set once in onCreateView from the adapter's count. For example, zero cached events at the
     * place make it true.
     */
    val isListEmpty = ObservableField<Boolean>(false)

    internal var mItemActionListener: EventListAdapter.ItemActionListener =
            object : EventListAdapter.ItemActionListener {
                override fun onAddToBookmark(event: Event) {
                    // The new Bookmark is inserted and committed in one transaction on this
                    // fragment's Realm, on the calling thread.
                    mRealm.beginTransaction()
                    val bookmark = Bookmark()
                    bookmark.eventId = event.id
                    mRealm.insert(bookmark)
                    mRealm.commitTransaction()
                    // Same rule as the feed: no reminder for events less than a day away.
                    if (event.eventDateInMillis - System.currentTimeMillis() >= TimeUnit.DAYS.toMillis(1)) {
                        EventsAlarmManager.scheduleEventAlarm(context!!, event)
                    }
                    Snackbar.make(mBinding.root, R.string.added_to_bookmarks, Snackbar.LENGTH_LONG).show()
                }

                override fun onRemoveFromBookmark(event: Event, position: Int) {
                    // findAll matches every Bookmark with this eventId, so repeated rows for one
                    // event are all removed together.
                    val bookmarks = mRealm.where(Bookmark::class.java).equalTo("eventId", event.id).findAll()
                    mRealm.beginTransaction()
                    bookmarks.deleteAllFromRealm()
                    mRealm.commitTransaction()
                    Snackbar.make(mBinding.root, R.string.removed_from_bookmarks, Snackbar.LENGTH_LONG).show()
                }

                override fun onEventClicked(event: Event) {
                    WebUtils.openDeepLink(context!!, "http://www.site.example/event/" + event.id)
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opened with the app's Realm configuration. The listener's bookmark inserts and deletes
        // go through this same instance.
        mRealm = Realm.getInstance(DbManager.getRealmConfiguration(context!!))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentPlaceEventListBinding.inflate(inflater, container, false)
        // Exposes this fragment to the layout as its fragment variable.
        mBinding.setFragment(this)

        mAdapter = FavoritesListAdapter(context)
        mAdapter.setItemActionListener(mItemActionListener)
        mBinding.recyclerView.setAdapter(mAdapter)
        mBinding.recyclerView.setLayoutManager(LinearLayoutManager(context))
        // The decoration takes its header views from the same adapter, so the headers follow the
        // adapter's data.
        mBinding.recyclerView.addItemDecoration(StickyRecyclerHeadersDecoration(mAdapter))

        // The same placeId drives both the event list and the title. A place that DbManager cannot
        // find leaves the title null.
        mAdapter.updateDataSet(DbManager.getEventsAtPlace(context!!, arguments?.getString("placeId")))
        activity?.title = DbManager.getPlace(context!!, arguments?.getString("placeId"))?.name
        // Redraws the RecyclerView after its data has been replaced.
        mAdapter.notifyDataSetChanged()
        // Computed after the update: three cached events give false, and none give true.
        isListEmpty.set(mAdapter.getItemCount() == 0)
        // The cache is read synchronously above, so loading is already over.
        mBinding.setIsLoading(false)
        return mBinding.getRoot()
    }
}

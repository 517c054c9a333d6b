/*
 * Shows the user's bookmarked events from a Realm database in a list with sticky headers, and lets
 * the user remove a bookmark or open an event. onCreate opens a Realm instance that the fragment
 * holds until onDestroy closes it. onCreateView builds the adapter, then fills it from DbManager.
 * Removing a bookmark deletes its database rows first, then drops the row from the adapter.
 * isListEmpty is recomputed after every load and every removal, and the binding can read it
 * through the fragment reference.
 */
package prinomex.android.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.navigation.Navigation
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import io.realm.Realm
import prinomex.android.HomeNavDirections
import prinomex.android.R
import prinomex.android.adapter.EventListAdapter
import prinomex.android.adapter.FavoritesListAdapter
import prinomex.android.api.model.event.Event
import prinomex.android.databinding.FragmentFavoritesListBinding
import prinomex.android.db.Bookmark
import prinomex.android.db.DbManager
import prinomex.android.tracker.AnalyticsTracker

class FavoritesListFragment : BaseFragment() {
    lateinit var mBinding: FragmentFavoritesListBinding
    lateinit var mRealm: Realm
    lateinit var mFavoritesListAdapter: FavoritesListAdapter
    /**
     * Starts as true, so the list counts as empty until the first load sets the real value.
     */
    var isListEmpty = ObservableField<Boolean>(true)

    internal var mItemActionListener: EventListAdapter.ItemActionListener =
            object : EventListAdapter.ItemActionListener {
                override fun onAddToBookmark(event: Event) {
                }

                override fun onRemoveFromBookmark(event: Event, position: Int) {
                    // This query matches every Bookmark with this eventId, so all duplicate
                    // bookmarks for one event are deleted together. For example, two rows with
                    // eventId 7 both go. Realm only allows writes inside the begin/commit
                    // transaction below.
                    val results = mRealm.where(Bookmark::class.java)
                            .equalTo("eventId", event.id)
                            .findAll()
                    mRealm.beginTransaction()
                    results.deleteAllFromRealm()
                    mRealm.commitTransaction()
                    Snackbar.make(mBinding.root, R.string.removed_from_bookmarks, Snackbar.LENGTH_LONG).show()
                    // The adapter is updated only after the database commit. The position comes
                    // from the adapter's own callback. If the list held 1 item, itemCount becomes
                    // 0 and isListEmpty flips to true.
                    mFavoritesListAdapter.deleteItem(event)
                    mFavoritesListAdapter.notifyItemRemoved(position)
                    isListEmpty.set(mFavoritesListAdapter.itemCount == 0)
                }

                override fun onEventClicked(event: Event) {
                    val direction = HomeNavDirections.actionGlobalEventFragment(event.id)
                    // Navigation happens only while the fragment is attached to an activity;
                    // otherwise the click is ignored.
                    activity?.let {
                        Navigation.findNavController(it, R.id.home_container).navigate(direction)
                    }
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This instance serves the removal queries above and is closed in onDestroy. context!!
        // throws if the fragment is not attached.
        mRealm = Realm.getInstance(DbManager.getRealmConfiguration(context!!))
        activity!!.setTitle(R.string.favorites)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        mBinding = FragmentFavoritesListBinding.inflate(inflater, container, false)
        // Hands the layout this fragment so it can read isListEmpty.
        mBinding.fragment = this
        // initList must run before reloadList, because reloadList uses the lateinit adapter that
        // initList assigns.
        initList()
        reloadList()
        return mBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        AnalyticsTracker.favoritesPageView()
    }

    override fun onDestroy() {
        super.onDestroy()
        mRealm.close()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is set again here because a fragment coming back from the back stack recreates
        // its view without calling onCreate again.
        activity!!.setTitle(R.string.favorites)
    }


    private fun initList() {
        mFavoritesListAdapter = FavoritesListAdapter(context)
        mFavoritesListAdapter.setItemActionListener(mItemActionListener)
        mBinding.recyclerView.adapter = mFavoritesListAdapter
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The decoration reads its header data from the same adapter that holds the rows.
        val headersDecor = StickyRecyclerHeadersDecoration(mFavoritesListAdapter)
        mBinding.recyclerView.addItemDecoration(headersDecor)
    }

    private fun reloadList() {
        // Replaces the whole data set with a fresh read of the bookmarks and redraws every row.
        mFavoritesListAdapter.updateDataSet(DbManager.getBookmarkList(context!!))
        mFavoritesListAdapter.notifyDataSetChanged()
        isListEmpty.set(mFavoritesListAdapter.itemCount == 0)
    }
}

/*
 * Shows place search results in a list, fed by query strings posted on the default EventBus while
 * the fragment is started. Each query cancels the previous search, then either empties the list or
 * runs DbManager.searchPlaces on a new thread and renders on the main thread through displayList.
 * Each row shows its place and logo and opens MainActivity with a place URI when tapped.
 * isEmptyQuery and isNoResults are observable flags handed to the layout through setFragment.
 */
package prinomex.android.ui.fragment.search

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.ObservableField
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.minimize.android.rxrecycleradapter.RxDataSource

import prinomex.android.R
import prinomex.android.api.model.place.Place
import prinomex.android.databinding.FragmentSearchResultPlacesBinding
import prinomex.android.databinding.ItemPlaceBinding
import prinomex.android.db.DbManager
import prinomex.android.ui.activity.MainActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SearchResultPlacesFragment : androidx.fragment.app.Fragment() {
    lateinit var mBinding: FragmentSearchResultPlacesBinding
    /**
     * The running search, kept so that the next query or onStop can cancel it.
     */
    internal var mSearchSubscription: Subscription? = null
    var isNoResults: ObservableField<Boolean> = ObservableField(false)
    /**
     * Starts true, matching the state before any query has arrived.
     */
    var isEmptyQuery: ObservableField<Boolean> = ObservableField(true)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentSearchResultPlacesBinding.inflate(inflater, container, false)
        mBinding.setFragment(this)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.recycler.layoutManager = LinearLayoutManager(context)
    }

    override fun onStart() {
        super.onStart()
        // Paired with unregister in onStop, so queries arrive only while the fragment is started.
        EventBus.getDefault().register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchQueryChanged(newQuery: String?) {
        // Drops the previous search so an older query cannot overwrite the list after it.
        mSearchSubscription?.unsubscribe()
        isEmptyQuery.set(newQuery.isNullOrEmpty())
        // Null and "" are both treated as empty: the list is cleared, and isNoResults is set back
        // to false after displayList has set it true for the empty list.
        if (isEmptyQuery.get()!!) {
            displayList(ArrayList<Place>())
            isNoResults.set(false)
        }
        else {
            // The search runs on a fresh thread and delivers on the main thread, because
            // displayList touches views.
            mSearchSubscription = DbManager.searchPlaces(activity, newQuery)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { places -> displayList(places) }
        }
    }

    internal fun displayList(places: List<Place>) {
        // An empty result list raises the no-results flag; any non-empty list lowers it.
        isNoResults.set(places.isEmpty())

        // A new data source is bound to the recycler on every call; the subscribe block runs once
        // for each bound row holder.
        val dataSource = RxDataSource<Place>(places)
        dataSource.bindRecyclerView<ItemPlaceBinding>(mBinding.recycler, R.layout.item_place).subscribe { vh ->
            val binding = vh.viewDataBinding
            val place = vh.item
            binding.place = place
            // The logo is loaded only when a URL is present; otherwise a reused row's logo is cleared.
            if (place.logoUrl != null) {
                Glide.with(context).load(place.logoUrl).into(binding.picture)
            } else {
                Glide.clear(binding.picture)
            }

            binding.root.setOnClickListener {
                val intent = Intent(context, MainActivity::class.java)
                intent.action = Intent.ACTION_VIEW
                // The URI ends in the place id, so MainActivity receives the same kind of view
                // intent as a place link.
                intent.data = Uri.parse("http://www.site.example/place/"+place.id)
                startActivity(intent)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Unregistering stops further queries until the next onStart.
        EventBus.getDefault().unregister(this)
        // The sticky query is delivered again on the next start, which searches again.
        mSearchSubscription?.unsubscribe()
    }
}

/*
 * Shows one event, loaded through EventViewModel by the id in the fragment arguments. It also
 * offers actions on that event: opening its place, opening a map, adding it to a calendar, buying
 * tickets, opening the Facebook page, bookmarking and sharing. onCreate must run first, because
 * onCreateView and onViewCreated use the view model and args it sets. The click handlers do not
 * cache any data. They read the view model's current event and place when they fire, so each one
 * does nothing until a value has loaded. Two disposable containers track subscriptions: viewDisp
 * lasts as long as the view, and compositeDisp holds the bookmark subscription between menu
 * preparation and onStop.
 */
package prinomex.android.ui.fragment.event

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.CalendarContract
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import prinomex.android.HomeNavDirections
import prinomex.android.NavGraphDirections
import prinomex.android.R
import prinomex.android.alarm.EventsAlarmManager
import prinomex.android.databinding.FragmentEventBinding
import prinomex.android.tracker.AnalyticsTracker
import prinomex.android.ui.fragment.BaseFragment
import prinomex.android.utils.DatetimeUtils
import prinomex.android.utils.WebUtils

class EventFragment : BaseFragment() {

    /**
     * Takes the subject's current event, not a stream, so a tap before loading finishes is
     * ignored. Navigation happens before the analytics call.
     */
    private val onAllEventsAtPlaceClickListener = View.OnClickListener {
        viewModel.eventSubject.value?.let {
            showAllEventsAtPlace(it.placeId)
            AnalyticsTracker.viewPlaceAllEventsFromEvent(it)
        }
    }
    private val onEventPlaceNavigateClickListener = View.OnClickListener {
        val place = viewModel.placeSubject.value
        place?.let {
            // Both parts of the URI carry the same coordinates, and the name labels the query. For
            // example, latitude 50.1, longitude 14.4 and name Hall give
            // geo:50.1,14.4?q=50.1,14.4(Hall).
            val intentUri = "geo:${it.latitude},${it.longitude}?q=${it.latitude},${it.longitude}(${it.name})"
            val mapIntent = Intent(Intent.ACTION_VIEW, Uri.parse(intentUri))
            // startActivity throws if no installed app handles geo URIs, so that case becomes a
            // snackbar instead of a crash.
            try {
                startActivity(mapIntent)
            } catch (e: ActivityNotFoundException) {
                Snackbar.make(binding.root, R.string.map_application_not_found, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    private val addToCalendarClickListener = View.OnClickListener {
        val event = viewModel.eventSubject.value

        event?.let {
            // Analytics
            AnalyticsTracker.addEventToCalendar(it)

            // An ACTION_EDIT intent with the calendar event item type opens a calendar editor
            // prefilled with the extras below.
            val intent = Intent(Intent.ACTION_EDIT)
            intent.type = "vnd.android.cursor.item/event"
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, event.eventDateInMillis)

            val place = viewModel.placeSubject.value

            // listOfNotNull drops a missing city or place name. A city of Brno with no loaded
            // place gives just Brno, and if both are missing the location is an empty string.
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, listOfNotNull(it.cityName, place?.name).joinToString(", "))
            // Every event is given a fixed one-hour length, so a start at 1_000_000 ms ends at
            // 4_600_000 ms.
            intent.putExtra(
                CalendarContract.EXTRA_EVENT_END_TIME,
                event.eventDateInMillis + TimeUnit.HOURS.toMillis(1)
            )
            intent.putExtra(CalendarContract.Events.TITLE, event.name)

            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Snackbar.make(binding.root, R.string.calendar_application_not_found, Snackbar.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Reads viewModel.event rather than eventSubject, and navigates inside home_container.
     * activity!! throws if the fragment is detached when the tap arrives.
     */
    private val onEventPlaceClickListener = View.OnClickListener {
        viewModel.event.get()?.let {
            AnalyticsTracker.viewPlaceFromEvent(it)
            val action = HomeNavDirections.actionGlobalPlaceFragment(it.placeId)
            Navigation.findNavController(activity!!, R.id.home_container)
                .navigate(action)
        }
    }

    /**
     * Holds only the bookmark subscription. It is cleared on every menu preparation and in onStop,
     * and stays reusable after each clear.
     */
    val compositeDisp = CompositeDisposable()
    /**
     * Holds the title subscription made in onViewCreated. It is cleared in onDestroyView so that a
     * recreated view subscribes again.
     */
    private val viewDisp = CompositeDisposable()
    /**
     * Assigned only in onPrepareOptionsMenu. Calling setFavoriteMenuItemSelected before that point
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bookmarkItem: MenuItem
    private lateinit var viewModel: EventViewModel
    lateinit var binding: FragmentEventBinding
    private lateinit var args: EventFragmentArgs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoping the view model to this fragment keeps the loaded event across configuration
        // changes of the same fragment.
        viewModel = ViewModelProviders.of(this).get(EventViewModel::class.java)
        setHasOptionsMenu(true)
        // Missing arguments fall back to an empty bundle, so fromBundle is never handed null.
        args = EventFragmentArgs.fromBundle(arguments ?: Bundle.EMPTY)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root to the
        // container itself.
        binding = FragmentEventBinding.inflate(inflater, container, false)
        // Giving the layout the view model lets its bindings render the event, place and loading
        // state directly.
        binding.vm = viewModel

        binding.eventPlace.setOnClickListener(onEventPlaceClickListener)
        binding.ivEventPlaceNavigate.setOnClickListener(onEventPlaceNavigateClickListener)
        binding.icAddToCalendar.setOnClickListener(addToCalendarClickListener)
        binding.allEvents.setOnClickListener(onAllEventsAtPlaceClickListener)
        // Retry reloads the same id. The onViewCreated subscription then receives the result,
        // provided the view still exists.
        binding.retry.setOnClickListener { viewModel.load(args.eventId) }

        binding.buyTicketButton.setOnClickListener { view ->
            viewModel.event.get()?.let {
                // The URL is read from the event at tap time, and the view's own context starts
                // the browser.
                WebUtils.openWebPageExcludeCurrentApp(view.context, it.ticketUrl)

                // Analytics
                AnalyticsTracker.buyTicket(it)
            }
        }

        binding.containerFacebook.setOnClickListener { view ->
            viewModel.event.get()?.let {
                WebUtils.openWebPageExcludeCurrentApp(view.context, it.facebookEventUrl)

                // Analytics
                AnalyticsTracker.viewInFacebook(it)
            }
        }
        return binding.root
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Subscribing before load() means the loaded event sets the activity title on the main
        // thread and is logged to analytics. It lasts as long as the view, so a retry after a
        // restart still sets the title.
        viewDisp += viewModel.eventSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { event ->

                AnalyticsTracker.eventViewed(event)
                activity?.title = event.name
            }
        // Runs after the subscription above, so the emission produced by this load is observed.
        viewModel.load(args.eventId)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the subscription stops it from setting the title once the view is gone. A new
        // view subscribes again in onViewCreated.
        viewDisp.clear()
    }

    private fun setFavoriteMenuItemSelected(selected: Boolean) {
        // Checked state and icon change together, so the menu item always looks the way its state
        // says.
        bookmarkItem.isChecked = selected
        if (selected) {
            bookmarkItem.setIcon(R.drawable.ic_favorite_selected)
        } else {
            bookmarkItem.setIcon(R.drawable.ic_favorite)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        bookmarkItem = menu.findItem(R.id.add_to_bookmarks)
        // Replaces the subscription of the previous preparation.
        compositeDisp.clear()
        compositeDisp += viewModel.bookmarkSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Ignores the emitted value and reads viewModel.bookmark. The item is checked
                // exactly when a bookmark is present at emission time.
                setFavoriteMenuItemSelected(viewModel.bookmark.get() != null)
            }
        // This runs before any bookmark emission arrives, because observeOn posts results to the
        // main thread, so the item starts unselected and switches on only once bookmarkSubject
        // emits while a bookmark is held (a removal leaves the subject's last value behind).
        setFavoriteMenuItemSelected(false)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Inflating here supplies the add_to_bookmarks item that onPrepareOptionsMenu later looks
        // up.
        inflater.inflate(R.menu.fragment_event, menu)
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the menu subscription but leaves the container usable, so the menu
        // subscription added again in onPrepareOptionsMenu is still accepted after the fragment
        // restarts.
        compositeDisp.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add_to_bookmarks -> {
                // By their messages, the first lambda handles a bookmark being added and the
                // trailing lambda handles one being removed. Both update the menu item directly
                // instead of waiting for bookmarkSubject.
                viewModel.bookmark({
                    // Analytics
                    viewModel.event.get()?.let {
                        AnalyticsTracker.addToFavorites(it)
                    }

                    setFavoriteMenuItemSelected(true)

                    Snackbar.make(binding.root, R.string.added_to_bookmarks, Snackbar.LENGTH_LONG).show()

                    // Schedule an alarm if the event is at least one day away
                    viewModel.eventSubject.value?.let { event ->
                        if (event.eventDateInMillis - System.currentTimeMillis() >= TimeUnit.DAYS.toMillis(1)) {
                            // context!! throws if the fragment has detached before this callback
                            // runs.
                            EventsAlarmManager.scheduleEventAlarm(context!!, event)
                        }
                    }
                }) {
                    setFavoriteMenuItemSelected(false)

                    Snackbar.make(binding.root, R.string.removed_from_bookmarks, Snackbar.LENGTH_LONG).show()
                }
            }
            R.id.share -> {
                val event = viewModel.eventSubject.value
                event?.let {
                    // Analytics
                    AnalyticsTracker.shareEvent(it)

                    // The place name is read from placeSubject at tap time and may still be null
                    // if the place has not loaded.
                    var shareEventBody = getString(
                        R.string._at__,
                        it.name,
                        viewModel.placeSubject.value?.name,
                        DatetimeUtils.formatDateTime(context!!, event.eventDateInMillis, true)
                    )
                    // A blank line separates the event summary from the see-more line with the
                    // event URL.
                    shareEventBody += "\n\n" + getString(R.string.see_more_, it.url)

                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_SUBJECT, it.name)
                    intent.putExtra(Intent.EXTRA_TEXT, shareEventBody)
                    // createChooser shows the app picker on every share, even when a default app
                    // is set.
                    startActivity(Intent.createChooser(intent, resources.getString(R.string.share)))
                }
            }
        }
        // The handled items still return the superclass result instead of returning true
        // themselves.
        return super.onOptionsItemSelected(item)
    }

    private fun showAllEventsAtPlace(placeId: String) {
        val action =
            NavGraphDirections.actionGlobalPlaceEventListFragment(placeId)
        // Navigates in main_container, unlike the place click listener, which uses home_container.
        // activity!! throws if the fragment is detached.
        Navigation.findNavController(activity!!, R.id.main_container).navigate(action)
    }
}

/*
 * Shows one place loaded by the id in the fragment's arguments, and lets the user open its events
 * list, dial its phone number or open its location in a maps app. Each time the fragment starts,
 * it subscribes to the view model's place stream and then asks the view model to load the place.
 * Each place that arrives is stored in the place field and shown as the activity title. The click
 * listeners read that stored place, so they rely on a place having arrived first. The layout binds
 * directly to the view model for its other state.
 */
package prinomex.android.ui.fragment.place

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign

import java.util.Locale

import prinomex.android.HomeNavDirections
import prinomex.android.NavGraphDirections
import prinomex.android.R
import prinomex.android.api.model.place.Place
import prinomex.android.databinding.FragmentPlaceBinding
import prinomex.android.ui.fragment.BaseFragment

class PlaceFragment : BaseFragment() {

  lateinit var args: PlaceFragmentArgs

  private lateinit var binding: FragmentPlaceBinding

  lateinit var viewModel: PlaceViewModel

  private val compositeDisp = CompositeDisposable()

  /**
   * Set when placeSubject emits or replays its last place; the click listeners read it, and the
   * place card they sit on shows only once a place has loaded.
   */
  lateinit var place: Place

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // If no arguments were set, an empty bundle is passed in place of null.
    args = PlaceFragmentArgs.fromBundle(arguments ?: Bundle.EMPTY)
    // Scoped to this fragment, so the same view model and its last place are kept across
    // configuration changes.
    viewModel = ViewModelProviders.of(this).get(PlaceViewModel::class.java)
  }

  override fun onStart() {
    super.onStart()
    // placeSubject replays the last loaded place, so a fragment recreated while the view model
    // survives gets it even when the reload fails. Subscribed until the fragment stops.
    compositeDisp += viewModel.placeSubject
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { place ->
          this.place = place
          activity?.title = this.place.name
        }
    // The load starts after the subscription, so its result reaches this fragment. It runs on
    // every start, so the place is reloaded on each return to the foreground.
    viewModel.load(args.placeId)
  }

  override fun onStop() {
    super.onStop()
    // clear(), not dispose(), so the same composite can take the next subscription in onStart.
    compositeDisp.clear()
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
  }

  companion object {

    /**
     * Copies the navigation action's argument bundle, which onCreate then reads with
     * PlaceFragmentArgs.fromBundle.
     */
    fun newInstance(action: HomeNavDirections.ActionGlobalPlaceFragment) = PlaceFragment().apply {
      arguments = action.arguments
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?): View? {
    // Inflated with attachToRoot false, because the fragment's container attaches the returned
    // root itself.
    binding = FragmentPlaceBinding.inflate(inflater, container, false)
    binding.vm = viewModel
    binding.allEvents.setOnClickListener(onClickListener)
    binding.ivPlaceNavigate.setOnClickListener(navigateClickListener)
    binding.containerPlacePhone.setOnClickListener(onClickListener)
    // Retries with the same id. The outcome reaches this fragment through the subscription made in
    // onStart.
    binding.retry.setOnClickListener { viewModel.load(args.placeId) }
    return binding.root
  }

  /**
   * Shared by the events button and the phone row, and branches on the clicked view's id.
   */
  private val onClickListener = View.OnClickListener {
    when (it.id) {
      R.id.all_events -> showAllEventsAtPlace(place)
      R.id.container_place_phone -> {
        val phoneIntent = Intent(Intent.ACTION_DIAL)
        // Trims whitespace and control characters at both ends, so " 555 1234\n" gives "tel:555
        // 1234". ACTION_DIAL opens the dialer without placing the call.
        phoneIntent.data = Uri.parse("tel:${place.phoneNumber.trim { it <= ' ' }}")
        startActivity(phoneIntent)
      }
    }
  }

  private val navigateClickListener = View.OnClickListener {
    // Builds a geo URI centred on the place, with a labelled query pin. Latitude 52.5, longitude
    // 13.4 and name "Hall" give "geo:52.5,13.4?q=52.5,13.4(Hall)".
    val gmmIntentUri = Uri.parse(
        String.format(Locale.getDefault(), "geo:%s,%s?q=%s,%s(%s)", place.latitude, place.longitude,
            place.latitude, place.longitude, place.name))
    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    // Limits the intent to the Google Maps package, so no other map app is offered.
    mapIntent.setPackage("com.google.android.apps.maps")
    startActivity(mapIntent)
  }

  private fun showAllEventsAtPlace(place: Place?) {
    place?.let {
      val action = NavGraphDirections.actionGlobalPlaceEventListFragment(place.id)
      // Navigates with the nav controller hosted in the activity's main_container view, not this
      // fragment's own.
      Navigation.findNavController(activity!!, R.id.main_container)
          .navigate(action)
    }
  }


}

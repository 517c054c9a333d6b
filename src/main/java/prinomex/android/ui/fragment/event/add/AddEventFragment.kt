/*
 * Shows the add-event screen. Its button opens an external web page in an app other than this one
 * and logs an analytics event, and the options menu offers a jump to settings through the
 * activity's navigation graph. A page view is logged once the activity exists.
 */
package prinomex.android.ui.fragment.event.add

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.Navigation

import prinomex.android.NavGraphDirections
import prinomex.android.R
import prinomex.android.databinding.AddEventFragmentBinding
import prinomex.android.tracker.AnalyticsTracker
import prinomex.android.utils.WebUtils

class AddEventFragment : Fragment() {
    private var viewModel: AddEventViewModel? = null
    private lateinit var binding: AddEventFragmentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.title = getString(R.string.add_event)
        // Without this the framework would not call onCreateOptionsMenu, and the settings item
        // would never appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = AddEventFragmentBinding.inflate(inflater, container, false)

        binding.addEvent.setOnClickListener {
            // Assumes the fragment is attached, since context!! throws otherwise; the web page is
            // opened before the click is tracked.
            WebUtils.openWebPageExcludeCurrentApp(context!!, "https://www.event-portal.example/ikelk-rengini/")
            AnalyticsTracker.addEventButtonClicked()
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is scoped to this fragment, so the same instance comes back after a
        // configuration change.
        viewModel = ViewModelProviders.of(this).get(AddEventViewModel::class.java)

        AnalyticsTracker.addEventPageView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.add_event_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.settings) {
            activity?.let {
                // Finds the controller hosted in the activity's main container, so nothing happens
                // if the fragment is detached.
                Navigation.findNavController(it, R.id.main_container)
                    .navigate(NavGraphDirections.actionGlobalSettingsFragment())
            }

        }
        // The settings click is not reported as handled here; the return value comes from the
        // superclass.
        return super.onOptionsItemSelected(item)
    }
}

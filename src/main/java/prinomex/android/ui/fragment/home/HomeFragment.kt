/*
 * Shows the home screen. onCreate gets the HomeViewModel and calls handleChanges on it once, and
 * onCreateView inflates FragmentHomeBinding. onViewCreated wires the bottom navigation to the
 * nested home_container NavController, subscribes to newMessagesCount on the main thread to drive
 * the inbox badge, and then asks the view model to load. The subscription lasts only as long as
 * the view and is disposed in onDestroyView.
 */
package prinomex.android.ui.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import prinomex.android.R
import prinomex.android.api.Resource
import prinomex.android.databinding.FragmentHomeBinding

/**
 * Hosts the home_nav tabs under the bottom navigation and shows the count of new inbox messages
 * as a badge on the inbox tab.
 */
class HomeFragment : Fragment() {
    private lateinit var binding: FragmentHomeBinding
    private lateinit var viewModel: HomeViewModel
    /**
     * Held so that onDestroyView can stop badge updates once the view and its binding go away.
     */
    private var badgeDisp: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the model and its state outlive a recreated view while the
        // fragment stays.
        viewModel = ViewModelProviders.of(this).get(HomeViewModel::class.java)
        viewModel.handleChanges()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The home_container host is created while the layout inflates, so it exists here.
        val navController = (childFragmentManager.findFragmentById(R.id.home_container) as NavHostFragment).navController
        NavigationUI.setupWithNavController(binding.bottomNavigation, navController)

        badgeDisp = viewModel.newMessagesCount
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Errors leave the badge as it is.
                    if (it.status == Resource.Status.SUCCESS) {
                        // A successful Resource with null data counts as zero. For example, data 4
                        // shows 4 on the inbox tab, while null or 0 removes the badge.
                        val count = it.data ?: 0L
                        if (count > 0) {
                            binding.bottomNavigation.getOrCreateBadge(R.id.inboxFragment).number = count.toInt()
                        } else {
                            binding.bottomNavigation.removeBadge(R.id.inboxFragment)
                        }
                    }
                }
        // Requested only after the badge observer is attached.
        viewModel.loadData(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        badgeDisp?.dispose()
    }
}

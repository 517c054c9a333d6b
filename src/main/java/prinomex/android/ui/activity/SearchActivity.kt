/*
 * Shows a search bar over a result fragment. Each query is posted at once as a sticky EventBus
 * event, but analytics record it only after a five-second timer that every new query resets. The
 * navigation icon and the back key share onBackPressed, which leaves the bar's active mode before
 * closing the activity.
 */
package prinomex.android.ui.activity

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.obvezo.material_search.SearchView
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import prinomex.android.R
import prinomex.android.databinding.ActivitySearchBinding
import prinomex.android.tracker.AnalyticsTracker
import prinomex.android.ui.fragment.search.SearchResultFragment
import org.greenrobot.eventbus.EventBus

class SearchActivity: AppCompatActivity() {

    lateinit var mBinding: ActivitySearchBinding
    lateinit var mSearchResultFragment: SearchResultFragment
    private var mOnBackClickListener: ((View) -> Unit)? = {onBackPressed()}
    // Tracks the query only if no new query arrives within 5 seconds
    private var mSearchingListener: ((String) -> Unit)? = { query ->
        EventBus.getDefault().postSticky(query)
        trackQueryDisp.dispose()
        trackQueryDisp = Single.timer(5000, TimeUnit.MILLISECONDS)
            .subscribeBy(onSuccess = {AnalyticsTracker.searchQuery(query)})
    }
    /**
     * Starts disposed, so the first query's dispose() does nothing. Typing a, ab and abc within
     * five seconds logs only abc.
     */
    var trackQueryDisp: Disposable = Disposables.disposed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_search)

        mSearchResultFragment = SearchResultFragment()
        // The view calls through the nullable fields, so setting a listener to null turns that
        // event into a no-op.
        mBinding.searchView.setOnSearchingListener { mSearchingListener?.invoke(it) }
        mBinding.searchView.setNavigationIconClickListener { mOnBackClickListener?.invoke(it) }

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container, mSearchResultFragment)
            .commit()
    }

    override fun onBackPressed() {
        // In active mode the first back press only deactivates the bar; a second press leaves the
        // activity.
        if (mBinding.searchView.isActiveMode()) {
            mBinding.searchView.inactiveMode()
        } else {
            super.onBackPressed()
        }
    }
}

/*
 * Shows a dialog that lists a fixed set of cities, loaded from the database by the ids in
 * BuildConfig.CITIES_IN_PANEL. The query runs on the io scheduler. The adapter is built there and
 * attached on the main thread. Tapping a row saves the city id in preferences, calls
 * onCitySelected, reports RESULT_OK to any target fragment and closes the dialog.
 */
package prinomex.android.ui.fragment.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvezo.rxstickyheaderadapter.RxAdapter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import prinomex.android.BuildConfig
import prinomex.android.R
import prinomex.android.databinding.ItemCityBinding
import prinomex.android.databinding.SelectCityDialogFragmentBinding
import prinomex.android.db.AppDatabase
import prinomex.android.db.entity.City
import prinomex.android.utils.AppPreferences

class SelectCityDialogFragment : DialogFragment() {

    private lateinit var binding: SelectCityDialogFragmentBinding
    private lateinit var viewModel: SelectCityDialogViewModel
    /**
     * Defaults to a no-op, so selectCity can always call it; the caller replaces it to receive the
     * chosen city.
     */
    var onCitySelected: (City) -> Unit = {}

    companion object {
        fun newInstance() = SelectCityDialogFragment()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this).get(SelectCityDialogViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alert = AlertDialog.Builder(context!!)
        alert.setTitle(R.string.select_city)
        // Inflated with no parent because the AlertDialog owns the view; initList needs this
        // binding to exist.
        binding =
                SelectCityDialogFragmentBinding.inflate(LayoutInflater.from(context), null, false)
        alert.setView(binding.root)
        initList()
        return alert.create()
    }

    private fun selectCity(city: City) {
        AppPreferences.saveSelectedCity(context!!, city.id)
        onCitySelected(city)
        // Runs only when a target fragment was set, and sends RESULT_OK with no Intent data.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
        dismiss()
    }

    private fun initList(){
        binding.recycler.layoutManager = LinearLayoutManager(context)
        // The spread operator passes the id array as the vararg arguments.
        AppDatabase.CityDao.getById(*BuildConfig.CITIES_IN_PANEL)
                .subscribeOn(Schedulers.io())
                .map {
                    val adapter = RxAdapter<City, ItemCityBinding>(it, R.layout.item_city)
                    // Bind each city item to its row layout
                    adapter.itemBindObservable.subscribe { itemBinding ->
                        itemBinding.binding.city = itemBinding.item
                        itemBinding.binding.root.setOnClickListener { selectCity(itemBinding.item) }
                    }
                    adapter
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.recycler.adapter = it
                }
    }

}

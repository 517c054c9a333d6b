package prinomex.android.ui.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvezo.rxstickyheaderadapter.RxAdapter
import io.reactivex.schedulers.Schedulers
import prinomex.android.BuildConfig
import prinomex.android.R
import prinomex.android.databinding.ItemCityBinding
import prinomex.android.databinding.SelectCityDialogFragmentBinding
import prinomex.android.db.AppDatabase
import prinomex.android.db.entity.City

class SelectCityDialogFragment : DialogFragment() {

    private lateinit var binding: SelectCityDialogFragmentBinding
    private lateinit var viewModel: SelectCityDialogViewModel

    companion object {
        fun newInstance() = SelectCityDialogFragment()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this dialog, so it survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(SelectCityDialogViewModel::class.java)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val alert = AlertDialog.Builder(context!!)
        alert.setTitle(R.string.select_city)
        binding =
                SelectCityDialogFragmentBinding.inflate(LayoutInflater.from(context), null, false)
        alert.setView(binding.root)
        return super.onCreateDialog(savedInstanceState)
    }

    private fun initList(){
        binding.recycler.layoutManager = LinearLayoutManager(context)
        // The spread passes the configured city ids as varargs, and the database query runs on the
        // io scheduler.
        AppDatabase.CityDao.getById(*BuildConfig.CITIES_IN_PANEL)
                .subscribeOn(Schedulers.io())
                .map {
                    // The adapter is built inside the mapping step, so it is created off the main
                    // thread together with the query result.
                    val adapter = RxAdapter<City, ItemCityBinding>(it, R.layout.item_city)
                    // Bind each city item to its row layout
                    adapter.itemBindObservable.subscribe { itemBinding ->
                        itemBinding.binding.city = itemBinding.item
                    }
                    adapter
                }
                .subscribe {
                    binding.recycler.adapter = it
                }
    }

}

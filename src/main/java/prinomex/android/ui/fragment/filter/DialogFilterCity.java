/*
 * Shows a multi-choice list of every city from the database, pre-checking those whose ids are
 * stored in AppPreferences. On OK it writes the checked set back to AppPreferences and notifies
 * the target fragment. While the dialog is open, the click listener edits mSelectedItems in place.
 * Nothing from that list is persisted until the positive button runs sendResult.
 */
package prinomex.android.ui.fragment.filter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import prinomex.android.R;
import prinomex.android.db.DbManager;
import prinomex.android.db.entity.City;
import prinomex.android.utils.AppPreferences;

public class DialogFilterCity extends DialogFragment {

    public static final String EXTRA_SELECTED_CITIES_IDS = "selected_cities_ids";
    public static final int REQUEST_CODE_MULTISELECT = 3;
    public static final int REQUEST_CODE_SINGLE_SELECT = 4;

    /**
     * Holds city ids as strings, the same form the preference stores and compares against.
     * onCreateDialog replaces this list with the stored one.
     */
    List<CharSequence> mSelectedItems = new ArrayList<CharSequence>();
    List<City> mCityList;

    AlertDialog mAlertDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.select_city);

        mCityList = DbManager.getCityList(getContext());
        // items and checkedList share indices with mCityList. The click listener relies on this to
        // map "which" back to a city id.
        CharSequence[] items = new CharSequence[mCityList.size()];
        mSelectedItems = AppPreferences.INSTANCE.getFilterSelectedCitiesIds(getContext());

        for (int i = 0; i < mCityList.size(); i++) {
            items[i] = mCityList.get(i).getName();
        }

        boolean[] checkedList = new boolean[mCityList.size()];
        for (int i = 0; i < mCityList.size(); i++) {
            // For example, cities with ids 5 and 7 and stored ids ["7"] give checkedList [false,
            // true].
            checkedList[i] = mSelectedItems.contains(String.valueOf(mCityList.get(i).getId()));
        }

        builder.setMultiChoiceItems(items, checkedList, (dialog, which, isChecked) -> {
            if (isChecked) {
                mSelectedItems.add(String.valueOf(mCityList.get(which).getId()));
                // checking a city in the filter clears the single selected city
                AppPreferences.INSTANCE.saveSelectedCity(getContext(),-1);
            }
            else {
                // remove(Object) deletes only the first matching id string.
                mSelectedItems.remove(String.valueOf(mCityList.get(which).getId()));
            }
        });

        builder.setPositiveButton(android.R.string.ok, (dialog, which) -> sendResult());
        mAlertDialog = builder.create();
        mAlertDialog.show();

        return mAlertDialog;
    }

    private void sendResult() {
        AppPreferences.INSTANCE.saveFilterSelectedCities(getContext(), mSelectedItems);
        // Passes no Intent data. The new selection is carried only by the preference saved on the
        // line above.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);

        mAlertDialog.dismiss();
    }
}

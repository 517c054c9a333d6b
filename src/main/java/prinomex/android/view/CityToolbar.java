/*
 * Fills a radio group with one chip per city read from the database, sorted by id, and checks the
 * chip whose city id is saved in preferences. Clicking a chip toggles that saved id, notifies the
 * optional listener, then rebuilds the whole panel, so the checked state always comes from the
 * preference. The constructor needs a root view holding the group with id rg_city_panel.
 */
package prinomex.android.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import prinomex.android.BuildConfig;
import prinomex.android.R;
import prinomex.android.db.DbManager;
import prinomex.android.db.entity.City;
import prinomex.android.utils.AppPreferences;

import rx.Observable;
import rx.schedulers.Schedulers;

public class CityToolbar {

    Context mContext;

    RadioGroup mRgCityToolbar;

    OnCitySelectedListener mCitySelectedListener;

    public CityToolbar(View rootView) {
        this.mContext = rootView.getContext();
        this.mRgCityToolbar = rootView.findViewById(R.id.rg_city_panel);
    }

    public void updateCityPanel() {
        // Cleared first because every rebuild, including the one after each click, adds all chips
        // again.
        mRgCityToolbar.removeAllViews();

        Observable<City> dbCities = Observable.from(DbManager.getCities(getContext(), BuildConfig.CITIES_IN_PANEL))
                .subscribeOn(Schedulers.immediate());

        // Ascending id order; with the immediate scheduler the sort and subscribe run
        // synchronously on the calling thread, so all chips exist before the check loop below.
        dbCities.sorted((city, city2) -> city.getId() > city2.getId() ? 1 : (city.getId() < city2.getId() ? -1 : 0))
                .subscribe(this::addCityToPanel);

        int selectedCityId = AppPreferences.INSTANCE.getSelectedCityId(getContext());

        // -1 means no city is selected
        if (selectedCityId == -1) {
            return;
        }

        for (int i = 0; i < mRgCityToolbar.getChildCount(); i++) {
            // Each chip's tag holds its City, set when the chip is added; the first id match is
            // checked.
            if ((((City) mRgCityToolbar.getChildAt(i).getTag()).getId()) == selectedCityId) {
                ((Checkable) mRgCityToolbar.getChildAt(i)).setChecked(true);
                break;
            }
        }
    }

    private void addCityToPanel(City city) {
        // Inflated without a parent, so the layout params set below decide its size in the group.
        RadioButton button = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.item_chips, null, false);
        button.setText(city.getName());
        button.setTag(city);
        button.setOnClickListener(v -> {
            // clicking the selected city again clears the selection
            if (AppPreferences.INSTANCE.getSelectedCityId(getContext()) == city.getId())
                AppPreferences.INSTANCE.saveSelectedCity(getContext(), -1);
            else AppPreferences.INSTANCE.saveSelectedCity(getContext(), city.getId());

            if (mCitySelectedListener != null) {
                mCitySelectedListener.onSelected(city);
            }

            // Rebuilding redraws the checked state from the preference just saved.
            updateCityPanel();
        });

        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                (int) mContext.getResources().getDimension(R.dimen.dp_30));
        params.weight = 1;
        button.setLayoutParams(params);
        // Padding is in raw pixels, not dp.
        button.setPadding(16, 8, 16, 0);
        mRgCityToolbar.addView(button);
    }

    public Context getContext() {
        return mContext;
    }

    public interface OnCitySelectedListener {
        void onSelected(City city);
    }

    public OnCitySelectedListener getCitySelectedListener() {
        return mCitySelectedListener;
    }

    public void setCitySelectedListener(OnCitySelectedListener mCitySelectedListener) {
        this.mCitySelectedListener = mCitySelectedListener;
    }

    public RadioGroup getView() {
        return mRgCityToolbar;
    }
}

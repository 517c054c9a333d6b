/*
 * Shows the home feed of events cached in a local Realm database, refreshes that cache from the
 * remote API, and filters the feed by saved categories and cities. A refresh fetches cities,
 * places, 30 days of events and banners together. It runs on pull-to-refresh and once each time
 * the view is created. It then wipes the cached tables, rewrites them, and calls reloadList, which
 * rebuilds the adapter from Realm and applies the filters. The adapter asks for later days through
 * the load listener. The calendar button fetches enough extra days to reach a picked date and then
 * scrolls to it. Realm writes go through the instance opened in onCreate, except the calendar
 * fetch, which opens its own on a worker thread.
 */
package prinomex.android.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import prinomex.android.BuildConfig;
import prinomex.android.HomeNavDirections;
import prinomex.android.R;
import prinomex.android.adapter.EventListAdapter;
import prinomex.android.alarm.EventsAlarmManager;
import prinomex.android.api.model.Banner;
import prinomex.android.api.model.category.Category;
import prinomex.android.api.model.event.Event;
import prinomex.android.api.model.place.Place;
import prinomex.android.api.model.place.PlaceGroup;
import prinomex.android.api.newApi.ApiCore;
import prinomex.android.databinding.FragmentEventListBinding;
import prinomex.android.db.Bookmark;
import prinomex.android.db.DbManager;
import prinomex.android.db.entity.City;
import prinomex.android.tracker.AnalyticsTracker;
import prinomex.android.ui.activity.SearchActivity;
import prinomex.android.ui.fragment.dialog.SelectCityDialogFragment;
import prinomex.android.ui.fragment.filter.DialogFilterCategory;
import prinomex.android.ui.fragment.filter.DialogFilterCity;
import prinomex.android.ui.view.DatePickerHelper;
import prinomex.android.utils.AppPreferences;
import prinomex.android.utils.DatetimeUtils;
import prinomex.android.view.CityToolbar;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EventListFragment extends BaseFragment {
    private static final String LOG_TAG = "EventListFragment";

    private EventListAdapter mEventListAdapter;
    private Realm mRealm;
    private LinearLayoutManager mLinearLayoutManager;
    private FragmentEventListBinding mBinding;

    private ApiCore.Api mApi;
    private DialogFilterCategory mDialogFilterCategory;
    private DialogFilterCity mDialogFilterCity;

    private CityToolbar mCityToolbar;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The normal configuration is tried first. If the stored schema needs a migration, the
        // configuration from DbManager.getResetDbConfig is used instead, so the fragment still
        // gets a Realm to work with.
        try {
            Log.d(LOG_TAG, "onCreate: try to get realm with default configuration");
            mRealm = Realm.getInstance(DbManager.getRealmConfiguration(getContext()));
            Log.d(LOG_TAG, "onCreate: realm works with default configuration");
        } catch (RealmMigrationNeededException e) {
            Log.e(LOG_TAG, "onCreate: ", e);
            Log.d(LOG_TAG, "onCreate: getting realm with default configuration failed try to get realm with error configuration");
            mRealm = Realm.getInstance(DbManager.getResetDbConfig(getContext()));
            Log.d(LOG_TAG, "onCreate: realm works with error configuration");
        }

        mApi = ApiCore.getApi(getContext());

        mEventListAdapter = new EventListAdapter(getContext());

        setHasOptionsMenu(true);
        mDialogFilterCategory = new DialogFilterCategory();
        // The callback has to return a value, so it returns null after logging each selected id to
        // analytics separately.
        mDialogFilterCategory.setOnSelected(ids -> {
            for (String id : ids) {
                AnalyticsTracker.INSTANCE.filterApplied(id);
            }
            return null;
        });
        mDialogFilterCity = new DialogFilterCity();

        getActivity().setTitle(R.string.home);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBinding = FragmentEventListBinding.inflate(inflater, container, false);

        mCityToolbar = new CityToolbar(mBinding.getRoot());
        // Picking a city only re-reads the local cache with jumpToTop set, so the list starts at
        // its first row; no network request is made.
        mCityToolbar.setCitySelectedListener(city -> {
            reloadList(true);
            AnalyticsTracker.INSTANCE.eventFeedCitySelected(city);
        });

        mBinding.swipeRefresh.setOnRefreshListener(mOnRefreshListener);
        mBinding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary);

        mEventListAdapter.setItemActionListener(mItemActionListener);
        mEventListAdapter.setOnLoadListener(mOnLoadListener);
        mBinding.recyclerView.setAdapter(mEventListAdapter);

        // The sticky header decoration reads its headers from the same adapter that is set on the
        // RecyclerView, so both must be the same object.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mEventListAdapter);
        mBinding.recyclerView.addItemDecoration(headersDecor);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(mLinearLayoutManager);

        mCityToolbar.updateCityPanel();
        // Posted so the spinner is switched on after the layout has been attached, not while the
        // view is still being built.
        mBinding.swipeRefresh.post(() -> mBinding.swipeRefresh.setRefreshing(true));
        // Fills the list at once from whatever is already cached, before the refresh started in
        // onViewCreated replaces it.
        reloadList(false);
        // initFab runs again after every refresh; each call only replaces the button's click
        // listener.
        initFab();

        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AnalyticsTracker.INSTANCE.eventFeedView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getActivity().setTitle(R.string.home);

        // Starts a full network refresh every time the view is created, without waiting for a
        // swipe.
        mOnRefreshListener.onRefresh();
    }

    private void initFab() {
        // One list is shared by every click handled by this listener, so each click clears it
        // before refilling it.
        List<Calendar> eventDateList = new ArrayList<>();
        mBinding.btnShowCalendar.setOnClickListener(v -> {
            AnalyticsTracker.INSTANCE.calendarView();
            eventDateList.clear();
            // distinct keeps the first event for each id, so repeated ids add only one date. No
            // scheduler is given, so this runs synchronously and the list is full before toArray
            // is called.
            Observable.from(DbManager.getEventList(getContext()))
                    .distinct(Event::getId)
                    .subscribe(
                            (Event event) -> eventDateList.add(event.getEventDateTime().toCalendar(Locale.getDefault())));

            new DatePickerHelper().showDatePicker(getChildFragmentManager(), eventDateList.toArray(new Calendar[eventDateList.size()]))
                    .flatMap(calendar -> {
                        mBinding.swipeRefresh.post(() -> mBinding.swipeRefresh.setRefreshing(true));
                        // If the last loaded non-VIP special event is on or after the picked date,
                        // that date is already covered. For example, a last event on the 10th and
                        // a pick of the 5th needs no request.
                        if (mEventListAdapter.getLastNonVipSpecialEvent().getEventDateTime().getMillis() >= calendar.getTimeInMillis()) {
                            return Observable.just(calendar);
                        } else {
                            Event lastNonVipSpecialEvent = mEventListAdapter.getLastNonVipSpecialEvent();
                            String lastDate = DatetimeUtils.apiFormat(lastNonVipSpecialEvent.getEventDateInMillis());
                            // Requests the days between the last loaded event and the picked date,
                            // plus 3, starting from that event's date. If getDaysCountBetweenDates
                            // gives 10 for the 10th to the 20th, then 13 days are fetched from the
                            // 10th.
                            return mApi.getEvents(DatetimeUtils.getDaysCountBetweenDates(lastNonVipSpecialEvent.getEventDateInMillis(), calendar.getTimeInMillis()) + 3, lastDate)
                                    .subscribeOn(Schedulers.newThread())
                                    .flatMap(events -> {
                                        // This runs on the thread from subscribeOn, and a Realm
                                        // instance may only be used on the thread that opened it.
                                        // So a separate instance is opened and closed here instead
                                        // of using mRealm.
                                        Realm realm = Realm.getInstance(DbManager.getRealmConfiguration(getContext()));
                                        realm.beginTransaction();
                                        realm.insertOrUpdate(events);
                                        realm.commitTransaction();
                                        realm.close();
                                        return Observable.just(calendar);
                                    });
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(calendar -> {
                        mBinding.swipeRefresh.post(() -> mBinding.swipeRefresh.setRefreshing(false));
                        // The adapter must be rebuilt from Realm first, so the newly stored days
                        // are present when the picked date's position is searched.
                        reloadList(false);
                        // A negative position means no row matches the date, so the list stays
                        // where it is.
                        if (mEventListAdapter.findEventPositionWithOffset(calendar) >= 0) {
                            mLinearLayoutManager.scrollToPositionWithOffset(mEventListAdapter.findEventPositionWithOffset(calendar), 0);
                        }
                    }, e -> onErrorRetry(e, view -> mBinding.btnShowCalendar.performClick()));
        });
    }

    @Override
    protected void onErrorRetry(Throwable e, View.OnClickListener onRetryClickListener) {
        super.onErrorRetry(e, onRetryClickListener);
        mBinding.swipeRefresh.setRefreshing(false);
    }

    SwipeRefreshLayout.OnRefreshListener mOnRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {

            // zip waits for all four responses and fires once with one of each. If any request
            // fails, the error handler offers a retry that runs onRefresh again. The cache is only
            // cleared inside the combiner, so a failed refresh leaves the old data in place.
            Observable.zip(
                    mApi.getCities().observeOn(AndroidSchedulers.mainThread()),
                    mApi.getPlaces().observeOn(AndroidSchedulers.mainThread()),
                    mApi.getEvents(30, DatetimeUtils.apiFormat(System.currentTimeMillis())).observeOn(AndroidSchedulers.mainThread()),
                    mApi.getBanners().observeOn(AndroidSchedulers.mainThread()),
                    (citiesResponse, placesResponse, eventList, bannersList) -> {
                        mEventListAdapter.removeAllItems();
                        mEventListAdapter.notifyItemRangeRemoved(0, mEventListAdapter.getItemCount());

                        // Five tables are emptied in one transaction. Bookmark rows are not
                        // deleted, so bookmarks survive a refresh.
                        mRealm.beginTransaction();
                        mRealm.where(Event.class).findAll().deleteAllFromRealm();
                        mRealm.where(Category.class).findAll().deleteAllFromRealm();
                        mRealm.where(City.class).findAll().deleteAllFromRealm();
                        mRealm.where(Banner.class).findAll().deleteAllFromRealm();
                        mRealm.where(Place.class).findAll().deleteAllFromRealm();
                        mRealm.commitTransaction();

                        mBinding.swipeRefresh.post(() -> mBinding.swipeRefresh.setRefreshing(false));

                        mRealm.beginTransaction();
                        mRealm.insertOrUpdate(citiesResponse.getData());
                        // Places arrive grouped; they are flattened into one list before they are
                        // inserted.
                        List<Place> places = new ArrayList<>();
                        for (PlaceGroup placeGroup : placesResponse.getData()) {
                            places.addAll(placeGroup.getPlaceList());
                        }
                        mRealm.insert(places);
                        mRealm.insertOrUpdate(eventList);
                        mRealm.insertOrUpdate(bannersList);
                        mRealm.commitTransaction();

                        // The cache has just been replaced, so the feed is rebuilt, the toolbar
                        // re-reads the new city list, and the calendar button is wired again.
                        reloadList(false);

                        mCityToolbar.updateCityPanel();

                        initFab();

                        // The emitted item is only a signal that the refresh finished; the
                        // subscriber never reads its value.
                        return Observable.empty();
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(o -> {
                        Context context = getContext();
                        // The fragment may have been detached while the requests ran; in that case
                        // the first-launch dialog is skipped.
                        if (context == null) {
                            return;
                        }
                        // The first-launch city dialog appears once. The flag is saved right after
                        // show, so a dismissed dialog is not shown again. Its request code 0 sends
                        // its result to onActivityResult here.
                        if (!AppPreferences.INSTANCE.isCitySelectorWasShowed(context)) {
                            SelectCityDialogFragment dialog = new SelectCityDialogFragment();
                            dialog.setOnCitySelected(city -> {
                                AnalyticsTracker.INSTANCE.firstLaunchDialogCitySelected(city);
                                return null;
                            });
                            dialog.setTargetFragment(EventListFragment.this, 0);
                            dialog.show(getParentFragment().getChildFragmentManager(), null);
                            AppPreferences.INSTANCE.citySelectorWasShowed(context);
                        }
                    }, e -> onErrorRetry(e, view -> mOnRefreshListener.onRefresh()));

        }
    };

    EventListAdapter.ItemActionListener mItemActionListener = new EventListAdapter.ItemActionListener() {
        @Override
        public void onAddToBookmark(Event event) {
            AnalyticsTracker.INSTANCE.addToFavorites(event);
            mRealm.beginTransaction();
            Bookmark bookmark = new Bookmark();
            bookmark.setEventId(event.getId());
            mRealm.insert(bookmark);
            mRealm.commitTransaction();
            if (event.getEventDateInMillis() - System.currentTimeMillis() >= TimeUnit.DAYS.toMillis(1)) {
                EventsAlarmManager.scheduleEventAlarm(getContext(),event);
            }

            Snackbar.make(mRootView, R.string.added_to_bookmarks, Snackbar.LENGTH_LONG).show();
        }

        @Override
        public void onRemoveFromBookmark(Event event, int position) {
            // Deletes every bookmark with this event id, so repeated adds of the same event are
            // all removed together.
            RealmResults<Bookmark> bookmarks = mRealm.where(Bookmark.class).equalTo("eventId", event.getId()).findAll();
            mRealm.beginTransaction();
            bookmarks.deleteAllFromRealm();
            mRealm.commitTransaction();

            Snackbar.make(mRootView, R.string.removed_from_bookmarks, Snackbar.LENGTH_LONG).show();
        }

        @Override
        public void onEventClicked(Event event) {
            // Taps are ignored while a refresh is running, because the adapter is being cleared
            // and rebuilt during it.
            if (mBinding.swipeRefresh.isRefreshing()) {
                return;
            }
            HomeNavDirections.ActionGlobalEventFragment directions = EventListFragmentDirections.actionGlobalEventFragment(event.getId());
            FragmentActivity activity = getActivity();
            // getActivity is null once the fragment is detached, and navigation then has no
            // controller to use.
            if (activity == null) {
                return;
            }
            Navigation.findNavController(activity, R.id.home_container).navigate(directions);
        }

    };

    EventListAdapter.OnLoadListener mOnLoadListener = new EventListAdapter.OnLoadListener() {
        @Override
        public void onLoad(String lastDate) {
            // The next page starts the day after the last loaded date. With lastDate on the 14th,
            // 10 days are requested starting on the 15th.
            Calendar incCal = Calendar.getInstance();
            incCal.setTimeInMillis(DatetimeUtils.fromApiFormat(lastDate));
            incCal.add(Calendar.DAY_OF_YEAR, 1);
            ApiCore.getApi(getContext()).getEvents(10, DatetimeUtils.apiFormat(incCal.getTimeInMillis()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(eventList -> {
                        Log.d(LOG_TAG, "New events count = " + DbManager.getNewEventsCount(getContext(), eventList));
                        // Events are written and the list rebuilt only when DbManager counts some
                        // of them as new. Otherwise the adapter is just told setLoaded, with no
                        // changes to the cache.
                        if (DbManager.getNewEventsCount(getContext(), eventList) > 0) {
                            mRealm.beginTransaction();
                            mRealm.insertOrUpdate(eventList);
                            mRealm.commitTransaction();
                            reloadList(false);
                        } else {
                            mEventListAdapter.setLoaded();
                        }
                    }, throwable -> {
                        // On failure the error is reported through onError, wrapped in a
                        // RuntimeException carrying the message. setLoaded is still called, as on
                        // the no-new-events path.
                        onError(new RuntimeException(throwable.getMessage()));
                        mEventListAdapter.setLoaded();
                    });
        }
    };

    /**
     * Rebuilds the adapter from the cached events, then filters it by the saved categories and
     * cities. The toolbar's selected city is added to the city filter. For example, a saved filter
     * ["2"] with city 5 selected becomes ["2","5"], and with city 2 selected it stays ["2"].
     */
    void reloadList(boolean jumpToTop) {
        Context context = getContext();
        // Callbacks such as the refresh combiner can call this after the fragment is detached;
        // without a context there is nothing to read.
        if (context == null) {
            return;
        }
        List<Event> rawEvents = DbManager.getEventList(context);
        mEventListAdapter.updateDataSet(rawEvents);
        mEventListAdapter.notifyDataSetChanged();

        List<CharSequence> filterCategories = AppPreferences.INSTANCE.getFilterSelectedCategories(context);
        List<CharSequence> filterCities = AppPreferences.INSTANCE.getFilterSelectedCitiesIds(context);

        // -1 means no city has been selected yet
        if (AppPreferences.INSTANCE.getSelectedCityId(context) != -1 && !filterCities.contains(String.valueOf(AppPreferences.INSTANCE.getSelectedCityId(context)))) {
            filterCities.add(String.valueOf(AppPreferences.INSTANCE.getSelectedCityId(context)));
        }

        HashMap<String, Object> filterMap = new HashMap<>();
        filterMap.put("Category", filterCategories);
        filterMap.put("City", filterCities);
        mEventListAdapter.getFilter(rawEvents).filter(filterMap);
        // Makes onCreateOptionsMenu run again, because the menu depends on whether events exist
        // and whether filters are saved.
        getActivity().invalidateOptionsMenu();

        // The steps below touch views and scrolling, which need the layout manager set in
        // onCreateView.
        if (mLinearLayoutManager == null) {
            return;
        }

        if (jumpToTop) {
            mLinearLayoutManager.scrollToPosition(0);
        }

        // When no rows remain, the empty message is shown and the calendar button is hidden;
        // INVISIBLE keeps the button's space in the layout.
        if (mEventListAdapter.getItemCount() == 0) {
            mBinding.noItemsMessage.setVisibility(View.VISIBLE);
            mBinding.btnShowCalendar.setVisibility(View.INVISIBLE);
        } else {
            mBinding.noItemsMessage.setVisibility(View.INVISIBLE);
            mBinding.btnShowCalendar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Clears both saved filters. reloadList still adds the toolbar's selected city, so the
            // feed stays limited to that city.
            case R.id.remove_filter:
                AppPreferences.INSTANCE.saveFilterSelectedCategories(getContext(), null);
                AppPreferences.INSTANCE.saveFilterSelectedCities(getContext(), null);
                item.setVisible(false);
                reloadList(true);
                break;
            case R.id.filter_by_city:
                // Request code 2 brings the dialog's result back to onActivityResult, which
                // reloads the list.
                mDialogFilterCity.show(getParentFragment().getChildFragmentManager(), null);
                mDialogFilterCity.setTargetFragment(this, 2);
                break;
            // The generic filter item opens the category dialog only when every city is in the
            // panel. If even one city is outside the panel, the click does nothing.
            case R.id.filter:
                List<City> citiesNotInPanel = DbManager.getCitiesWithExclude(getContext(), BuildConfig.CITIES_IN_PANEL);
                if (!citiesNotInPanel.isEmpty()) {
                    break;
                }
                //fall through
            case R.id.filter_by_category:
                mDialogFilterCategory.show(getParentFragment().getChildFragmentManager(), null);
                mDialogFilterCategory.setTargetFragment(this, DialogFilterCategory.REQUEST_CODE);
                break;
            case R.id.search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                getActivity().overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                break;
            default:
                break;
        }
        // Returning false lets the normal menu handling continue after this method.
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // With no cached events, no menu is inflated at all.
        if (DbManager.getEventList(getContext()).size() == 0) {
            return;
        }
        inflater.inflate(R.menu.event_list, menu);
        if (!AppPreferences.INSTANCE.getFilterSelectedCategories(getContext()).isEmpty() ||
                !AppPreferences.INSTANCE.getFilterSelectedCitiesIds(getContext()).isEmpty()) {
            MenuItem item = menu.findItem(R.id.remove_filter);
            item.setVisible(true);
        }

        List<City> citiesNotInPanel = DbManager.getCitiesWithExclude(getContext(), BuildConfig.CITIES_IN_PANEL);
        // When every city is in the panel, the separate city and category items are hidden, and
        // the generic filter item opens the category dialog directly.
        if (citiesNotInPanel.isEmpty()) {
            MenuItem filterByCityMenu = menu.findItem(R.id.filter_by_city);
            filterByCityMenu.setVisible(false);
            MenuItem filterByCategoryMenu = menu.findItem(R.id.filter_by_category);
            filterByCategoryMenu.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes 0 (first-launch city dialog), 2 (city filter) and 3 all reload the list
        // from the top and refresh the city panel. The result code is ignored, so this happens
        // even if the user cancelled.
        switch (requestCode) {
            case 0:
            case 2:
                reloadList(true);
                mCityToolbar.updateCityPanel();
                break;
            case 3:
                reloadList(true);
                mCityToolbar.updateCityPanel();
                break;
        }
    }
}

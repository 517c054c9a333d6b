/*
 * Records user actions as named analytics events. Each public method builds an optional Bundle
 * keyed by the Params constants and passes it, with an Events name, to logEvent, which forwards
 * both to the analytics instance returned by App.firebaseAnalytics(). Most methods log at once on
 * the caller's thread. The ones that need a place or city name first read it through AppDatabase
 * DAOs on the io scheduler and log from the subscription callback, so those events arrive later
 * and on a background thread. A failed lookup is swallowed, and in that case no event is logged.
 */
package prinomex.android.tracker

import android.os.Bundle

import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import prinomex.android.api.model.event.Event
import prinomex.android.api.model.place.Place
import prinomex.android.app.App
import prinomex.android.db.AppDatabase
import prinomex.android.db.entity.City
import prinomex.android.utils.AppPreferences

/**
 * Singleton with no fields of its own. Each call creates its own Bundle, so the background
 * callbacks only touch the Bundle of the call that started them.
 */
@Suppress("unused")
object AnalyticsTracker {

    /**
     * Event names passed as the first argument of logEvent. Several methods may share one name, as
     * the two filterApplied overloads do.
     */
    object Events {
        const val APP_OPEN = "app_open"
        const val FIRST_LAUNCH_DIALOG_CITY_SELECTED = "first_launch_dialog_city_selected"
        const val VIEW_EVENT = "view_event"
        const val PLACES_PAGE_CITY_SELECTED = "places_page_city_selected"
        const val EVENT_FEED_CITY_SELECTED = "event_feed_city_selected"
        const val EVENT_FEED_VIEW = "event_feed_view"
        const val FAVORITES_PAGE_VIEW = "favorites_page_view"
        const val INBOX_PAGE_VIEW = "inbox_page_view"
        const val ADD_EVENT_PAGE_VIEW = "add_event_page_view"
        const val PLACES_MAP_VIEW = "places_map_view"
        const val ADD_EVENT_TO_CALENDAR = "add_event_to_calendar"
        const val BUY_TICKET = "buy_ticket"
        const val VIEW_IN_FACEBOOK = "view_in_facebook"
        const val SHARE_EVENT = "share_event"
        const val ADD_TO_FAVORITES = "add_to_favorites"
        const val FILTER_APPLIED = "filter_applied"
        const val VIEW_EVENT_PLACE = "view_event_place"
        const val VIEW_EVENT_PLACE_ALL_EVENTS = "view_event_place_all_events"
        const val PAGE_OPEN = "page_open"
        const val ADD_EVENT_BUTTON_CLICKED = "add_event_button_clicked"
        const val SEARCH = "search"
        const val VIEW_PLACE_ON_MAP = "view_place_on_map"
        const val CALENDAR_VIEW = "calendar_view"
        const val INBOX_PUSH_RECEIVED = "inbox_push_received"
        const val INBOX_PUSH_OPEN = "inbox_push_open"
        const val INBOX_MESSAGE_OPEN = "inbox_message_open"
        const val INBOX_MESSAGE_DELETE = "inbox_message_delete"
        const val INBOX_MESSAGE_IMPORTANT = "inbox_message_important"
        const val INBOX_MESSAGE_CALL_TO_ACTION = "inbox_message_call_to_action"
    }

    /**
     * Parameter keys used in the Bundles. The constant name and its string value can differ, as
     * MESSAGE_NAME does.
     */
    object Params {
        const val CITY_ID = "city_id"
        const val CITY_NAME = "city_name"
        const val PLACE_ID = "place_id"
        const val EVENT_ID = "event_id"
        const val EVENT_NAME = "event_name"
        const val PLACE_NAME = "place_name"
        const val PAGE_NAME = "page_name"
        const val CATEGORY_NAME = "category_name"
        const val SEARCH_QUERY = "search_query"
        const val MESSAGE_ID = "message_id"
        const val MESSAGE_NAME = "message_title"
    }

    /**
     * Page name strings. pageOpened accepts any string as pageName, so these are not checked
     * against it.
     */
    object Page {
        const val INBOX = "inbox"
        const val PLACES_MAP = "places_map"
        const val EVENT_FEED = "event_feed"
        const val FAVORITES = "favorites"
        const val ADD_EVENT = "add_event"
    }

    /**
     * Passing null params logs the event with no parameters at all.
     */
    fun appOpen() {
        logEvent(Events.APP_OPEN, null)
    }

    fun firstLaunchDialogCitySelected(city: City) {
        val params = Bundle()
        params.putInt(Params.CITY_ID, city.id)
        logEvent(Events.FIRST_LAUNCH_DIALOG_CITY_SELECTED, params)
    }

    /**
     * The event name and city id are both stored as strings, with the city id taken from the Event
     * rather than from the selected city.
     */
    fun eventViewed(event: Event) {
        val params = Bundle()
        params.putString(Params.EVENT_NAME, event.name)
        params.putString(Params.CITY_ID, event.cityId)
        logEvent(Events.VIEW_EVENT, params)
    }

    fun placesPageCitySelected(city: City) {
        val params = Bundle()
        params.putInt(Params.CITY_ID, city.id)
        logEvent(Events.PLACES_PAGE_CITY_SELECTED, params)
    }

    fun eventFeedCitySelected(city: City) {
        val params = Bundle()
        params.putInt(Params.CITY_ID, city.id)
        logEvent(Events.EVENT_FEED_CITY_SELECTED, params)
    }

    fun eventFeedView() {
        logEvent(Events.EVENT_FEED_VIEW, null)
    }

    fun favoritesPageView() {
        logEvent(Events.FAVORITES_PAGE_VIEW, null)
    }

    fun placesMapView() {
        logEvent(Events.PLACES_MAP_VIEW, null)
    }

    fun inboxPageView() {
        logEvent(Events.INBOX_PAGE_VIEW, null)
    }

    fun addEventPageView() {
        logEvent(Events.ADD_EVENT_PAGE_VIEW, null)
    }

    /**
     * This overload shares FILTER_APPLIED with the category overload below. The two can only be
     * told apart by which key is present, CITY_NAME here or CATEGORY_NAME there.
     */
    fun filterApplied(city: City) {
        val params = Bundle()
        params.putString(Params.CITY_NAME, city.name)
        logEvent(Events.FILTER_APPLIED, params)
    }

    fun filterApplied(category: String) {
        val params = Bundle()
        params.putString(Params.CATEGORY_NAME, category)
        logEvent(Events.FILTER_APPLIED, params)
    }

    fun calendarView() {
        logEvent(Events.CALENDAR_VIEW, null)
    }

    fun addToFavorites(event: Event) {
        val params = Bundle()
        params.putString(Params.EVENT_NAME, event.name)
        params.putString(Params.CITY_ID, event.cityId)
        logEvent(Events.ADD_TO_FAVORITES, params)
    }

    fun shareEvent(event: Event) {
        val params = Bundle()
        params.putString(Params.EVENT_NAME, event.name)
        params.putString(Params.CITY_ID, event.cityId)
        logEvent(Events.SHARE_EVENT, params)
    }

    /**
     * The event id is narrowed with toInt() and stored as an Int parameter. The same applies in
     * buyTicket and viewInFacebook.
     */
    fun addEventToCalendar(event: Event) {
        val params = Bundle()
        params.putInt(Params.EVENT_ID, event.id.toInt())
        logEvent(Events.ADD_EVENT_TO_CALENDAR, params)
    }

    fun buyTicket(event: Event) {
        val params = Bundle()
        params.putInt(Params.EVENT_ID, event.id.toInt())
        logEvent(Events.BUY_TICKET, params)
    }

    fun viewInFacebook(event: Event) {
        val params = Bundle()
        params.putInt(Params.EVENT_ID, event.id.toInt())
        logEvent(Events.VIEW_IN_FACEBOOK, params)
    }

    /**
     * Logs VIEW_EVENT_PLACE with the event id, plus the place name once the place is read on the
     * io thread. An error logs nothing. If the lookup completes without an item, the event is
     * still logged, but without PLACE_NAME.
     */
    fun viewPlaceFromEvent(event: Event) {
        val params = Bundle()
        params.putInt(Params.EVENT_ID, event.id.toInt())

        // take(1) puts at most one place name and forces completion after the first item, so
        // onComplete can log even if the source would keep emitting.
        AppDatabase.PlaceDao.getFirstById(event.placeId)
            .toObservable()
            .take(1)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {},
                onComplete = { logEvent(Events.VIEW_EVENT_PLACE, params) },
                onNext = { params.putString(Params.PLACE_NAME, it.name) })
    }

    /**
     * Same flow as viewPlaceFromEvent, but it adds the place's id under PLACE_ID instead of its
     * name.
     */
    fun viewPlaceAllEventsFromEvent(event: Event) {
        val params = Bundle()
        params.putInt(Params.EVENT_ID, event.id.toInt())

        AppDatabase.PlaceDao.getFirstById(event.placeId)
            .toObservable()
            .take(1)
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = {},
                onComplete = { logEvent(Events.VIEW_EVENT_PLACE_ALL_EVENTS, params) },
                onNext = { params.putInt(Params.PLACE_ID, it.id.toInt()) })
    }

    /**
     * Logs PAGE_OPEN with the page name, through one of three paths. Example: with
     * attachCurrentCity true and a saved city id of 5, it reads city 5 on the io thread, and each
     * city it emits adds CITY_NAME and logs the event. With no saved id, or with attachCurrentCity
     * false, it logs at once without a city.
     */
    fun pageOpened(pageName: String, attachCurrentCity: Boolean = false) {
        val params = Bundle()
        params.putString(Params.PAGE_NAME, pageName)

        if (attachCurrentCity) {
            val cityId = AppPreferences.getSelectedCityId()
            if (cityId != null) {
                // There is no take(1) here, so every item the lookup emits triggers its own
                // PAGE_OPEN. An error or an empty result logs nothing.
                AppDatabase.CityDao.getFirstById(cityId)
                        .subscribeOn(Schedulers.io())
                        .subscribeBy(
                                onError = {},
                                onNext = {
                                    params.putString(Params.CITY_NAME, it.name)
                                    logEvent(Events.PAGE_OPEN, params)
                                }
                        )
            } else {
                // With no saved city, the event is logged without CITY_NAME rather than being
                // dropped.
                logEvent(Events.PAGE_OPEN, params)
            }
        } else {
            logEvent(Events.PAGE_OPEN, params)
        }
    }

    fun addEventButtonClicked() {
        logEvent(Events.ADD_EVENT_BUTTON_CLICKED, null)
    }

    /**
     * The query text is sent exactly as the caller passes it.
     */
    fun searchQuery(query: String) {
        val params = Bundle()
        params.putString(Params.SEARCH_QUERY, query)
        logEvent(Events.SEARCH, params)
    }

    fun viewPlaceOnMap(place: Place) {
        val params = Bundle()
        params.putString(Params.PLACE_NAME, place.name)
        logEvent(Events.VIEW_PLACE_ON_MAP, params)
    }

    /**
     * The message title goes under the MESSAGE_NAME key, whose string value is "message_title".
     */
    fun inboxPushReceived(messageTitle: String) {
        val params = Bundle()
        params.putString(Params.MESSAGE_NAME, messageTitle)
        logEvent(Events.INBOX_PUSH_RECEIVED, params)
    }

    fun inboxPushOpen(messageTitle: String) {
        val params = Bundle()
        params.putString(Params.MESSAGE_NAME, messageTitle)
        logEvent(Events.INBOX_PUSH_OPEN, params)
    }

    fun inboxMessageOpen(messageTitle: String) {
        val params = Bundle()
        params.putString(Params.MESSAGE_NAME, messageTitle)
        logEvent(Events.INBOX_MESSAGE_OPEN, params)
    }

    /**
     * Delete, important and call-to-action all identify the message by its Int id rather than its
     * title.
     */
    fun inboxMessageDelete(messageId: Int) {
        val params = Bundle()
        params.putInt(Params.MESSAGE_ID, messageId)
        logEvent(Events.INBOX_MESSAGE_DELETE, params)
    }

    fun inboxMessageImportant(messageId: Int) {
        val params = Bundle()
        params.putInt(Params.MESSAGE_ID, messageId)
        logEvent(Events.INBOX_MESSAGE_IMPORTANT, params)
    }

    fun inboxMessageCallToAction(messageId: Int) {
        val params = Bundle()
        params.putInt(Params.MESSAGE_ID, messageId)
        logEvent(Events.INBOX_MESSAGE_CALL_TO_ACTION, params)
    }

    /**
     * Every method funnels through here. The safe call means nothing is logged while
     * App.firebaseAnalytics() returns null, and the event is not queued for later.
     */
    private fun logEvent(eventName: String, params: Bundle?) {
        App.firebaseAnalytics()?.logEvent(eventName, params)
    }

}

/*
 * Reads places, events, bookmarks, cities, categories and banners from the local Realm database
 * and offers text searches over them as RxJava observables. Each method opens its own Realm from
 * the same configuration. Some return copies detached with copyFromRealm, while others return
 * Realm results or objects that stay tied to the instance they opened. The search methods wrap
 * their work in Observable.defer, so the database is read only when the observable is subscribed,
 * and searchEvents builds on searchPlaces.
 */
package prinomex.android.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import prinomex.android.api.model.Banner;
import prinomex.android.api.model.category.Category;
import prinomex.android.api.model.event.Event;
import prinomex.android.api.model.place.Place;
import prinomex.android.db.entity.City;

import org.apache.commons.lang3.StringUtils;

import rx.Observable;

@Deprecated
public class DbManager {

  public static RealmConfiguration getRealmConfiguration(@NonNull Context context) {
    // Delegates to getResetDbConfig, so every reader here opens the database with the same
    // settings.
    return getResetDbConfig(context);
  }

  public static RealmConfiguration getResetDbConfig(@NonNull Context context) {
    // deleteRealmIfMigrationNeeded means that a schema mismatch deletes the stored database
    // instead of running a migration.
    return new RealmConfiguration.Builder()
        .name(DbConstant.DB_NAME)
        .schemaVersion(DbConstant.SCHEMA_VERSION)
        .deleteRealmIfMigrationNeeded()
        .build();
  }

  public static boolean isPlacesLoaded(@NonNull Context context) {
    Realm realm = Realm.getInstance(getRealmConfiguration(context));
    // Any stored Place counts as loaded; the Realm can be closed before returning because only a
    // boolean leaves it.
    boolean loaded = !realm.where(Place.class).findAll().isEmpty();
    realm.close();
    return loaded;
  }

  public static List<Event> getBookmarkList(@NonNull Context context) {
    Realm realm = Realm.getInstance(getRealmConfiguration(context));
    Calendar now = Calendar.getInstance();
    now.setTimeInMillis(System.currentTimeMillis());
    // Hour and minute are set to their minimum to place the cut-off at today's 00:00, and the
    // millisecond value is divided by 1000 to compare it with mUnixTime in seconds.
    now.set(Calendar.HOUR_OF_DAY, now.getActualMinimum(Calendar.HOUR_OF_DAY));
    now.set(Calendar.MINUTE, now.getActualMinimum(Calendar.MINUTE));
    List<Event> events = new ArrayList<>();
    // One query runs per bookmark; an event is listed only if it matches the bookmark's event id
    // and its time is later than the cut-off, and it is copied so it outlives the close below.
    for (Bookmark bookmark : realm.where(Bookmark.class).findAll()) {
      events.addAll(realm.copyFromRealm(realm.where(Event.class)
          .greaterThan("mUnixTime", now.getTimeInMillis() / 1000)
          .equalTo("mId", bookmark.getEventId())
          .findAll()));
    }

    realm.close();
    return events;
  }

  public static List<Event> getBookmarkList(@NonNull Context context, Iterable<String> eventIds) {
    Realm realm = Realm.getInstance(getRealmConfiguration(context));
    Calendar now = Calendar.getInstance();
    now.setTimeInMillis(System.currentTimeMillis());
    now.set(Calendar.HOUR_OF_DAY, now.getActualMinimum(Calendar.HOUR_OF_DAY));
    now.set(Calendar.MINUTE, now.getActualMinimum(Calendar.MINUTE));
    List<Event> eventList = new ArrayList<>();
    // The bookmarks are copied before the loop, so the loop reads detached objects while the same
    // Realm runs the event queries.
    for (Bookmark bookmark : realm.copyFromRealm(realm.where(Bookmark.class).findAll())) {
      // The bookmark's id is ANDed with the group of the given ids.
      RealmQuery<Event> query = realm.where(Event.class).equalTo("mId", bookmark.getEventId()).beginGroup();
      // Each given id is appended with or(), so the group matches an event whose id equals any one
      // of them.
      for (String eventId : eventIds) {
        query = query.or().equalTo("mId", eventId);
      }
      eventList.addAll(realm.copyFromRealm(
          query.endGroup()
              .findAll()));
    }

    realm.close();
    return eventList;
  }

  public static List<Event> getEventList(@NonNull Context context) {
    Realm realm = Realm.getInstance(getRealmConfiguration(context));
    Calendar now = Calendar.getInstance();
    now.setTimeInMillis(System.currentTimeMillis());
    now.set(Calendar.HOUR_OF_DAY, now.getActualMinimum(Calendar.HOUR_OF_DAY));
    now.set(Calendar.MINUTE, now.getActualMinimum(Calendar.MINUTE));
    // Returns detached copies of all events whose time is later than today's cut-off.
    return realm.copyFromRealm(realm.where(Event.class)
        .greaterThan("mUnixTime", now.getTimeInMillis() / 1000)
        .findAll());
  }

  public static List<Event> getEventsAtPlace(@NonNull Context context, String place) {
    Realm realm = Realm.getInstance(getRealmConfiguration(context));
    // Returns live results of the opened Realm rather than copies.
    return realm.where(Event.class).equalTo("mPlaceId", place).findAll();
  }

  @Nullable
  public static Event getEvent(@NonNull Context context, String id) {
    Realm realm = Realm.getInstance(getRealmConfiguration(context));
    Event event = realm.where(Event.class).equalTo("mId", id).findFirst();
    // Null when no event has this id; otherwise a detached copy.
    return event == null ? null : realm.copyFromRealm(event);
  }

  /**
   * Counts the given events that have no stored row with the same id; for example, three events of
   * which one is stored give 2, and an empty list gives 0.
   */
  public static int getNewEventsCount(Context context, List<Event> eventList) {
    Realm realm = Realm.getInstance(getRealmConfiguration(context));
    int count = 0;
    for (Event event : eventList) {
      RealmResults<Event> results = realm.where(Event.class).equalTo("mId", event.getId()).findAll();
      if (results.isEmpty()) {
        count++;
      }
    }
    return count;
  }

  public static List<Category> getCategoryList(@NonNull Context context) {
    Realm realm = Realm.getInstance(getRealmConfiguration(context));
    return realm.where(Category.class).findAll();
  }

  public static List<City> getCityList(@NonNull Context context) {
    Realm realm = Realm.getInstance(getRealmConfiguration(context));
    return realm.where(City.class).findAll();
  }

  @Nullable
  public static City getCity(@NonNull Context context, int id) {
    Realm realm = Realm.getInstance(getRealmConfiguration(context));
    return realm.where(City.class).equalTo("id", id).findFirst();
  }

  @Nullable
  public static City getCity(@NonNull Context context, String id) {
    // A null id yields null; any other string must be a decimal integer, or Integer.parseInt
    // throws NumberFormatException.
    if (id == null) return null;
    return getCity(context, Integer.parseInt(id));
  }

  public static List<City> getCities(@NonNull Context context, int[] ids) {
    Realm realm = Realm.getInstance(getRealmConfiguration(context));
    RealmQuery<City> query = realm.where(City.class);
    for (int id : ids) {
      // Each id is added with or(), so a city matching any listed id is returned, as detached
      // copies.
      query = query.or().equalTo("id", id);
    }
    return realm.copyFromRealm(query.findAll());
  }

  public static List<City> getCitiesWithExclude(@NonNull Context context, int[] ids) {
    Realm realm = Realm.getInstance(getRealmConfiguration(context));
    RealmQuery<City> query = realm.where(City.class);
    for (int id : ids) {
      // Conditions chained without or() are combined with AND, so a city is kept only if its id
      // differs from every listed id; an empty array returns all cities.
      query = query.notEqualTo("id", id);
    }
    return query.findAll();
  }

  public static boolean isEventInBookmarks(Context context, Event event) {
    Realm realm = Realm.getInstance(getRealmConfiguration(context));
    // True when at least one bookmark holds this event's id.
    return !realm.where(Bookmark.class).equalTo("eventId", event.getId()).findAll().isEmpty();
  }

  public static Place getPlace(@NonNull Context context, String id) {
    Realm realm = Realm.getInstance(getRealmConfiguration(context));
    return realm.where(Place.class).equalTo("mId", id).findFirst();
  }

  public static List<Banner> getBanners(@NonNull Context context) {
    Realm realm = Realm.getInstance(getRealmConfiguration(context));
    return realm.where(Banner.class).findAll();
  }

  public static Observable<List<Event>> searchEvents(Context context, String query) {
    // A null query or context gives an error observable instead of throwing at call time.
    if (query == null) {
      return Observable.error(new RuntimeException("Query is null"));
    } else if (context == null) {
      return Observable.error(new RuntimeException("Context is null"));
    }
    return Observable.defer(() -> {
      Realm realm = Realm.getInstance(getRealmConfiguration(context));
      // All events are copied up front for the name and hashtag filter; matching strips accents
      // and lower-cases both sides, so the query "Café" finds a name "CAFÉ BAR" as "cafe bar".
      List<Event> all = realm.copyFromRealm(realm.where(Event.class).findAll());
      // Events are found both through matching place names and through their own name or hashtags.
      // An event matched both ways is listed once.
      return searchPlaces(context, query)
          .flatMap(Observable::from)
          .flatMap(place -> Observable.from(
              realm.copyFromRealm(realm.where(Event.class).equalTo("mPlaceId", place.getId())
                  .findAll())))
          .mergeWith(Observable.from(all)
              .filter(event -> StringUtils.stripAccents(event.getName().toLowerCase()).contains(
                  StringUtils.stripAccents(query).toLowerCase()) || StringUtils.stripAccents(
                  event.getHashTags().toLowerCase()).contains(
                  StringUtils.stripAccents(query).toLowerCase())))
          .distinct(Event::getId)
          .toList()
          // The place events are copied while the list is built, so the Realm is closed after it.
          .doAfterTerminate(realm::close);
    });
  }

  public static Observable<List<Place>> searchPlaces(Context context, String query) {
    if (query == null) {
      return Observable.error(new RuntimeException("Query is null"));
    } else if (context == null) {
      return Observable.error(new RuntimeException("Context is null"));
    }
    return Observable.defer(() -> {
      Realm realm = Realm.getInstance(getRealmConfiguration(context));
      List<Place> all = realm.copyFromRealm(realm.where(Place.class).findAll());
      // Places are copied and the Realm closed before filtering, so the filter runs only on
      // detached objects.
      realm.close();
      return Observable.from(all)
          .filter(place -> StringUtils.stripAccents(place.getName().toLowerCase()).contains(
              StringUtils.stripAccents(query).toLowerCase()))
          .toList();
    });
  }

  public static Observable<List<String>> searchSuggestions(Context context, String query) {
    if (query == null) {
      return Observable.error(new RuntimeException("Query is null"));
    } else if (context == null) {
      return Observable.error(new RuntimeException("Context is null"));
    }
    return Observable.defer(() -> {
      Realm realm = Realm.getInstance(getRealmConfiguration(context));
      List<Place> places = realm.copyFromRealm(realm.where(Place.class).findAll());
      List<Event> events = realm.copyFromRealm(realm.where(Event.class).findAll());
      realm.close();
      // Suggestions come from place names, event names and the names of each event's categories;
      // duplicates are dropped by hash code, so a name that appears as both a place and an event
      // is listed once.
      return Observable.from(places).map(Place::getName)
          .mergeWith(Observable.from(events).map(Event::getName))
          .mergeWith(
              Observable.from(events).map(Event::getCategories).flatMap(Observable::from).map(
                  Category::getName))
          .filter(suggestion -> StringUtils.stripAccents(suggestion.toLowerCase()).contains(
              StringUtils.stripAccents(query).toLowerCase()))
          .distinct(String::hashCode)
          .toList();
    });
  }
}

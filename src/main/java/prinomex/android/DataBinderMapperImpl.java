/*
 * Maps this module's layouts to their data-binding classes and back. getDataBinder turns a layout
 * resource id into a local code 1 to 23 through INTERNAL_LAYOUT_ID_LOOKUP, checks that the root
 * view's tag equals the matching "layout/<name>_0" string, and builds that layout's binding
 * implementation. getLayoutId goes the other way, from such a tag string to the resource id.
 * convertBrIdToString turns BR's integer variable ids into their names, and collectDependencies
 * returns the library's base-adapters mapper. All lookup state lives in static tables that are
 * filled once at class initialization and only read afterwards.
 */
package prinomex.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import prinomex.android.databinding.ActivityMainBindingImpl;
import prinomex.android.databinding.ActivitySearchBindingImpl;
import prinomex.android.databinding.ActivityViewSearchResultBindingImpl;
import prinomex.android.databinding.AddEventFragmentBindingImpl;
import prinomex.android.databinding.FragmentEventBindingImpl;
import prinomex.android.databinding.FragmentEventListBindingImpl;
import prinomex.android.databinding.FragmentFavoritesListBindingImpl;
import prinomex.android.databinding.FragmentHomeBindingImpl;
import prinomex.android.databinding.FragmentPlaceBindingImpl;
import prinomex.android.databinding.FragmentPlaceEventListBindingImpl;
import prinomex.android.databinding.FragmentSearchResultBindingImpl;
import prinomex.android.databinding.FragmentSearchResultEventsBindingImpl;
import prinomex.android.databinding.FragmentSearchResultPlacesBindingImpl;
import prinomex.android.databinding.InboxFragmentBindingImpl;
import prinomex.android.databinding.InboxMessageDialogBindingImpl;
import prinomex.android.databinding.ItemAdmobBannerBindingImpl;
import prinomex.android.databinding.ItemCityBindingImpl;
import prinomex.android.databinding.ItemEventBindingImpl;
import prinomex.android.databinding.ItemEventHeaderBindingImpl;
import prinomex.android.databinding.ItemInboxMessageBindingImpl;
import prinomex.android.databinding.ItemPlaceBindingImpl;
import prinomex.android.databinding.SelectCityDialogFragmentBindingImpl;
import prinomex.android.databinding.ViewInboxMessageFragmentBindingImpl;

/**
 * Has no instance fields, so any instance gives the same answers; every method reads only the
 * static tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1, not 0, because SparseIntArray.get returns 0 for a key it lacks. In
   * getDataBinder, a code of 0 therefore means the layout is not one of these 23 and leads to a
   * null result.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_ACTIVITYSEARCH = 2;

  private static final int LAYOUT_ACTIVITYVIEWSEARCHRESULT = 3;

  private static final int LAYOUT_ADDEVENTFRAGMENT = 4;

  private static final int LAYOUT_FRAGMENTEVENT = 5;

  private static final int LAYOUT_FRAGMENTEVENTLIST = 6;

  private static final int LAYOUT_FRAGMENTFAVORITESLIST = 7;

  private static final int LAYOUT_FRAGMENTHOME = 8;

  private static final int LAYOUT_FRAGMENTPLACE = 9;

  private static final int LAYOUT_FRAGMENTPLACEEVENTLIST = 10;

  private static final int LAYOUT_FRAGMENTSEARCHRESULT = 11;

  private static final int LAYOUT_FRAGMENTSEARCHRESULTEVENTS = 12;

  private static final int LAYOUT_FRAGMENTSEARCHRESULTPLACES = 13;

  private static final int LAYOUT_INBOXFRAGMENT = 14;

  private static final int LAYOUT_INBOXMESSAGEDIALOG = 15;

  private static final int LAYOUT_ITEMADMOBBANNER = 16;

  private static final int LAYOUT_ITEMCITY = 17;

  private static final int LAYOUT_ITEMEVENT = 18;

  private static final int LAYOUT_ITEMEVENTHEADER = 19;

  private static final int LAYOUT_ITEMINBOXMESSAGE = 20;

  private static final int LAYOUT_ITEMPLACE = 21;

  private static final int LAYOUT_SELECTCITYDIALOGFRAGMENT = 22;

  private static final int LAYOUT_VIEWINBOXMESSAGEFRAGMENT = 23;

  /**
   * Keyed by R.layout resource id, with the local code as the value; the initial capacity of 23
   * equals the number of entries put in the static block below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(23);

  static {
    // Each resource id appears once. Putting the same key twice would silently keep only the later
    // code, so a new layout needs its own constant and its own put here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_view_search_result, LAYOUT_ACTIVITYVIEWSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_event_fragment, LAYOUT_ADDEVENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event, LAYOUT_FRAGMENTEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event_list, LAYOUT_FRAGMENTEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorites_list, LAYOUT_FRAGMENTFAVORITESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_place, LAYOUT_FRAGMENTPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_place_event_list, LAYOUT_FRAGMENTPLACEEVENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result, LAYOUT_FRAGMENTSEARCHRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result_events, LAYOUT_FRAGMENTSEARCHRESULTEVENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_result_places, LAYOUT_FRAGMENTSEARCHRESULTPLACES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inbox_fragment, LAYOUT_INBOXFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.inbox_message_dialog, LAYOUT_INBOXMESSAGEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_admob_banner, LAYOUT_ITEMADMOBBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city, LAYOUT_ITEMCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event, LAYOUT_ITEMEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event_header, LAYOUT_ITEMEVENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inbox_message, LAYOUT_ITEMINBOXMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_place, LAYOUT_ITEMPLACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_city_dialog_fragment, LAYOUT_SELECTCITYDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_inbox_message_fragment, LAYOUT_VIEWINBOXMESSAGEFRAGMENT);
  }

  /**
   * Resolves the binding for a single inflated root view. For example, layoutId R.layout.item_city
   * looks up code 17, the tag must be exactly "layout/item_city_0", and the result is a new
   * ItemCityBindingImpl. A layout id absent from the table returns null without the tag being
   * read.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to belong here. A missing tag is an error
      // rather than a null result, because the switch below would have nothing to compare.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case ends in a return or a throw, so no case falls through to the next. The literal
      // sits on the left of equals, so a tag of any type is compared without a cast. A tag that
      // does not match, such as another layout's string, raises IllegalArgumentException naming
      // the value received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWSEARCHRESULT: {
          if ("layout/activity_view_search_result_0".equals(tag)) {
            return new ActivityViewSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_view_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDEVENTFRAGMENT: {
          if ("layout/add_event_fragment_0".equals(tag)) {
            return new AddEventFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_event_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENT: {
          if ("layout/fragment_event_0".equals(tag)) {
            return new FragmentEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTLIST: {
          if ("layout/fragment_event_list_0".equals(tag)) {
            return new FragmentEventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITESLIST: {
          if ("layout/fragment_favorites_list_0".equals(tag)) {
            return new FragmentFavoritesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorites_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLACE: {
          if ("layout/fragment_place_0".equals(tag)) {
            return new FragmentPlaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_place is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPLACEEVENTLIST: {
          if ("layout/fragment_place_event_list_0".equals(tag)) {
            return new FragmentPlaceEventListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_place_event_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULT: {
          if ("layout/fragment_search_result_0".equals(tag)) {
            return new FragmentSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULTEVENTS: {
          if ("layout/fragment_search_result_events_0".equals(tag)) {
            return new FragmentSearchResultEventsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result_events is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSEARCHRESULTPLACES: {
          if ("layout/fragment_search_result_places_0".equals(tag)) {
            return new FragmentSearchResultPlacesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_search_result_places is invalid. Received: " + tag);
        }
        case  LAYOUT_INBOXFRAGMENT: {
          if ("layout/inbox_fragment_0".equals(tag)) {
            return new InboxFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inbox_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_INBOXMESSAGEDIALOG: {
          if ("layout/inbox_message_dialog_0".equals(tag)) {
            return new InboxMessageDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for inbox_message_dialog is invalid. Received: " + tag);
        }
        // Same check as the cases above: the expected string is the layout name wrapped as
        // "layout/<name>_0", and it must match this layout's entry in InnerLayoutIdLookup.
        case  LAYOUT_ITEMADMOBBANNER: {
          if ("layout/item_admob_banner_0".equals(tag)) {
            return new ItemAdmobBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_admob_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITY: {
          if ("layout/item_city_0".equals(tag)) {
            return new ItemCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENT: {
          if ("layout/item_event_0".equals(tag)) {
            return new ItemEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENTHEADER: {
          if ("layout/item_event_header_0".equals(tag)) {
            return new ItemEventHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event_header is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINBOXMESSAGE: {
          if ("layout/item_inbox_message_0".equals(tag)) {
            return new ItemInboxMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_inbox_message is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLACE: {
          if ("layout/item_place_0".equals(tag)) {
            return new ItemPlaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_place is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTCITYDIALOGFRAGMENT: {
          if ("layout/select_city_dialog_fragment_0".equals(tag)) {
            return new SelectCityDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_city_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINBOXMESSAGEFRAGMENT: {
          if ("layout/view_inbox_message_fragment_0".equals(tag)) {
            return new ViewInboxMessageFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_inbox_message_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since every switch case returns or throws and each of
    // the codes 1 to 23 has a case.
    return null;
  }

  /**
   * Variant for a layout with several root views. It returns null for every layout; its only other
   * effect is the exception thrown when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below cannot index an empty array or dereference null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view variant; a code of 0 means the layout is not one of this
    // module's and skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined; the other views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverses the tag check: maps a root-view tag string to its R.layout id. For example,
   * "layout/fragment_home_0" gives R.layout.fragment_home, and a null or unknown tag yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag gives the same 0 as an unknown one, without reaching the map.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map returns null for an unknown tag, and unboxing that null straight into an int would
    // throw NullPointerException, so the null case is tested first.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR variable id to its name through InnerBrLookup; for example, 6 gives "vm" and 0 gives
   * "_all". Ids outside 0 to 9 give null, which SparseArray.get returns for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list on each call holding one mapper, the base-adapters mapper from the
   * data-binding library, so a caller can keep or change the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: Java initializes it, and so fills sKeys, only on first use, which here is
   * the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity only; the table grows as needed and holds the ten entries put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // Keys and names must stay in step with the constants in BR; for example, BR.event is 9 and
      // maps to "event". A mismatch would report the wrong name for a variable.
      sKeys.put(0, "_all");
      sKeys.put(1, "isLoading");
      sKeys.put(2, "fragment");
      sKeys.put(3, "datetime");
      sKeys.put(4, "item");
      sKeys.put(5, "city");
      sKeys.put(6, "vm");
      sKeys.put(7, "model");
      sKeys.put(8, "place");
      sKeys.put(9, "event");
    }
  }

  /**
   * Same lazy holder pattern as InnerBrLookup, filled on the first call to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

    static {
      // Each tag string here must equal the one getDataBinder tests for that layout, and each
      // value is a resource id that is also a key in INTERNAL_LAYOUT_ID_LOOKUP. Adding a layout
      // therefore means updating every one of these tables along with the switch.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_view_search_result_0", R.layout.activity_view_search_result);
      sKeys.put("layout/add_event_fragment_0", R.layout.add_event_fragment);
      sKeys.put("layout/fragment_event_0", R.layout.fragment_event);
      sKeys.put("layout/fragment_event_list_0", R.layout.fragment_event_list);
      sKeys.put("layout/fragment_favorites_list_0", R.layout.fragment_favorites_list);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_place_0", R.layout.fragment_place);
      sKeys.put("layout/fragment_place_event_list_0", R.layout.fragment_place_event_list);
      sKeys.put("layout/fragment_search_result_0", R.layout.fragment_search_result);
      sKeys.put("layout/fragment_search_result_events_0", R.layout.fragment_search_result_events);
      sKeys.put("layout/fragment_search_result_places_0", R.layout.fragment_search_result_places);
      sKeys.put("layout/inbox_fragment_0", R.layout.inbox_fragment);
      sKeys.put("layout/inbox_message_dialog_0", R.layout.inbox_message_dialog);
      sKeys.put("layout/item_admob_banner_0", R.layout.item_admob_banner);
      sKeys.put("layout/item_city_0", R.layout.item_city);
      sKeys.put("layout/item_event_0", R.layout.item_event);
      sKeys.put("layout/item_event_header_0", R.layout.item_event_header);
      sKeys.put("layout/item_inbox_message_0", R.layout.item_inbox_message);
      sKeys.put("layout/item_place_0", R.layout.item_place);
      sKeys.put("layout/select_city_dialog_fragment_0", R.layout.select_city_dialog_fragment);
      sKeys.put("layout/view_inbox_message_fragment_0", R.layout.view_inbox_message_fragment);
    }
  }
}

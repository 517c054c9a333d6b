/*
 * Checks three rules of the API models, using objects built by Gson or fetched from the server:
 * the order CategoryComparator gives, the text of Event.getHashTags, and that Event and Place come
 * back unchanged from a Parcel. A parcel round trip counts as unchanged when Gson's JSON for the
 * original and for the copy are equal strings, so any field that the parcel drops or alters shows
 * up as a difference.
 */
package prinomex.android.api;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import prinomex.android.api.model.category.Category;
import prinomex.android.api.model.event.Event;
import prinomex.android.api.model.place.Place;
import prinomex.android.api.newApi.ApiCore;
import stubs.api.ApiStubServer;

/** Rules of the models: category order, hashtags, Parcelable round trips. */
@RunWith(RobolectricTestRunner.class)
public class ModelsTest {

    @Test
    public void listedCategoriesGoFirstTheOthersKeepTheirOrder() {
        List<Category> categories = new ArrayList<>();
        // Ids 12 and 7 are the ones expected first, and 50 and 70 are expected to keep their input
        // order behind them. Collections.sort is stable, so 50 stays before 70 only if the
        // comparator ranks these unlisted ids as equal.
        for (int id : new int[]{50, 12, 70, 7}) {
            categories.add(new Gson().fromJson("{'id':" + id + "}", Category.class));
        }

        Collections.sort(categories, new Category.CategoryComparator());

        // The two leading ids are compared as a set, and the comparator is asserted to rank them
        // equal, so their order relative to each other is left open.
        assertEquals(Set.of(12L, 7L), Set.of(categories.get(0).getId(), categories.get(1).getId()));
        assertEquals(0, new Category.CategoryComparator().compare(categories.get(0), categories.get(1)));
        assertEquals(List.of(50L, 70L), List.of(categories.get(2).getId(), categories.get(3).getId()));
    }

    @Test
    public void hashTagsNameTheCityAndCategories() {
        Event event = new Gson().fromJson("{'city_name':'Vilnius','categories':[{'id':21,'name':'Parodos'},"
                + "{'id':40,'name':'Nemokamas renginys'}]}", Event.class);

        // Runs of whitespace are collapsed before comparing, so the test fixes the words and their
        // order but not the separators. An event with no city and no categories yields an empty
        // string.
        assertEquals("#Vilnius #Parodos #Nemokamas renginys", event.getHashTags().replaceAll("\\s+", " "));
        assertEquals("", new Event().getHashTags());
    }

    @Test
    public void eventAndPlaceSurviveAParcel() {
        ApiStubServer.shared().setFailing(false);
        Event event = ApiCore.getApi().getEventsByIds("1003").blockingFirst().get(0);
        Place place = ApiCore.getApi().getPlacesRx2().blockingFirst().getData().get(0).getPlaceList().get(0);

        assertEquals(new Gson().toJson(event), new Gson().toJson(roundTrip(event, Event.CREATOR)));
        assertEquals(new Gson().toJson(place), new Gson().toJson(roundTrip(place, Place.CREATOR)));
    }

    /**
     * Writes the value, moves the parcel's read position back to 0 and reads the value again with
     * the given creator. Without the rewind, the creator would start reading at the end of the
     * written data.
     */
    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }
}

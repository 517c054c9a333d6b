/*
 * Checks that the feed calls of ApiCore.Api return the expected data. The test turns the server's
 * failure switch off, then blocks on each call's first emission and compares city names in order,
 * one place's city id, the banner ids in order, and the set of event ids. The calls do not depend
 * on each other; only the switch has to be set before them.
 */
package prinomex.android.api;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import prinomex.android.api.model.Banner;
import prinomex.android.api.model.event.Event;
import prinomex.android.api.model.place.PlaceGroup;
import prinomex.android.api.newApi.ApiCore;
import prinomex.android.db.entity.City;
import prinomex.android.utils.DatetimeUtils;
import stubs.api.ApiStubServer;

/** The feed's endpoints of ApiCore.Api answered by the API server stand-in (the others: RepositoriesTest). */
@RunWith(RobolectricTestRunner.class)
public class ApiEndpointsTest {

    @Test
    public void feedEndpointsAnswer() {
        // The failure flag is shared between tests, so it is set here and a test that left it on
        // cannot change this one's answers.
        ApiStubServer.shared().setFailing(false);
        ApiCore.Api api = ApiCore.getApi();

        List<City> cities = api.getCities().toBlocking().first().getData();
        assertEquals(List.of("Vilnius", "Kaunas", "Klaipėda", "Šiauliai"), cities.stream().map(City::getName).collect(Collectors.toList()));
        // Index 1 picks the second place group, and the next line takes that group's second place;
        // the test expects this place to carry city id 2662.
        PlaceGroup kaunas = api.getPlaces().toBlocking().first().getData().get(1);
        assertEquals("2662", kaunas.getPlaceList().get(1).getCityId());
        assertEquals(List.of("1", "2"), api.getBanners().toBlocking().first().stream().map(Banner::getBannerId).collect(Collectors.toList()));
        // The events call asks for 30 days starting now, with the date formatted by
        // DatetimeUtils.apiFormat. The expected answer is exactly ids 1001 through 1022, both ends
        // included, which makes 22 ids. Both sides are compared as sets, so the order of the
        // events does not matter.
        List<Event> month = api.getEvents(30, DatetimeUtils.apiFormat(System.currentTimeMillis())).toBlocking().first();
        assertEquals(IntStream.rangeClosed(1001, 1022).mapToObj(String::valueOf).collect(Collectors.toSet()),
                month.stream().map(Event::getId).collect(Collectors.toSet()));
    }
}

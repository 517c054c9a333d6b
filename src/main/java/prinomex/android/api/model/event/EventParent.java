/*
 * Gson target for a response that pairs a city id with its list of events, both exposed only
 * through getters.
 */
package prinomex.android.api.model.event;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventParent
{

    @SerializedName("city_id")
    String mCityId;

    @SerializedName("events")
    List<Event> mEventList;

    public String getCityId()
    {
        return mCityId;
    }

    public List<Event> getEventList()
    {
        return mEventList;
    }

}

/*
 * Parses one city's place list, and its Deserializer copies the group's city id into every parsed
 * place, since Place has no JSON key for it.
 */
package prinomex.android.api.model.place;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.List;

public class PlaceGroup
{

    @SerializedName("city_id")
    String mCityId;

    @SerializedName("places")
    List<Place> mPlaceList;

    /**
     * Expects mPlaceList to be non-null, because a for-each loop over null throws a
     * NullPointerException.
     */
    public void applyCityIdToAllPlaces()
    {
        for(Place p : mPlaceList)
        {
            p.setCityId(mCityId);
        }
    }

    public String getCityId()
    {
        return mCityId;
    }

    public List<Place> getPlaceList()
    {
        return mPlaceList;
    }

    public static class Deserializer implements JsonDeserializer<PlaceGroup>
    {

        @Override
        public PlaceGroup deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException
        {
            // A new Gson is used rather than the context because the context would call this
            // deserializer again for PlaceGroup; as a result, other adapters registered elsewhere
            // are not applied here.
            PlaceGroup group = new Gson().fromJson(json, PlaceGroup.class);
            group.applyCityIdToAllPlaces();
            return group;
        }

    }

}

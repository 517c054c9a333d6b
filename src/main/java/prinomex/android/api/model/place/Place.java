/*
 * Holds a venue as parsed by Gson, stored by Realm and passed through a Parcel. Coordinates are
 * kept as the strings the JSON supplies and are parsed only when read, and getPosition combines
 * them into a LatLng. Some getters supply fallbacks: 0.0 for missing coordinates, a default marker
 * icon name and a null logo URL. The city id has no JSON key and is set afterwards, for example by
 * PlaceGroup's deserializer.
 */
package prinomex.android.api.model.place;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import prinomex.android.api.model.ImageGroup;

public class Place extends RealmObject implements Parcelable
{
    public static final String COLUMN_ID = "mId";

    @SerializedName("id")
    String mId;

    @SerializedName("name")
    String mName;

    @SerializedName("work_time")
    String mWorkingTime;

    @SerializedName("address")
    String mAddress;

    @SerializedName("phone")
    String mPhoneNumber;

    @SerializedName("about")
    String mAbout;

    /**
     * Latitude and longitude are stored as strings and converted by getLatitude and getLongitude.
     */
    @SerializedName("map_lat")
    String mMapLatitude;

    @SerializedName("map_lng")
    String mMapLongitude;

    @SerializedName("map_icon")
    String mMapMarkerIconName;

    @SerializedName("visible")
    boolean mIsVisible;

    @SerializedName("logo")
    ImageGroup mLogo;

    String mCityId;

    @SerializedName("facebook_id")
    String mFacebookId;

    public String getCityId() {
        return mCityId;
    }

    public void setCityId(String cityId) {
        mCityId = cityId;
    }

    public String getId()
    {
        return mId;
    }

    public String getName()
    {
        return mName;
    }

    public String getWorkingTime()
    {
        return mWorkingTime;
    }

    public String getAddress()
    {
        return mAddress;
    }

    public String getPhoneNumber()
    {
        return mPhoneNumber;
    }

    public String getAbout()
    {
        return mAbout;
    }

    public String getFacebookId() {
        return mFacebookId;
    }

    public void setFacebookId(String id) {
        mFacebookId = id;
    }

    public String getFacebookUrl() {
        // Returns null when there is no id; otherwise the id is appended to the Facebook base
        // address.
        if (mFacebookId != null) {
            return "https://www.facebook.com/" + mFacebookId;
        }

        return null;
    }

    public double getLatitude()
    {
        // Null or empty text gives 0.0; otherwise "42.69" parses to 42.69, and non-numeric text
        // makes Double.parseDouble throw NumberFormatException.
        if(mMapLatitude != null && !mMapLatitude.isEmpty())
        {
            return Double.parseDouble(mMapLatitude);
        }
        else
        {
            return 0.0;
        }
    }

    public double getLongitude()
    {
        if(mMapLongitude != null && !mMapLongitude.isEmpty())
        {
            return Double.parseDouble(mMapLongitude);
        }
        else
        {
            return 0.0;
        }
    }

    public String getMapMarkerIconName()
    {
        // A missing icon name falls back to "marker_none", while an empty string is returned
        // unchanged.
        if(mMapMarkerIconName == null)
        {
            return "marker_none";
        }
        return mMapMarkerIconName;
    }

    public ImageGroup getLogo()
    {
        return mLogo;
    }

    @Nullable
    public String getLogoUrl()
    {
        // Gives null when the logo, its large image, or that image's URL text is absent or empty.
        if(getLogo() == null || getLogo().getLarge() == null || getLogo().getLarge().getUrl().length() == 0)
        {
            return null;
        }
        else
        {
            return getLogo().getLarge().getUrl();
        }
    }

    public boolean isVisible()
    {
        return mIsVisible;
    }

    public Place()
    {

    }

    /**
     * Reads each field in the same order and type that writeToParcel writes; visibility comes back
     * as an int where only 1 means true.
     */
    protected Place(Parcel in)
    {
        mId = in.readString();
        mName = in.readString();
        mWorkingTime = in.readString();
        mAddress = in.readString();
        mPhoneNumber = in.readString();
        mAbout = in.readString();
        mMapLatitude = in.readString();
        mMapLongitude = in.readString();
        mMapMarkerIconName = in.readString();
        mIsVisible = in.readInt() == 1;
        mLogo = in.readParcelable(ImageGroup.class.getClassLoader());
        mCityId = in.readString();
        mFacebookId = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mWorkingTime);
        dest.writeString(mAddress);
        dest.writeString(mPhoneNumber);
        dest.writeString(mAbout);
        dest.writeString(mMapLatitude);
        dest.writeString(mMapLongitude);
        dest.writeString(mMapMarkerIconName);
        // Visibility is written as an int here, whereas Event writes its booleans as bytes; each
        // reader matches its own writer.
        dest.writeInt(mIsVisible ? 1 : 0);
        dest.writeParcelable(mLogo, 0);
        dest.writeString(mCityId);
        dest.writeString(mFacebookId);
    }

    public LatLng getPosition()
    {
        // Missing coordinates become 0.0 in each getter, so such a place is positioned at (0, 0).
        return new LatLng(getLatitude(), getLongitude());
    }

    /**
     * Android uses this CREATOR to rebuild a Place from a Parcel and to allocate arrays of places.
     */
    public static final Creator<Place> CREATOR = new Creator<Place>()
    {
        @Override
        public Place createFromParcel(Parcel in)
        {
            return new Place(in);
        }

        @Override
        public Place[] newArray(int size)
        {
            return new Place[size];
        }
    };

}

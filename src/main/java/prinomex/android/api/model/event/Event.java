/*
 * Holds one event as read by Gson from JSON, stored by Realm and passed between Android components
 * through a Parcel. Most getters return stored fields as they are, while a few derive values: the
 * date from seconds since the epoch, a Facebook event link, the cover image URL and a hashtag
 * line. The parcel constructor must read fields in exactly the order writeToParcel writes them.
 * EventDateComparator orders events by their unix time.
 */
package prinomex.android.api.model.event;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Comparator;
import java.util.List;

import prinomex.android.api.model.ImageGroup;
import prinomex.android.api.model.category.Category;

import org.jetbrains.annotations.Nullable;
import org.joda.time.DateTime;

public class Event extends RealmObject implements Parcelable
{

    /**
     * Holds the name of the primary-key field mId below, so code that refers to the column by name
     * stays in step with the field.
     */
    @Nullable
    public static final String COLUMN_ID = "mId";

    /**
     * Marked as the Realm primary key, so it identifies the stored event.
     */
    @SerializedName("event_id")
    @PrimaryKey
    String mId;

    @SerializedName("place_id")
    String mPlaceId;

    @SerializedName("name")
    String mName;

    @SerializedName("full_time")
    String mFullTime;

    /**
     * Seconds since the epoch, not milliseconds; getEventDateInMillis scales it by 1000.
     */
    @SerializedName("unix_time")
    long mUnixTime;

    @SerializedName("free")
    boolean mIsFreeEntry;

    @SerializedName("more")
    String mDescription;

    @SerializedName("fb")
    String mFacebookEventId;

    @SerializedName("festival")
    boolean mIsFestival;

    @SerializedName("fb_special")
    boolean mIsFacebookSpecial;

    @SerializedName("vip")
    boolean mIsVIP;

    @SerializedName("special")
    boolean mIsSpecial;

    @SerializedName("cover")
    ImageGroup mCover;

    @SerializedName("categories")
    RealmList<Category> mCategories;

    @SerializedName("city_id")
    String mCityId;

    @SerializedName("city_name")
    String mCityName;

    @SerializedName("ticket_url")
    String mTicketUrl;

    @SerializedName("url")
    String mUrl;

    public String getId()
    {
        return mId;
    }

    public String getPlaceId() {
        return mPlaceId;
    }

    public String getName()
    {
        return mName;
    }

    public String getFullTime()
    {
        return mFullTime;
    }

    public long getUnixTime()
    {
        return mUnixTime;
    }

    public long getEventDateInMillis()
    {
        // The multiplication is done in long arithmetic, so large values do not overflow; for
        // example 1500000000 seconds becomes 1500000000000 ms.
        return getUnixTime() * 1000;
    }

    public DateTime getEventDateTime()
    {
        // Joda's DateTime(long) constructor uses the device's default time zone.
        return new DateTime(getEventDateInMillis());
    }

    public boolean isIsFreeEntry()
    {
        return mIsFreeEntry;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public String getFacebookEventId()
    {
        return mFacebookEventId;
    }

    /**
     * Returns null instead of a link when the id is null or empty; otherwise the link is a fixed
     * events path with the id appended.
     */
    public String getFacebookEventUrl()
    {
        if(getFacebookEventId() != null && getFacebookEventId().length() != 0)
        {
            return "https://www.facebook.com/events/" + getFacebookEventId();
        }
        return null;
    }

    public String getTicketUrl() {
        return mTicketUrl;
    }

    public void setTicketUrl(String ticketUrl) {
        mTicketUrl = ticketUrl;
    }

    public boolean isFestival() {
        return mIsFestival;
    }

    public boolean isFacebookSpecial() {
        return mIsFacebookSpecial;
    }

    public boolean isVIP() {
        return mIsVIP;
    }

    public boolean isSpecial() {
        return mIsSpecial;
    }

    /**
     * Only the large variant of the cover is used; null is returned if the cover or its large
     * image is missing.
     */
    public String getCoverUrl()
    {
        if(mCover != null && mCover.getLarge() != null)
        {
            return mCover.getLarge().getUrl();
        }
        return null;
    }

    /**
     * Returns the field itself rather than a copy, so changes made by the caller act on this
     * event's list.
     */
    public List<Category> getCategories()
    {
        return mCategories;
    }

    public String getCityId()
    {
        return mCityId;
    }

    public String getCityName() {
        return mCityName;
    }

    public void setCityId(String cityId)
    {
        mCityId = cityId;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    /**
     * Sorts in ascending order of unix time, and equal times compare as 0. Explicit comparisons
     * are used because subtracting two longs and casting to int could overflow.
     */
    public static class EventDateComparator implements Comparator<Event>
    {

        @Override
        public int compare(Event event1, Event event2)
        {
            if(event1.getUnixTime() > event2.getUnixTime())
            {
                return 1;
            }
            if(event1.getUnixTime() < event2.getUnixTime())
            {
                return -1;
            }
            return 0;
        }

    }

    @NonNull
    public String getHashTags() {
        // A null category list gives an empty string, and the city tag is then left out as well.
        if (mCategories == null) {
            return "";
        }

        // For example, city "Paris" with an empty category list builds "#Paris ", which trim turns
        // into "#Paris".
        String tags = String.format("#%s ", mCityName);

        for (Category category : mCategories) {
            tags += String.format(" #%s", category.getName());
        }

        // Trimming removes the trailing space left by the city tag when no category follows it.
        tags = tags.trim();
        return tags;
    }

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public Event()
    {

    }

    /**
     * Rebuilds an event from a Parcel. Each read must match writeToParcel in both order and type,
     * or every later field would be misread. Booleans come back as bytes, where any nonzero value
     * means true.
     */
    protected Event(Parcel in)
    {
        mId = in.readString();
        mPlaceId = in.readString();
        mName = in.readString();
        mFullTime = in.readString();
        mUnixTime = in.readLong();
        mIsFreeEntry = in.readByte() != 0;
        mDescription = in.readString();
        mFacebookEventId = in.readString();
        mIsFestival = in.readByte() != 0;
        mIsFacebookSpecial = in.readByte() != 0;
        mIsVIP = in.readByte() != 0;
        mIsSpecial = in.readByte() != 0;
        mCover = in.readParcelable(ImageGroup.class.getClassLoader());
        // A new unmanaged list is created so readTypedList has something to fill; Category.CREATOR
        // builds each element.
        mCategories = new RealmList<>();
        in.readTypedList(mCategories, Category.CREATOR);
        mCityId = in.readString();
        mCityName = in.readString();
        mTicketUrl =  in.readString();
        mUrl = in.readString();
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
        dest.writeString(mPlaceId);
        dest.writeString(mName);
        dest.writeString(mFullTime);
        dest.writeLong(mUnixTime);
        // Booleans are written as the bytes 1 or 0, which the parcel constructor reads back with
        // != 0.
        dest.writeByte((byte) (mIsFreeEntry ? 1 : 0));
        dest.writeString(mDescription);
        dest.writeString(mFacebookEventId);
        dest.writeByte((byte) (mIsFestival ? 1 : 0));
        dest.writeByte((byte) (mIsFacebookSpecial ? 1 : 0));
        dest.writeByte((byte) (mIsVIP ? 1 : 0));
        dest.writeByte((byte) (mIsSpecial ? 1 : 0));
        // The cover goes in with flags 0 and is read back with ImageGroup's class loader.
        dest.writeParcelable(mCover, 0);
        // must match readTypedList in the parcel constructor
        dest.writeTypedList(mCategories);
        dest.writeString(mCityId);
        dest.writeString(mCityName);
        dest.writeString(mTicketUrl);
        dest.writeString(mUrl);
    }

    /**
     * Android uses this CREATOR to rebuild an Event from a Parcel and to allocate arrays of
     * events.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>()
    {
        @Override
        public Event createFromParcel(Parcel in)
        {
            return new Event(in);
        }

        @Override
        public Event[] newArray(int size)
        {
            return new Event[size];
        }
    };
}

/*
 * Groups three sizes of one image, each an ImageInfo, and can be stored in Realm or passed in a
 * Parcel. The Parcel constructor and writeToParcel must use the same field order: thumbnail,
 * medium, large.
 */
package prinomex.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ImageGroup extends RealmObject implements Parcelable {

    @SerializedName("thumbnail")
    ImageInfo mThumbnail;
    @SerializedName("medium")
    ImageInfo mMedium;
    @SerializedName("large")
    ImageInfo mLarge;

    /**
     * Reads the fields in the order writeToParcel writes them, so reordering either side would put
     * sizes into the wrong fields.
     */
    protected ImageGroup(Parcel in) {
        // ImageInfo's class loader is passed so the nested Parcelable can be rebuilt through
        // ImageInfo.CREATOR.
        mThumbnail = in.readParcelable(ImageInfo.class.getClassLoader());
        mMedium = in.readParcelable(ImageInfo.class.getClassLoader());
        mLarge = in.readParcelable(ImageInfo.class.getClassLoader());
    }

    /**
     * Realm needs this public no-arg constructor to create managed instances.
     */
    public ImageGroup() {

    }

    public ImageInfo getThumbnail() {
        return mThumbnail;
    }

    public ImageInfo getMedium() {
        return mMedium;
    }

    public ImageInfo getLarge() {
        return mLarge;
    }

    /**
     * This is the only setter, so of the three sizes only the large one can be replaced after
     * parsing.
     */
    public void setLarge(ImageInfo large) {
        mLarge = large;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable accepts a null entry and the reader gets null back, so a missing size
        // survives the round trip.
        dest.writeParcelable(mThumbnail, 0);
        dest.writeParcelable(mMedium, 0);
        dest.writeParcelable(mLarge, 0);
    }

    public static final Creator<ImageGroup> CREATOR = new Creator<ImageGroup>() {
        @Override
        public ImageGroup createFromParcel(Parcel in) {
            return new ImageGroup(in);
        }

        @Override
        public ImageGroup[] newArray(int size) {
            return new ImageGroup[size];
        }
    };

}

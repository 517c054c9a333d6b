/*
 * Models a category that Gson parses from JSON, Realm stores by id and a Parcel carries between
 * components. The Parcel constructor and writeToParcel both handle the nine fields in the same
 * order. CategoryComparator sorts categories so that a fixed set of ids comes first.
 */
package prinomex.android.api.model.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Comparator;

public class Category extends RealmObject implements Parcelable {

    /**
     * As the Realm primary key, the id is unique, so a second save with the same id updates the
     * stored row.
     */
    @SerializedName("id")
    @PrimaryKey
    private long mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("about")
    private String mAbout;

    /**
     * The parent id and the other numeric-looking fields stay strings, so they are compared as
     * text if at all.
     */
    @SerializedName("parent_id")
    private String mParentId;

    @SerializedName("sync_id")
    private String mSyncId;

    @SerializedName("sync_platform")
    private String mSyncPlatform;

    /**
     * The position is kept as a string, and CategoryComparator does not use it.
     */
    @SerializedName("order_position")
    private String mOrderPosition;

    @SerializedName("created_at")
    private String mCreatedAt;

    @SerializedName("modified_at")
    private String mModifiedAt;


    /**
     * Realm and Gson both need this no-arg constructor to create instances.
     */
    public Category() {

    }

    /**
     * The id is read first as a long and then the eight strings follow, in the same order
     * writeToParcel writes them.
     */
    protected Category(Parcel in) {
        mId = in.readLong();
        mName = in.readString();
        mAbout = in.readString();
        mParentId = in.readString();
        mSyncId = in.readString();
        mSyncPlatform = in.readString();
        mOrderPosition = in.readString();
        mCreatedAt = in.readString();
        mModifiedAt = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeString(mName);
        dest.writeString(mAbout);
        dest.writeString(mParentId);
        dest.writeString(mSyncId);
        dest.writeString(mSyncPlatform);
        dest.writeString(mOrderPosition);
        dest.writeString(mCreatedAt);
        dest.writeString(mModifiedAt);
    }

    public long getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getAbout() {
        return mAbout;
    }

    public String getParentId() {
        return mParentId;
    }

    public String getSyncId() {
        return mSyncId;
    }

    public String getSyncPlatform() {
        return mSyncPlatform;
    }

    public String getOrderPosition() {
        return mOrderPosition;
    }

    public String getCreatedAt() {
        return mCreatedAt;
    }

    public String getModifiedAt() {
        return mModifiedAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel in) {
            return new Category(in);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };


    // Puts categories with ids 12, 61, 62, 7 and 21 ahead of all others.
    public static class CategoryComparator implements Comparator<Category> {

        /**
         * With a.id=12 and b.id=5, order becomes -1 and the result is -1, so a comes first. With
         * a.id=5 and b.id=61, the result is 0+1=1, so b comes first. With a.id=7 and b.id=21, the
         * result is -1+1=0.
         */
        public int compare(Category a, Category b) {
            // Zero here means a is not one of the listed ids.
            int order = 0;
            // A listed a goes ahead of b, unless b is listed too.
            if (a.getId() == 12)
                order = -1;
            if (a.getId() == 61)
                order = -1;
            if (a.getId() == 62)
                order = -1;
            if (a.getId() == 7)
                order = -1;
            if (a.getId() == 21)
                order = -1;


            // A listed b goes ahead of an unlisted a; two listed ids compare equal.
            if (b.getId() == 12)
                return order + 1;
            if (b.getId() == 61)
                return order + 1;
            if (b.getId() == 62)
                return order + 1;
            if (b.getId() == 7)
                return order + 1;
            if (b.getId() == 21)
                return order + 1;

            // Pairs of the same kind compare equal. A stable sort such as Collections.sort
            // therefore keeps their incoming order.
            return order;
        }
    }
}

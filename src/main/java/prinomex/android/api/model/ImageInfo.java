/*
 * Describes a single image as a URL and pixel dimensions, filled by Gson from the keys "url", "w"
 * and "h". It is stored in Realm and nested inside ImageGroup through Parcel.
 */
package prinomex.android.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class ImageInfo extends RealmObject implements Parcelable {

    @SerializedName("url")
    String mUrl;
    /**
     * If "w" or "h" is absent, the width or height stays at 0.
     */
    @SerializedName("w")
    int mWidth;
    @SerializedName("h")
    int mHeight;

    /**
     * Reads the URL, then the width, then the height, which matches the order of writeToParcel.
     */
    protected ImageInfo(Parcel in) {
        mUrl = in.readString();
        mWidth = in.readInt();
        mHeight = in.readInt();
    }
    public ImageInfo(){
    }


    public String getUrl() {
        return mUrl;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * Lets callers swap the URL while keeping the dimensions.
     */
    public void setUrl(String url){
        mUrl = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUrl);
        dest.writeInt(mWidth);
        dest.writeInt(mHeight);
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };

}

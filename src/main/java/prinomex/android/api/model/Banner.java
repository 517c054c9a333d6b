/*
 * Holds one banner as Realm-storable data filled by Gson, with each JSON key mapped to a field by
 * its SerializedName. Only getters are exposed, so callers read values as parsed or as loaded from
 * Realm.
 */
package prinomex.android.api.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class Banner extends RealmObject {

    @SerializedName("bannerid")
    String mBannerId;
    @SerializedName("contenttype")
    String mContentType;
    @SerializedName("alt")
    String mAlternative;
    /**
     * Width and height stay as the raw JSON strings and are never parsed to numbers here.
     */
    @SerializedName("width")
    String mWidth;
    @SerializedName("height")
    String mHeight;
    @SerializedName("url")
    String mUrl;
    @SerializedName("campaignid")
    String mCampaignId;
    @SerializedName("clickUrl")
    String mClickUrl;
    @SerializedName("logUrl")
    String mLogUrl;
    /**
     * If the key is absent, Gson leaves this field at its default of false.
     */
    @SerializedName("iframeFriendly")
    boolean miFrameFriendly;
    @SerializedName("bannerContent")
    String mContent;

    public String getBannerId() {
        return mBannerId;
    }

    public String getContentType() {
        return mContentType;
    }

    public String getAlternative() {
        return mAlternative;
    }

    public String getWidth() {
        return mWidth;
    }

    public String getHeight() {
        return mHeight;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getCampaignId() {
        return mCampaignId;
    }

    public String getClickUrl() {
        return mClickUrl;
    }

    public String getLogUrl() {
        return mLogUrl;
    }

    public String getContent() {
        return mContent;
    }

    public boolean isMiFrameFriendly() {
        return miFrameFriendly;
    }

}

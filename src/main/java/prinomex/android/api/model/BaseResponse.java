/*
 * Wraps any list payload with a message and a server time, and Gson fills `T` from the type the
 * caller asks for.
 */
package prinomex.android.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaseResponse<T> {

    @SerializedName("message")
    String mMessage;
    @SerializedName("server_time")
    String mServerTime;
    /**
     * If the "data" key is missing, this list stays null.
     */
    @SerializedName("data")
    List<T> mDataList;

    public String getMessage() {
        return mMessage;
    }

    public String getServerTime() {
        return mServerTime;
    }

    public List<T> getData() {
        return mDataList;
    }

}

/*
 * Holds an error code and message that Moshi reads from the JSON keys "code" and "message", and
 * lets them travel between Android components as a Parcelable.
 */
package kr.jalveren.iduscommon.improvement.api.data.error;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

public class LegacyErrorItem implements Parcelable {
    @Json(name = "code")
    int code;

    @Json(name = "message")
    String message;

    public LegacyErrorItem(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LegacyErrorItem{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }

    /**
     * Reads the int and then the string, the same order writeToParcel writes them; changing either
     * side alone would mix up the fields.
     */
    public LegacyErrorItem(Parcel in) {
        code = in.readInt();
        message = in.readString();
    }

    public static final Creator<LegacyErrorItem> CREATOR = new Creator<LegacyErrorItem>() {
        @Override
        public LegacyErrorItem createFromParcel(Parcel in) {
            return new LegacyErrorItem(in);
        }

        @Override
        public LegacyErrorItem[] newArray(int size) {
            return new LegacyErrorItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads in this order.
        dest.writeInt(code);
        dest.writeString(message);
    }
}

/*
 * Holds one product attached to a coupon, its uuid, name and image, mapped from JSON through @Json
 * annotations and passed between Android components as a Parcelable, where
 * IDusCouponClientListData reads and writes lists of it.
 */
package kr.zalnobex.me.idus.legacy.data.api.data.info;

import android.os.Parcel;
import android.os.Parcelable;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class IDusCouponDetailProductData implements Parcelable, Serializable {

    @Json(name = "product_uuid")
    private String product_uuid;

    @Json(name = "product_name")
    private String product_name;

    @Json(name = "product_image")
    private String product_image;

    public String getProduct_image() {
        return product_image;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_uuid() {
        return product_uuid;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public void setProduct_uuid(String product_uuid) {
        this.product_uuid = product_uuid;
    }

    @Override
    public String toString() {
        return "IDusCouponDetailProductData{" +
                "product_name='" + product_name + '\'' +
                "product_image='" + product_image + '\'' +
                ", product_uuid='" + product_uuid + '\'' +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes uuid, name and image in that order; the private Parcel constructor must read them
     * back in the same order or the fields get swapped.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.product_uuid);
        dest.writeString(this.product_name);
        dest.writeString(this.product_image);
    }

    public IDusCouponDetailProductData() {

    }

    /**
     * Rebuilds an instance from a parcel, reached through CREATOR.
     */
    private IDusCouponDetailProductData(Parcel in) {
        this.product_uuid = in.readString();
        this.product_name = in.readString();
        this.product_image = in.readString();
    }

    /**
     * Required by Parcelable; IDusCouponClientListData passes it to readTypedList to rebuild its
     * products list.
     */
    public static final Creator<IDusCouponDetailProductData> CREATOR = new Creator<IDusCouponDetailProductData>() {
        public IDusCouponDetailProductData createFromParcel(Parcel source) {
            return new IDusCouponDetailProductData(source);
        }

        public IDusCouponDetailProductData[] newArray(int size) {
            return new IDusCouponDetailProductData[size];
        }
    };

}

/*
 * Holds one product attached to a coupon. Moshi maps product_name, product_uuid and product_image,
 * and the class is Parcelable so coupon lists can carry it through writeTypedList and
 * readTypedList. writeToParcel writes uuid, name and image, and the private Parcel constructor
 * reads them back in that same order. CREATOR is the only way to reach that constructor from
 * outside the class.
 */
package kr.jalveren.iduscommon.data.info;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.squareup.moshi.Json;

public class IDusCouponDetailProductData implements Parcelable, Serializable {
	@Json(name = "product_name")	private String product_name;
	@Json(name = "product_uuid")	private String product_uuid;
	@Json(name = "product_image")private String product_image;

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

	/**
	 * Leaves all three strings null until they are set.
	 */
	public IDusCouponDetailProductData() {
		
	}
	// Parcelable
		public static final Parcelable.Creator<IDusCouponDetailProductData> CREATOR = new Parcelable.Creator() {
			
			@Override
			public IDusCouponDetailProductData createFromParcel(Parcel in) {
				// Delegates all reading to the private Parcel constructor below.
				final IDusCouponDetailProductData instance = new IDusCouponDetailProductData(in);
				return instance;
			}

			@Override
			public IDusCouponDetailProductData[] newArray(int size) {
				
				return new IDusCouponDetailProductData[size];
			}};
			
		
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel parcel, int arg1) {
			
			parcel.writeString(this.product_uuid);
			parcel.writeString(this.product_name);
			parcel.writeString(this.product_image);
		}
		
		/**
		 * The reads must follow writeToParcel's order; swapping two of them would, for example,
		 * put the product name into product_uuid.
		 */
		private IDusCouponDetailProductData(Parcel parcel) {
			product_uuid	= parcel.readString();
			product_name	= parcel.readString();
			product_image	= parcel.readString();
		}
		@Override
		public String toString() {
			return "IDusCouponDetailProductData{" +
					"product_name='" + product_name + '\'' +
					"product_image='" + product_image + '\'' +
					", product_uuid='" + product_uuid + '\'' +
					'}';
		}
}

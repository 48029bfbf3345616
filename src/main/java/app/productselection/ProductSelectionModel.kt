/*
 * Carries a product uuid and image url across a Parcel, writing and reading the two strings in the
 * same order.
 */
package app.productselection

import android.os.Parcel
import android.os.Parcelable

data class ProductSelectionModel(val productUuid: String, val imageUrl: String) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productUuid)
        parcel.writeString(imageUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ProductSelectionModel> {
        override fun createFromParcel(parcel: Parcel): ProductSelectionModel {
            // Strings are read in write order, uuid then url; the !! throws NullPointerException
            // if either comes back null.
            return ProductSelectionModel(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ProductSelectionModel?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Holds the body of a cart list request, maps each property to a snake_case JSON key for Moshi,
 * and gives every property a default. The class can also pass through an Android Parcel.
 * writeToParcel and CREATOR.createFromParcel must handle the same values in the same order, since
 * a Parcel carries no field names, so adding a property means changing both.
 */
package kr.zalnobex.me.idus.api.model.cart.list

import android.os.Parcel
import android.os.Parcelable
import moshi.Json
import moshi.JsonClass

/**
 * The defaults declared here are the values the JSON adapter falls back to when a key is missing
 * from the input.
 */
@JsonClass(generateAdapter = true)
data class CartListRequest(
    @Json(name = "is_shopping_bag")
    val isCartType: Boolean = true,
    @Json(name = "is_gift")
    val isGift: Boolean = false,
    @Json(name = "temp_shopping_bag_id")
    val tempCartId: String? = null,
    @Json(name = "selected_uuid_type")
    val selectedUuidType: String = "PRODUCT_UUID",
    @Json(name = "selected_uuid_list")
    val selectedProductUuids: List<String>? = null,
    @Json(name = "selected_artist_coupon_user_id_list")
    val selectedCouponIds: List<Long>? = null,
    @Json(name = "manual_coupon_artist_uuid_list")
    val manualCouponArtistUuids: List<String> = emptyList(),
    @Json(name = "is_manual_idus_coupon")
    val isManualIdusCoupon: Boolean = false,
    @Json(name = "selected_idus_coupon_id")
    val selectedIdusCouponId: Long? = null,
    @Json(name = "selected_idus_coupon_user_id")
    val selectedIdusCouponUserId: Long? = null,
    @Json(name = "is_coupon_master")
    val isCouponMaster: Boolean = true
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            // Booleans travel as ints, 1 or 0, and are read back as readInt() != 0.
            writeInt(if (isCartType) 1 else 0)
            writeInt(if (isGift) 1 else 0)
            writeString(tempCartId)
            writeString(selectedUuidType)
            // writeStringList accepts a null list and createStringArrayList returns null for it,
            // so null and empty stay distinct.
            writeStringList(selectedProductUuids)
            // Presence flag, then size and elements.
            if (selectedCouponIds == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // For example, [5, 9] is written as 1, 2, 5L, 9L, while null is written as the
                // single int 0.
                writeInt(selectedCouponIds.size)
                selectedCouponIds.forEach { writeLong(it) }
            }
            writeStringList(manualCouponArtistUuids)
            writeInt(if (isManualIdusCoupon) 1 else 0)
            // Nullable Longs use the same flag scheme without a size: null writes 0, and a value
            // such as 42 writes 1 and then 42L.
            if (selectedIdusCouponId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(selectedIdusCouponId)
            }
            if (selectedIdusCouponUserId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeLong(selectedIdusCouponUserId)
            }
            writeInt(if (isCouponMaster) 1 else 0)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CartListRequest> {
            // Arguments are positional and evaluated left to right, so each read consumes exactly
            // what writeToParcel wrote at that place.
            override fun createFromParcel(parcel: Parcel): CartListRequest = CartListRequest(
                parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString()!!,
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else MutableList(parcel.readInt()) { parcel.readLong() },
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.readInt().let {
                    if (it == 0) null else parcel.readLong()
                },
                parcel.readInt().let {
                    if (it == 0) null else parcel.readLong()
                },
                parcel.readInt() != 0)

            override fun newArray(size: Int): Array<CartListRequest?> = arrayOfNulls(size)
        }
    }
}

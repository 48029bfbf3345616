/*
 * Holds one recipient's delivery details, decoded from JSON with snake_case keys and passed
 * between Android components through a Parcel. equals, hashCode and toString are written by hand,
 * and each covers all seven fields. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in the same order, because a Parcel carries no field names.
 */
package kr.zalnobex.me.idus.api.model.gift

import android.os.Parcel
import android.os.Parcelable
import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
class UserDeliveryInfo(
    @Json(name = "is_remote") val isRemote: Boolean?,
    @Json(name = "use_safe_number") val useSafeNumber: Boolean?,
    @Json(name = "delivery_address") val deliveryAddress: String?,
    @Json(name = "delivery_name") val deliveryName: String?,
    @Json(name = "delivery_phone") val deliveryPhone: String?,
    @Json(name = "uuid") val uuid: String?,
    @Json(name = "origin_number") val originNumber: String?
) : Parcelable {

    /**
     * Returns true only when every one of the seven fields matches. Inside apply, an unqualified
     * name refers to the other object, and the qualified name refers to this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UserDeliveryInfo) {
            return false
        } else {
            other.apply {
                return when {
                    deliveryAddress != this@UserDeliveryInfo.deliveryAddress -> false
                    deliveryName != this@UserDeliveryInfo.deliveryName -> false
                    deliveryPhone != this@UserDeliveryInfo.deliveryPhone -> false
                    isRemote != this@UserDeliveryInfo.isRemote -> false
                    uuid != this@UserDeliveryInfo.uuid -> false
                    originNumber != this@UserDeliveryInfo.originNumber -> false
                    useSafeNumber != this@UserDeliveryInfo.useSafeNumber -> false
                    else -> true
                }
            }
        }
    }

    /**
     * Uses the same seven fields as equals, so equal objects always get equal hashes. A null field
     * adds 0, and each step multiplies the running result by 31 before adding the next field.
     */
    override fun hashCode(): Int {
        var result = deliveryAddress?.hashCode() ?: 0
        result = 31 * result + (deliveryName?.hashCode() ?: 0)
        result = 31 * result + (deliveryPhone?.hashCode() ?: 0)
        result = 31 * result + (isRemote?.hashCode() ?: 0)
        result = 31 * result + (uuid?.hashCode() ?: 0)
        result = 31 * result + (originNumber?.hashCode() ?: 0)
        result = 31 * result + (useSafeNumber?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "UserDeliveryInfo(deliveryAddress=$deliveryAddress, deliveryName=$deliveryName, deliveryPhone=$deliveryPhone, isRemote=$isRemote, uuid=$uuid, originNumber=$originNumber, useSafeNumber=$useSafeNumber)"
    }

    /**
     * 0 means the Parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes address, name, phone, the isRemote pair, uuid, originNumber, then the useSafeNumber
     * pair. For example, isRemote = false writes 1 then 0, and isRemote = null writes a single 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(deliveryAddress)
            writeString(deliveryName)
            writeString(deliveryPhone)
            // nullable booleans: presence flag, then the value as 1/0
            if (isRemote == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isRemote) 1 else 0)
            }
            writeString(uuid)
            writeString(originNumber)
            // Uses the same flag-then-value encoding as isRemote and is the last entry in the
            // Parcel.
            if (useSafeNumber == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (useSafeNumber) 1 else 0)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<UserDeliveryInfo> {
        /**
         * Reads in exactly the order writeToParcel writes. Moving any read shifts every read after
         * it and corrupts the fields that follow.
         */
        override fun createFromParcel(src: Parcel): UserDeliveryInfo = src.run {
            UserDeliveryInfo(
                deliveryAddress = readString(),
                deliveryName = readString(),
                deliveryPhone = readString(),
                isRemote = if (readInt() == 0) {
                    null
                } else {
                    // The value int is read only when the flag was nonzero, which matches the
                    // single int written for null. Any nonzero value becomes true.
                    readInt() != 0
                },
                uuid = readString(),
                originNumber = readString(),
                useSafeNumber = if (readInt() == 0) {
                    null
                } else {
                    readInt() != 0
                }
            )
        }

        /**
         * Returns an array of nulls that the Parcel machinery fills.
         */
        override fun newArray(size: Int): Array<UserDeliveryInfo?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes a sent coupon for sharing, as a Parcelable that also defines its own hashCode and
 * toString. Its share map is built only from shareDescription, domain and subDomain; the scheme
 * and query arguments are not read. uuid and id come from different fields, couponId and
 * couponSentUuid. The parcel stores the int coupon id first, and CouponInfoCreator must read it
 * first too.
 */
package app.share.info

import android.os.Parcel
import android.os.Parcelable

data class ShareSendCouponInfo(
    val couponSentUuid: String,
    val couponId: Int,
    val dialogTitle: String,
    val dialogDescription: String,
    val shareDescription: String
) : ShareInfo, Parcelable {
    override val title: String get() = dialogTitle

    /**
     * uuid is the numeric couponId as text, whereas id below returns couponSentUuid.
     */
    override val uuid: String get() = couponId.toString()

    override val imageUrl: String get() = ""

    override val id: String get() = couponSentUuid

    override val productParams: List<Map<String, String>> get() = listOf()

    override val description: String get() = dialogDescription

    override fun describeContents(): Int = 0

    override fun buildShareParams(
        formatScheme: String,
        domain: String,
        subDomain: String,
        querySuffix: String
    ): LinkedHashMap<String, String> {
        return linkedMapOf<String, String>(
            "description" to shareDescription,
            "web_domain" to domain,
            "web_path" to subDomain
        )
    }

    // couponId comes first in hashing and text form
    override fun hashCode(): Int {
        // All five constructor properties feed the hash, the same set the data-class equals
        // compares, so equal objects get equal hashes.
        var result = couponId
        result = 31 * result + couponSentUuid.hashCode()
        result = 31 * result + dialogTitle.hashCode()
        result = 31 * result + dialogDescription.hashCode()
        result = 31 * result + shareDescription.hashCode()
        return result
    }

    override fun toString(): String =
        "ShareSendCouponInfo(couponId=$couponId, couponSentUuid=$couponSentUuid, dialogTitle=$dialogTitle, dialogDescription=$dialogDescription, shareDescription=$shareDescription)"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(couponId)
        dest.writeString(couponSentUuid)
        dest.writeString(dialogTitle)
        dest.writeString(dialogDescription)
        dest.writeString(shareDescription)
    }

    class CouponInfoCreator : Parcelable.Creator<ShareSendCouponInfo> {
        /**
         * Kotlin evaluates named arguments in the order they are written here, so readInt runs
         * first and matches the writeInt that writeToParcel does first.
         */
        override fun createFromParcel(parcel: Parcel) = ShareSendCouponInfo(
            couponId = parcel.readInt(),
            couponSentUuid = parcel.readString()!!,
            dialogTitle = parcel.readString()!!,
            dialogDescription = parcel.readString()!!,
            shareDescription = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<ShareSendCouponInfo?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShareSendCouponInfo> = CouponInfoCreator()
    }
}

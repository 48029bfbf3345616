/*
 * Holds the checkout details for one cart and class booking, decoded from JSON through the
 * annotated field names and passed between Android components as a Parcelable. `writeToParcel` and
 * `CREATOR.createFromParcel` are hand-written mirrors: every field is written and read back in the
 * same fixed order, with no field tags. Each nullable nested value or list is preceded by an int
 * presence flag, and each list by its size. Any change to one side must be made identically on the
 * other, or every later field is read from the wrong position.
 */
package kr.jalveren.clazz.offline.client.api.model.checkout

import android.os.Parcel
import android.os.Parcelable
import kh.Json
import kh.JsonClass
import kotlinx.parcelize.parcelableCreator
import kr.jalveren.iduscommon.v2.api.model.checkout.PaymentMethod

@JsonClass(generateAdapter = true)
data class CheckoutInfo(
    @Json(name = "cart_id") val cartId: Int,
    @Json(name = "edu_id") val eduId: Int,
    @Json(name = "user_name") val userName: String,
    @Json(name = "user_cellphone") val userCellphone: String,
    @Json(name = "reserve_name") val reserveName: String?,
    @Json(name = "reserve_cellphone") val reserveCellphone: String?,
    @Json(name = "reserve_message") val reserveMessage: String?,
    @Json(name = "is_safe_cell_phone") val isSafeCellPhone: Boolean,
    @Json(name = "edu_title") val eduTitle: String,
    @Json(name = "edu_artist_name") val eduArtistName: String,
    @Json(name = "edu_date") val eduDate: String,
    @Json(name = "edu_start_time") val eduStartTime: String,
    @Json(name = "edu_reserve_person") val eduReservePerson: Int,
    @Json(name = "edu_main_img_url") var eduMainImgUrl: String?,
    @Json(name = "is_adult") val isAdult: Boolean? = false,
    @Json(name = "notice_info") val noticeInfo: Notice? = null,
    @Json(name = "price_info") val priceInfo: PriceInfo,
    @Json(name = "coupon_info") val couponInfo: List<CouponInfo>? = null,
    @Json(name = "point_info") val pointInfo: PointInfo? = null,
    @Json(name = "payment_info") val paymentMethod: List<PaymentMethod>
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheckoutInfo> = object : Parcelable.Creator<CheckoutInfo> {
            override fun createFromParcel(parcel: Parcel): CheckoutInfo {
                val cartId = parcel.readInt()
                val eduId = parcel.readInt()
                // These `!!` reads rely on `writeToParcel` always writing a non-null string for
                // the non-nullable properties.
                val userName = parcel.readString()!!
                val userCellphone = parcel.readString()!!
                val reserveName = parcel.readString()
                val reserveCellphone = parcel.readString()
                val reserveMessage = parcel.readString()
                // Booleans travel as ints, so 1 means true and 0 means false.
                val isSafeCellPhone = parcel.readInt() != 0
                val eduTitle = parcel.readString()!!
                val eduArtistName = parcel.readString()!!
                val eduDate = parcel.readString()!!
                val eduStartTime = parcel.readString()!!
                val eduReservePerson = parcel.readInt()
                val eduMainImgUrl = parcel.readString()
                // The nullable Boolean takes one or two ints: null is written as 0, true as 1 then
                // 1, and false as 1 then 0.
                val isAdult = if (parcel.readInt() != 0) {
                    parcel.readInt() != 0
                } else {
                    null
                }
                val noticeInfo = if (parcel.readInt() != 0) {
                    // The nested Notice carries no class name in the stream, so its own CREATOR
                    // reads exactly what `it.writeToParcel` wrote.
                    Notice.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
                // `priceInfo` is non-nullable, so it has no presence flag and its body follows
                // directly; `parcelableCreator` fetches the creator that kotlinx.parcelize
                // generates for PriceInfo.
                val priceInfo = parcelableCreator<PriceInfo>().createFromParcel(parcel)
                val couponInfo = if (parcel.readInt() != 0) {
                    // A list of two coupons is stored as 1, 2 and then two coupon bodies. An empty
                    // list is 1, 0 and a null list is a single 0, so empty and null stay distinct.
                    val couponCount = parcel.readInt()
                    val coupons = ArrayList<CouponInfo>(couponCount)
                    for (index in 0 until couponCount) {
                        coupons.add(CouponInfo.CREATOR.createFromParcel(parcel))
                    }
                    coupons
                } else {
                    null
                }
                val pointInfo = if (parcel.readInt() != 0) {
                    parcelableCreator<PointInfo>().createFromParcel(parcel)
                } else {
                    null
                }
                // `paymentMethod` is never null, so only its size precedes the items.
                val paymentMethodCount = parcel.readInt()
                val paymentMethod = ArrayList<PaymentMethod>(paymentMethodCount)
                for (index in 0 until paymentMethodCount) {
                    // `readParcelable` first reads the class name written by `writeParcelable` and
                    // resolves it with this class's loader.
                    paymentMethod.add(parcel.readParcelable(CheckoutInfo::class.java.classLoader)!!)
                }
                return CheckoutInfo(
                    cartId,
                    eduId,
                    userName,
                    userCellphone,
                    reserveName,
                    reserveCellphone,
                    reserveMessage,
                    isSafeCellPhone,
                    eduTitle,
                    eduArtistName,
                    eduDate,
                    eduStartTime,
                    eduReservePerson,
                    eduMainImgUrl,
                    isAdult,
                    noticeInfo,
                    priceInfo,
                    couponInfo,
                    pointInfo,
                    paymentMethod
                )
            }

            // Used by the framework to build typed arrays of this class; all slots start null.
            override fun newArray(size: Int): Array<CheckoutInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in `createFromParcel`.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cartId)
        parcel.writeInt(eduId)
        parcel.writeString(userName)
        parcel.writeString(userCellphone)
        parcel.writeString(reserveName)
        parcel.writeString(reserveCellphone)
        parcel.writeString(reserveMessage)
        parcel.writeInt(if (isSafeCellPhone) 1 else 0)
        parcel.writeString(eduTitle)
        parcel.writeString(eduArtistName)
        parcel.writeString(eduDate)
        parcel.writeString(eduStartTime)
        parcel.writeInt(eduReservePerson)
        parcel.writeString(eduMainImgUrl)
        // `let` returns Unit, which is non-null, so the elvis branch writes the 0 flag only when
        // `isAdult` itself is null.
        isAdult?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        noticeInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        priceInfo.writeToParcel(parcel, flags)
        couponInfo?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            for (coupon in it) {
                coupon.writeToParcel(parcel, flags)
            }
        } ?: parcel.writeInt(0)
        pointInfo?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeInt(paymentMethod.size)
        for (method in paymentMethod) {
            // Unlike the nested writes above, `writeParcelable` prefixes each item with its class
            // name, so subtypes of PaymentMethod can be restored.
            parcel.writeParcelable(method, flags)
        }
    }
}

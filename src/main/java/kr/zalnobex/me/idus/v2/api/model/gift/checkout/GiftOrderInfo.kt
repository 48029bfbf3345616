/*
 * Parcelable gift-checkout order payload mapped to snake_case JSON keys; every property defaults
 * to null except platform, which defaults to "A" when omitted.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.checkout

import android.os.Parcelable
import moshi.Json
import moshi.JsonClass
import kotlinx.parcelize.Parcelize
import kr.zalnobex.me.idus.api.model.gift.checkout.UsedCoupon

@Parcelize
@JsonClass(generateAdapter = true)
data class GiftOrderInfo(

    @Json(name = "temp_shopping_bag_id")
    val tempCartId: String? = null,

    @Json(name = "sb_uuid_list")
    val productCartUuids: List<String>? = null,

    @Json(name = "artist_coupon_list")
    val artistCouponList: List<UsedCoupon>? = null,

    @Json(name = "idus_coupon")
    val idusCoupon: UsedCoupon? = null,

    @Json(name = "idus_use_point")
    val idusUsePoint: Int? = null,

    @Json(name = "platform")
    val platform: String = "A"
) : Parcelable

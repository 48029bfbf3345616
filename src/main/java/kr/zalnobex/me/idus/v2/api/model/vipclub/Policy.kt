/*
 * Holds one membership policy mapped from the JSON keys named in each @Json annotation, read and
 * written by PolicyJsonAdapter. Only id is non-null, so a payload without an id cannot build this
 * class, while every other field may be absent.
 */
package kr.zalnobex.me.idus.v2.api.model.vipclub

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.product.Badge

@JsonClass(generateAdapter = true)
data class Policy(
    @Json(name = "discount_charge")val discountCharge: Float?,
    @Json(name = "id")val id: Int,
    @Json(name = "is_discount")val isDiscount: Boolean?,
    @Json(name = "membership_charge")val membershipCharge: Float?,
    @Json(name = "membership_period")val membershipPeriod: String?,
    @Json(name = "name")val name: String?,
    @Json(name = "is_status")val isStatus: Boolean?,
    @Json(name = "title")val title: String?,
    @Json(name = "title_sub")val titleSub: String?,
    @Json(name = "price_sub")val priceSub: String?,
    @Json(name = "badge")val badge: Badge?,
    @Json(name = "notice_label")val noticeLabel: String? // 공지사항 라벨
)

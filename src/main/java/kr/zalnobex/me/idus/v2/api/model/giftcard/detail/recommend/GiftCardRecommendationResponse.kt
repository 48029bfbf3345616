/*
 * Holds the gift-card recommendation payload: decorated title, subtitle and banner text plus a
 * product list, on an AbstractError base that also carries error fields.
 */
package kr.zalnobex.me.idus.v2.api.model.giftcard.detail.recommend

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.DecoratedString
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError
import kr.zalnobex.me.idus.v2.api.model.product.ProductsResponse

/**
 * Every property is nullable, so any missing key leaves it null.
 */
@JsonClass(generateAdapter = true)
data class GiftCardRecommendationResponse(
    @Json(name = "guide_message_contents_decorate_app")
    val title: List<DecoratedString>?,
    @Json(name = "sub_guide_message_contents_decorate_app")
    val subTitle: List<DecoratedString>?,
    @Json(name = "products")
    val list: List<ProductsResponse>?,
    @Json(name = "banner_message_contents_decorate_app")
    val bannerDescription: List<DecoratedString>?
) : AbstractError()

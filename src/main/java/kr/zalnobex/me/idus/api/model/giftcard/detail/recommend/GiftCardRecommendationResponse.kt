/*
 * Holds a gift-card recommendation payload (decorated title, subtitle and banner text plus a
 * product list), all nullable. It extends AbstractError so that its adapter can set parsed error
 * fields on it.
 */
package kr.zalnobex.me.idus.api.model.giftcard.detail.recommend

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class GiftCardRecommendationResponse(
    @Json(name = "guide_message_contents_decorate_app") val title: List<DecoratedString>?,
    @Json(name = "sub_guide_message_contents_decorate_app") val subTitle: List<DecoratedString>?,
    @Json(name = "products") val list: List<ProductsResponse>?,
    @Json(name = "banner_message_contents_decorate_app") val bannerDescription: List<DecoratedString>?
) : AbstractError()

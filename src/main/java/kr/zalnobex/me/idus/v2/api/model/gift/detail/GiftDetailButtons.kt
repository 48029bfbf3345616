/*
 * Set of nine optional DetailButton entries for a gift detail, one for each action such as taking
 * the gift, cancelling, exchanging, refunding or showing shipping info. A key missing from the
 * JSON leaves its button null.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.detail

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kr.zalnobex.me.idus.v2.api.model.gift.DetailButton

@JsonClass(generateAdapter = true)
data class GiftDetailButtons(
    @Json(name = "take_self")
    val takeSelf: DetailButton?,
    @Json(name = "cancel_request")
    val cancelRequest: DetailButton?,
    @Json(name = "cancel_info")
    val cancelInfo: DetailButton?,
    @Json(name = "exchange_request")
    val exchangeRequest: DetailButton?,
    @Json(name = "refund_request")
    val refundRequest: DetailButton?,
    @Json(name = "refund_info")
    val refundInfo: DetailButton?,
    @Json(name = "take")
    val take: DetailButton?,
    @Json(name = "all_cancel")
    val allCancel: DetailButton?,
    @Json(name = "ship_info")
    val shipInfo: DetailButton?,
)

/*
 * Holds the nine optional action buttons of a gift detail, each bound to one snake_case JSON key.
 * GiftDetailButtonsJsonAdapter reads and writes these keys, and any button absent from the JSON
 * stays null.
 */
package kr.zalnobex.me.idus.api.model.gift.detail

import kr.zalnobex.me.idus.api.model.gift.DetailButton
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class GiftDetailButtons(
    @field:Json(name = "take_self")
    val takeSelf: DetailButton?,
    @field:Json(name = "cancel_request")
    val cancelRequest: DetailButton?,
    @field:Json(name = "cancel_info")
    val cancelInfo: DetailButton?,
    @field:Json(name = "exchange_request")
    val exchangeRequest: DetailButton?,
    @field:Json(name = "refund_request")
    val refundRequest: DetailButton?,
    @field:Json(name = "refund_info")
    val refundInfo: DetailButton?,
    @field:Json(name = "take")
    val take: DetailButton?,
    @field:Json(name = "all_cancel")
    val allCancel: DetailButton?,
    @field:Json(name = "ship_info")
    val shipInfo: DetailButton?
)

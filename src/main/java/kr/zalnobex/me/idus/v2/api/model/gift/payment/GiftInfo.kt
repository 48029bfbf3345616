/*
 * Immutable data class binding six non-null properties with no defaults to snake_case JSON keys
 * through @Json, with Moshi generating its adapter.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftInfo(
	@Json(name = "taker_name")
	val takerName: String,

	@Json(name = "taker_cellphone")
	val takerCellphone: String,

	@Json(name = "message_to_taker")
	val messageToTaker: String,

	@Json(name = "message_card_id")
	val messageCardId: Long,

	@Json(name = "giver_custom_name")
	val senderName: String,

	@Json(name = "is_hide_product_name")
	val invisibleProductName: Boolean
)

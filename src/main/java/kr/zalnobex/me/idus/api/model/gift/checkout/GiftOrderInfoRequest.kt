package kr.zalnobex.me.idus.api.model.gift.checkout

import un.Json
import un.JsonClass

/**
 * Request wrapper whose single non-null field is serialized under the key "info".
 */
@JsonClass(generateAdapter = true)
data class GiftOrderInfoRequest(
    @Json(name = "info") val info: GiftOrderInfo
)

package kr.zalnobex.me.idus.api.model.gift.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Request wrapper whose single non-null field is serialized under the key "info".
 */
@JsonClass(generateAdapter = true)
data class GiftOrderInfoRequest(
    @Json(name = "info") val info: GiftOrderInfo
)

/*
 * Models a JSON object carrying an optional "idus_order_key" string, which is null when absent.
 */
package kr.zalnobex.me.idus.v2.api.model.configuration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderKey(
    @Json(name = "idus_order_key")
    val key: String? = null
)

/*
 * Holds an id and a quantity, read from and written to the JSON keys "id" and "quantity".
 */
package kr.zalnobex.me.idus.common.util

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FacebookContent(
    @Json(name = "id") var id: String,
    @Json(name = "quantity") var quantity: Int
)

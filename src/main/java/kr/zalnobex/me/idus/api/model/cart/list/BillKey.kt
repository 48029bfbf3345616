package kr.zalnobex.me.idus.api.model.cart.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All three fields are nullable, so absent keys decode to null.
 */
@JsonClass(generateAdapter = true)
data class BillKey(
    @Json(name = "id") val id: Long?,
    @Json(name = "label") val label: String?,
    @Json(name = "is_use") val isUse: Boolean?
)

/*
 * An order review entry whose removed flag is true only when removeState equals 1; null, 0 and
 * every other value give false.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import moshi.Json
import moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderDetailReview(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "removeState") val _removeState: Int?
) {
    val removed = try {
        when {
            _removeState == 0 -> false
            _removeState == null -> false
            _removeState == 1 -> true
            else -> false
        }
    } catch (e: Exception) {
         false
    }
}

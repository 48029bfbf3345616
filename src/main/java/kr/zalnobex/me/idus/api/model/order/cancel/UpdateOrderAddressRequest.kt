/*
 * Request body carrying a numeric id and a use_safe_number flag, both non-null, so its adapter
 * rejects any JSON that lacks either value.
 */
package kr.zalnobex.me.idus.api.model.order.cancel

import moshiapi.Json
import moshiapi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateOrderAddressRequest(
        @Json(name = "id")
        val id: Long,

        @Json(name = "use_safe_number")
        val useSafeNumber: Boolean
)

/*
 * Models the reply to an order change: a state and a message, the changed order history under the
 * "items" key, and an optional error object.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.order.detail.OrderHistory

@JsonClass(generateAdapter = true)
data class OrderChangeResponse(
    @Json(name = "state")
    val state: String? = null,
    @Json(name = "message")
    val message: String? = null,
    @Json(name = "items")
    val item: OrderHistory?,
    @Json(name = "error")
    val error: Error?,
) {
    /**
     * Nested error payload, read and written by OrderChangeResponse_ErrorJsonAdapter.
     */
    @JsonClass(generateAdapter = true)
    data class Error(
        @Json(name = "code")
        val code: Int?,
        @Json(name = "message")
        val message: String?,
        @Json(name = "error_user_msg")
        val errorUserMsg: String?,
    )
}

/*
 * Describes the reply to an order change request: state and message default to null when absent,
 * the changed order history comes from the JSON key "items", and a nested error object may be
 * present. OrderChangeResponseJsonAdapter reads and writes these keys.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.v2.api.model.order.detail.OrderHistory

@JsonClass(generateAdapter = true)
data class OrderChangeResponse(
    @Json(name = "state") val state: String? = null,
    @Json(name = "message") val message: String? = null,
    @Json(name = "items") val item: OrderHistory?,
    @Json(name = "error") val error: Error?,
) {

    /**
     * Error details from the "error" object, where the key error_user_msg maps to errorUserMsg.
     */
    @JsonClass(generateAdapter = true)
    data class Error(
        @Json(name = "message") val message: String?,
        @Json(name = "code") val code: Int?,
        @Json(name = "error_user_msg") val errorUserMsg: String?,
    ) {
        override fun toString(): String = "Error(code=$code, message=$message, errorUserMsg=$errorUserMsg)"
    }

    override fun toString(): String = "OrderChangeResponse(state=$state, message=$message, item=$item, error=$error)"
}

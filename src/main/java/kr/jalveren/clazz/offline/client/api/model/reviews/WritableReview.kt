/*
 * Carries an order number and whether a review may be written for it, and is read from JSON by
 * Moshi.
 */
package kr.jalveren.clazz.offline.client.api.model.reviews

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WritableReview(
    @Json(name = "order_number") val orderNumber: String?,
    @Json(name = "writable") val writable: Boolean?
) {
    override fun hashCode(): Int {
        // A null field counts as 0, so both null gives 0. Equal objects still share a hash,
        // because equals compares the same two fields.
        val result = (writable?.hashCode() ?: 0) * 31
        return result + (orderNumber?.hashCode() ?: 0)
    }

    override fun toString(): String = "WritableReview(writable=$writable, orderNumber=$orderNumber)"
}

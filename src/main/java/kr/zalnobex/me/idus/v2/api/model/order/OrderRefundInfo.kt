/*
 * Holds a refund's created text, unparsed, and its refund_total_paid amount as a nullable Long.
 */
package kr.zalnobex.me.idus.v2.api.model.order

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class OrderRefundInfo(
        @field:Json(name = "created")
        val created: String?,
        @field:Json(name = "refund_total_paid")
        val refundTotalPaid: Long?)

/*
 * Holds a receipt's title, the URL from "app_url" and a notice; each may be null.
 */
package kr.zalnobex.me.idus.api.model.order

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReceiptInfo(
    @Json(name = "title")
    val title: String?,

    @Json(name = "app_url")
    val receiptUrl: String?,

    @Json(name = "notice")
    val notice: String?
)

/*
 * Pairs a nullable title with a nullable description, read from the title and desc keys.
 */
package kr.zalnobex.me.idus.api.model.order

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class OrderPaymentAddedPointInfo(

    @Json(name = "title") val title: String?,

    @Json(name = "desc") val description: String?
)

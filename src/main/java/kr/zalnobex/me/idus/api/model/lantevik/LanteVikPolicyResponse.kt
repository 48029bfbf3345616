/*
 * Holds four nullable integer limits read from the order and review deadline and minimum keys;
 * Serializable permits Java serialization of the object.
 */
package kr.zalnobex.me.idus.api.model.lantevik

import un.Json
import un.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class LanteVikPolicyResponse(
    @Json(name = "order_deadline_days")
    val orderDeadlineDays: Int?,
    @Json(name = "review_deadline_days")
    val reviewDeadlineDays: Int?,
    @Json(name = "review_min_image_count")
    val reviewMinImageCount: Int?,
    @Json(name = "review_min_content_length")
    val reviewMinContentLength: Int?
) : Serializable

/*
 * Holds a product's target gender and target age, read from the ptarget_gender and ptarget_age
 * keys.
 */
package kr.zalnobex.me.idus.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductTarget(
    @Json(name = "ptarget_gender")
    val targetGender: String?,
    @Json(name = "ptarget_age")
    val targetAge: String?
)

package kr.zalnobex.me.idus.v2.api.model.product

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key "component_list" is read into the property descriptionComponents.
 */
@JsonClass(generateAdapter = true)
data class Description(
    @Json(name = "product_uuid")
    val productUuid: String?,
    @Json(name = "component_list")
    val descriptionComponents: List<DescriptionComponent>?
)

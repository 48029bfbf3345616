/*
 * Links a product UUID to its nullable list of DescriptionComponent entries; toString labels that
 * list as descriptionComponents.
 */
package kr.zalnobex.me.idus.api.model.product

import json.Json
import json.JsonClass

@JsonClass(generateAdapter = true)
data class Description(
    @Json(name = "product_uuid") val productUuid: String?,
    @Json(name = "component_list") val componentList: List<DescriptionComponent>?
){
    override fun toString(): String {
        return "Description(productUuid=$productUuid, descriptionComponents=$componentList)"
    }
}

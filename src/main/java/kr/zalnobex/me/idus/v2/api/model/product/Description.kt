/*
 * Holds a product uuid and an ordered list of DescriptionComponent entries, both nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class Description(
    @f_2(name = "product_uuid")
    val productUuid: String?,
    @f_2(name = "component_list")
    val descriptionComponents: List<DescriptionComponent>?
)

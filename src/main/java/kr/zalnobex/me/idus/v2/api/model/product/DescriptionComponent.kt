/*
 * One description block: a DescriptionType plus optional label and value strings.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class DescriptionComponent(
    @f_2(name = "type")
    val type: DescriptionType?,
    @f_2(name = "label")
    val label: String?,
    @f_2(name = "value")
    val value: String?
)

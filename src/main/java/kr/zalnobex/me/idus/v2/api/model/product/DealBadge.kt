/*
 * Pairs a DealType with an image string, both nullable.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class DealBadge(
    @f_2(name = "type")
    val type: DealType?,
    @f_2(name = "image")
    val image: String?
)

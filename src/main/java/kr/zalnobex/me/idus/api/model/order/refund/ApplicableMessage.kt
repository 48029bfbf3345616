/*
 * Pairs a nullable title and a nullable description, read from JSON "title" and "description".
 */
package kr.zalnobex.me.idus.api.model.order.refund

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class ApplicableMessage(
    @f_2(name = "title")
    val title: String?,
    @f_2(name = "description")
    val description: String?
)

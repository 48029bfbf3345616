/*
 * Data class for an option group with a name string, an item count and a list of option entries,
 * all nullable.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class OrderDetailOption(
        @f_2(name = "sbop_name") val optionNames: String?,
        @f_2(name = "sbop_itemcount") val optionsCount: Int?,
        @f_2(name = "sbop_itemlist") val optionList: List<ProductOptionInformation>?
)

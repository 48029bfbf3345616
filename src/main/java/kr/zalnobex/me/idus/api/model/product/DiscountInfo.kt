/*
 * Holds badges plus title, description and price lists of DecoratedString, with every property
 * nullable so that absent keys can be represented.
 */
package kr.zalnobex.me.idus.api.model.product

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class DiscountInfo(
    @f_2(name = "badges")
    val badges: List<Badge>?,

    @f_2(name = "title")
    val title: List<DecoratedString>?,

    @f_2(name = "description")
    val description: List<DecoratedString>?,

    @f_2(name = "price")
    val price: List<DecoratedString>?
)

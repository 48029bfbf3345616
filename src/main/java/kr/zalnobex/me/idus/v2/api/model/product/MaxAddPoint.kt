/*
 * Pairs a label and a desc, each a nullable list of DecoratedString values.
 */
package kr.zalnobex.me.idus.v2.api.model.product

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class MaxAddPoint(
    @f_2(name = "label")
    val label: List<DecoratedString>?,
    @f_2(name = "desc")
    val desc: List<DecoratedString>?
)

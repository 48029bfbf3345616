/*
 * Describes text with an optional color, size and list of type names; baselineAlignSpan sits
 * outside the constructor.
 */
package kr.jalveren.iduscommon.improvement.api.data

import rf.f_2
import rf.j_2
import wj.BaselineAlignSpan

@j_2(generateAdapter = true)
data class DecoratedString(
    @f_2(name = "text") val text: String?,
    @f_2(name = "color") val color: String?,
    @f_2(name = "size") val size: Int?,
    @f_2(name = "types") val types: List<String>?
) {
    var baselineAlignSpan: BaselineAlignSpan? = null
}

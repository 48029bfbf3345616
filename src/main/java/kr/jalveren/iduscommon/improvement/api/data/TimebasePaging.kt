/*
 * Holds optional after and before paging values, each defaulting to null.
 */
package kr.jalveren.iduscommon.improvement.api.data

import rf.f_2
import rf.j_2

@j_2(generateAdapter = true)
data class TimebasePaging(
    @f_2(name = "after") val after: String? = null,
    @f_2(name = "before") val before: String? = null
)

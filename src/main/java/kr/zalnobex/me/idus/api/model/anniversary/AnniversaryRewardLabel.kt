/*
 * Holds a reward label's text and label strings, both nullable.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class AnniversaryRewardLabel(
    @f_2(name = "text")
    val text: String?,

    @f_2(name = "label")
    val label: String?,
)

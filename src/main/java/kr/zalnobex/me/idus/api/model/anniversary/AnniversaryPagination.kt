/*
 * Holds a list response's paging data: a next token and three date strings, each nullable and
 * unparsed.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class AnniversaryPagination(
    @f_2(name = "next")
    val next: String?,

    @f_2(name = "last_date")
    val lastDate: String?,

    @f_2(name = "start_date")
    val startDate: String?,

    @f_2(name = "end_date")
    val endDate: String?,
)

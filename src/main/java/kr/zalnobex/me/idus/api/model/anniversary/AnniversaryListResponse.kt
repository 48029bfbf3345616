/*
 * Carries one page of anniversary items and its cursor, plus the status, type, message and code
 * fields its adapter sets on the inherited base.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class AnniversaryListResponse(
    @f_2(name = "items")
    val items: List<AnniversaryItem>?,

    @f_2(name = "pagination_cursor")
    val pagination: AnniversaryPagination?,
) : AbstractError()

/*
 * Carries a titled, labelled list of AnniversaryItem values; extending AbstractError adds status,
 * type, message and code properties that the adapter fills.
 */
package kr.zalnobex.me.idus.api.model.gift.shop

import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryItem
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class ZalnoTraAnniversaryResponse(
    @f_2(name = "title") val title: String?,
    @f_2(name = "label") val label: String?,
    @f_2(name = "items") val items: List<AnniversaryItem>?
) : AbstractError()

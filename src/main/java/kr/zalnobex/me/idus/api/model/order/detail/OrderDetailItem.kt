/*
 * Data class that holds an optional order detail response under the JSON key "items", plus the
 * error fields it inherits.
 */
package kr.zalnobex.me.idus.api.model.order.detail

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import un.f_2
import un.h_2

@h_2(generateAdapter = true)
data class OrderDetailItem(
        @f_2(name = "items")
        val item: OrderDetailResponse? = null
) : AbstractLegacyError()

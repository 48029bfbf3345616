package kr.zalnobex.me.idus.api.model.order.detail

import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractLegacyError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only "items" is a constructor parameter; state, message and error are settable members inherited
 * from the base error type.
 */
@JsonClass(generateAdapter = true)
data class OrderDetailItem(
        @Json(name = "items")
        val item: OrderDetailResponse? = null
) : AbstractLegacyError()

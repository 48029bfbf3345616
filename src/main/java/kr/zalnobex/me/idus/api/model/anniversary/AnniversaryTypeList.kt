/*
 * Wraps the AnniversaryTypeInfo list read from the anniversary_tab key, null when absent, and
 * inherits AbstractError's properties.
 */
package kr.zalnobex.me.idus.api.model.anniversary

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.AbstractError

@JsonClass(generateAdapter = true)
data class AnniversaryTypeList (

    @Json(name = "anniversary_tab")
    val typeList: List<AnniversaryTypeInfo>?

) : AbstractError()

package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.jalveren.iduscommon.improvement.api.data.error.AbstractError

/**
 * 선물샵 페이지 템플릿 응답값
 */
@JsonClass(generateAdapter = true)
data class ZalnoTraTemplateResponse(
        @Json(name = "units") val items: List<ZalnoTraTemplateItem>?
) : AbstractError()

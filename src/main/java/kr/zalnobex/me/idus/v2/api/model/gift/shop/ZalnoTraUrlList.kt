package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 선물샵 페이지 템플릿 아이템의 URL 목록
 */
@JsonClass(generateAdapter = true)
data class ZalnoTraUrlList(
        @Json(name = "list") val list: String?
)

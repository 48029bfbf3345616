/*
 * Describes one template unit of the gift-shop page. templateType is derived once from _type when
 * the object is constructed.
 */
package kr.zalnobex.me.idus.v2.api.model.gift.shop

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType

/**
 * 선물샵 페이지 템플릿 아이템
 */
@JsonClass(generateAdapter = true)
data class ZalnoTraTemplateItem(
        @Json(name = "title") val title: String?, // 아이템 제목
        @Json(name = "extra_info") val extraInfo: TemplateExtraInfo?,
        @Json(name = "sort") val index: Int?, // 아이템 정렬값
        @Json(name = "type") val _type: String?, // 아이템 유형
        @Json(name = "urls") val urls: ZalnoTraUrlList?
) {
    /**
     * valueOf of the imported ZalnoTraTemplateType needs an exact, case-sensitive constant name,
     * and a null or unmatched _type gives UNKNOWN. As a body property it stays outside equals and
     * copy.
     */
    val templateType: ZalnoTraTemplateType = _type?.let {
        try {
            ZalnoTraTemplateType.valueOf(it)
        } catch (e: Exception) {
            null
        }
    } ?: ZalnoTraTemplateType.UNKNOWN
}

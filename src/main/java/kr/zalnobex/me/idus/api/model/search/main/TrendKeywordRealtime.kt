/*
 * Holds the realtime trend keyword block: a type string, decorated title and update-time text, a
 * selected flag and keyword ranks, each nullable.
 */
package kr.zalnobex.me.idus.api.model.search.main

import kr.zalnobex.me.idus.api.model.base.DecoratedString
import un.Json
import un.JsonClass

@JsonClass(generateAdapter = true)
data class TrendKeywordRealtime(
    @Json(name = "type")
    val typeStr: String?,
    @Json(name = "title")
    val title: List<DecoratedString>?,
    @Json(name = "update_time_to_string")
    val baseTime: List<DecoratedString>?,
    @Json(name = "selected")
    val selected: Boolean?,
    @Json(name = "items")
    val keywordRanks: List<KeywordRank>?
) {
    init {
        // A null type skips the check and an unknown name is caught, so the type never makes
        // construction fail.
        typeStr?.let {
            try {
                // API 에서 주는 String 이 알려진 타입인지 확인, 모르는 값은 무시.
                TrendKeywordConfigureType.valueOf(it)
            } catch (e: Exception) {
                return@let
            }
        }
    }

}

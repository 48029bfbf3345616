/*
 * One ranked trend keyword with its rank, list index, text, configure type and optional trending
 * type; hasTrendingType is worked out once at construction so bindings need no null check.
 */
package trend.ranking

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.enums.TrendingType
import kr.zalnobex.me.idus.api.model.search.main.TrendKeywordConfigureType

class TrendKeyword(
    val rank: Int,
    val index: Int,
    val keyword: String?,
    val trendKeywordConfigureType: TrendKeywordConfigureType,
    val trendingType: TrendingType?,
    val viewItem: EntityEventListener?,
) {
    val hasTrendingType = trendingType != null
}

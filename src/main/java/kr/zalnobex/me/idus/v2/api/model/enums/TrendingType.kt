/*
 * Ties each trend direction to the drawable resource used to show it in search.
 */
package kr.zalnobex.me.idus.v2.api.model.enums

import kr.zalnobex.me.idus.R

enum class TrendingType(val drawableRes: Int) {
    UP(R.drawable.ic_icon_search_trend_up),
    DOWN(R.drawable.ic_icon_search_trend_down),
    FIX(R.drawable.ic_icon_search_trend_fix)
}

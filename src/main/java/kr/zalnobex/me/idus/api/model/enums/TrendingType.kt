/*
 * Pairs each search trend state with the drawable resource id used to show it; no other data is
 * stored.
 */
package kr.zalnobex.me.idus.api.model.enums

import androidx.annotation.DrawableRes
import kr.zalnobex.me.idus.R

enum class TrendingType(@DrawableRes val drawableRes: Int) {
    UP(R.drawable.ic_icon_search_trend_up),
    DOWN(R.drawable.ic_icon_search_trend_down),
    STAY(R.drawable.ic_icon_search_trend_stay),
    NEW(R.drawable.icon_new),
    FIX(R.drawable.ic_icon_search_trend_fix)
}

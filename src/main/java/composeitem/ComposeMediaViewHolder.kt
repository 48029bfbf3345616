package composeitem

import android.view.View
import app.home.realtime.BaseViewHolder
import favoritesection.OrangeStyleSection

/**
 * The favourite products row of the home recommend list (HomeRecommendAdapter FAVORITE, layout_home_recommend_favorite_product). Its item is OrangeStyleSection, the row
 * MappingHelper.toHomeRecommendViewType maps to FAVORITE. The layout is plain (no binding class maps it), so the row
 * shows its layout as inflated.
 */
class ComposeMediaViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Binds no data; the cast fails fast on a wrong item type, as the list's other data-less rows do.
     */
    override fun bind(position: Int, item: Any?) {
        item as OrangeStyleSection?
    }
}

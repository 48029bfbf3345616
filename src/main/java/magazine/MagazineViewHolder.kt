package magazine

import android.view.View
import app.home.realtime.BaseViewHolder

/**
 * The magazine row of the home recommend list (HomeRecommendAdapter MAGAZINE, layout_home_recommend_magazine). Its item is MagazineSection, the row
 * MappingHelper.toHomeRecommendViewType maps to MAGAZINE. The layout is plain (no binding class maps it), so the row
 * shows its layout as inflated.
 */
class MagazineViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Binds no data; the cast fails fast on a wrong item type, as the list's other data-less rows do.
     */
    override fun bind(position: Int, item: Any?) {
        item as MagazineSection?
    }
}

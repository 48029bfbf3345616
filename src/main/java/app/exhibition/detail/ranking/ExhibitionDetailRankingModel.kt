package app.exhibition.detail.ranking

import app.exhibition.ExhibitionDetailItem
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType

/**
 * The loading row of the exhibition detail list (EXHIBITION_DETAIL_LOAD_MORE, shown by
 * ExhibitionDetailViewHolder2) that the screen keeps once at the end of the list while the next
 * page loads.
 */
class ExhibitionDetailRankingModel : ExhibitionDetailItem {
    override fun getViewType(): ExhibitionDetailViewType = ExhibitionDetailViewType.EXHIBITION_DETAIL_LOAD_MORE

    override val viewType: Int
        get() = getViewType().ordinal
}

package viewtype

import app.exhibition.detail.ExhibitionDetailItem
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType

/**
 * The exhibition detail row type of an item: the section item that holds the exhibition's filter
 * data is the filter row (bound by ExhibitionDetailSectionHolder).
 */
object ExhibitionDetailViewTypes {
    fun viewTypeOf(item: ExhibitionDetailItem): ExhibitionDetailViewType =
        ExhibitionDetailViewType.EXHIBITION_DETAIL_FILTER
}

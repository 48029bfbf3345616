package app.exhibition.detail

import app.exhibition.ExhibitionDetailListItem
import app.filter.presenter.ExhibitionDetailData
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType
import viewtype.ExhibitionDetailViewTypes

/**
 * 전시회 상세 > 필터 영역
 */
class ExhibitionDetailItem(val item: ExhibitionDetailData) : ExhibitionDetailListItem {

    override val viewType: ExhibitionDetailViewType
        get() = ExhibitionDetailViewTypes.viewTypeOf(this)

    /**
     * Ordinal of the view type from the shared lookup, so it follows the enum declaration order.
     */
    override val viewTypeIndex: Int
        get() = ExhibitionDetailViewTypes.viewTypeOf(this).ordinal
}

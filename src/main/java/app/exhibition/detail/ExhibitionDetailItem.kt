/*
 * Wraps one filter-area data object as a list item, and derives its view type from
 * ExhibitionDetailViewTypes both as the enum and as that enum's ordinal.
 */
package app.exhibition.detail

import app.exhibition.ExhibitionDetailItem as ExhibitionDetailItemBase
import app.filter.presenter.ExhibitionDetailData
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType
import viewtype.ExhibitionDetailViewTypes

/**
 * 전시회 상세 > 필터 영역
 */
class ExhibitionDetailItem(val item: ExhibitionDetailData) : ExhibitionDetailItemBase {

    override fun getViewType(): ExhibitionDetailViewType = ExhibitionDetailViewTypes.viewTypeOf(this)

    /**
     * The Int id is the enum ordinal, so reordering the enum's constants changes the id.
     */
    override val viewType: Int
        get() = ExhibitionDetailViewTypes.viewTypeOf(this).ordinal
}

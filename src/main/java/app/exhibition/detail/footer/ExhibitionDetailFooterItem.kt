package app.exhibition.detail.footer

import app.exhibition.ExhibitionDetailItem
import app.event3.BaseEventViewModel
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType

/**
 * The empty-result row of the exhibition detail list (EXHIBITION_DETAIL_EMPTY, shown by
 * ExhibitionDetailEmptyViewHolder), which the view model appends when a load or filter returns no
 * products; [viewModel] is that list's view model.
 */
class ExhibitionDetailFooterItem(val viewModel: BaseEventViewModel) : ExhibitionDetailItem {
    override fun getViewType(): ExhibitionDetailViewType = ExhibitionDetailViewType.EXHIBITION_DETAIL_EMPTY

    override val viewType: Int
        get() = getViewType().ordinal
}

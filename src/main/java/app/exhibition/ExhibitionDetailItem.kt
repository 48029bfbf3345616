/*
 * Marks exhibition-detail list items that each report an ExhibitionDetailViewType.
 */
package app.exhibition

import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType

interface ExhibitionDetailItem : ViewTypedItem<ExhibitionDetailViewType> {
    fun getViewType(): ExhibitionDetailViewType
}

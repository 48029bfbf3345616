package ui.exhibition.detail

import app.event3.EntityEventListener
import app.exhibition.ExhibitionDetailTypedItem
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType

class ExhibitionDetailItem(
    val exhibitionId: String?,
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val eventNotifier: EntityEventListener?
) : ExhibitionDetailTypedItem {
    /**
     * Every item reports the ITEM type, whatever its fields hold.
     */
    override val viewType: ExhibitionDetailViewType
        get() = ExhibitionDetailViewType.ITEM

    /**
     * The adapter view type is the enum ordinal, so reordering the enum changes these ids.
     */
    override val itemViewType: Int
        get() = viewType.ordinal
}

/*
 * A list row for an exhibition detail screen, holding a nullable id, titles, image URL and
 * listener, whose view type is always the header.
 */
package ui.exhibition.detail

import app.event3.EntityEventListener
import app.exhibition.ExhibitionDetailItem as ExhibitionDetailTypedItem
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailViewType

class ExhibitionDetailItem(
    val exhibitionId: String?,
    val title: String?,
    val subtitle: String?,
    val imageUrl: String?,
    val eventNotifier: EntityEventListener?
) : ExhibitionDetailTypedItem {
    /**
     * Every item reports the header type, whatever its fields hold.
     */
    override fun getViewType(): ExhibitionDetailViewType = ExhibitionDetailViewType.EXHIBITION_DETAIL_HEADER

    /**
     * The integer type is the header enum's ordinal, so reordering ExhibitionDetailViewType
     * changes this value.
     */
    override val viewType: Int
        get() = getViewType().ordinal
}

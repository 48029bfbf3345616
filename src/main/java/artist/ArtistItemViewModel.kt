package artist

import app.anniversary5.AnniversaryItem2
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryItem
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryViewType

/**
 * One row of the anniversary list (RecommendViewHolder kind 3, ListPanelBinding's model): the calendar entry
 * [item] and the list's view model as its [listener].
 */
class ArtistItemViewModel(val item: AnniversaryItem, val listener: EntityEventListener) : AnniversaryItem2 {
    override val itemId: String get() = "${item.id}"
    override val viewType: Int get() = AnniversaryViewType.ANNIVERSARY.ordinal
}

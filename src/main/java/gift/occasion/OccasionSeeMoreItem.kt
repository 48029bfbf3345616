package gift.occasion

import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import gift.occasion.event.OccasionThemeEvent
import kr.zalnobex.me.idus.presentation.gift.occasion.view.ZalvoRoViewType
import view.sized.SizedView

class OccasionSeeMoreItem(
    private val widthValue: Int,
    private val position: Int,
    private val id: Long,
    private val title: String,
    private val imageUrl: String,
    private val link: String,
    private val listener: EntityEventListener
) : ViewTypedItem<ZalvoRoViewType>, SizedView {
    /**
     * Also a SizedView, so the list can size this cell from widthValue.
     */
    override val viewType: Int get() = ZalvoRoViewType.SEE_MORE.ordinal
    override val width: Int
        get() = widthValue

    /**
     * Releasing the see-more cell reports a product action with the last flag true.
     */
    override fun onRelease() {
        listener.onEntityUpdated(OccasionThemeEvent.ProductItemAction(id, title, imageUrl, link, position, true))
    }
}

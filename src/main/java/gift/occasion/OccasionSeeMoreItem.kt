package gift.occasion

import app.event3.EntityEventListener
import app.ui.list2.ViewTypedItem
import giftevent.ProductItem as OccasionThemeEvent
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
        // The theme's "see all" event app.factory2.CalleRelTracker logs (scrollEnd, themeId, keyword, position): title and
        // imageUrl hold the theme id and keyword (ThemeMoreItem's order: occasion id, theme id, keyword, target id).
        listener.onEntityUpdated(OccasionThemeEvent.ProductItemAction(true, title, imageUrl, position))
    }
}

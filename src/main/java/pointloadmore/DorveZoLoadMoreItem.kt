package pointloadmore

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import dorvezo.Selectable
import kr.zalnobex.me.idus.presentation.giftcard.point.item.DorveZoViewType

/**
 * The gift card point list's last row while another page exists: it shows the loading of the next
 * page, or, once that load failed ([isFailed]), a retry that tells [listener] (the view model) to
 * load the page again (GiftCardPointEvent.LoadMore).
 */
class DorveZoLoadMoreItem(val listener: EntityEventListener) : Selectable {
    val isFailed = ObservableBoolean(false)

    override val viewType: Int
        get() = DorveZoViewType.LOAD_MORE.ordinal
}

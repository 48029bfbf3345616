package header

import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The model of the toolbar-and-list screen binding ImageListToolbarBinding (its layout: DorveZoBinding, the gift card
 * point list with the retry and loading includes): the list's [networkStatus] drives the includes, and a retry clears
 * [selectedItem] and [items] and dispatches [headerevent.HeaderEvent.Retry] for the screen to load again.
 */
class HeaderModel : BaseEventViewModel() {
    @JvmField val networkStatus = ObservableField<NetworkStatus>()

    @JvmField var selectedItem: Any? = null

    @JvmField val items = ArrayList<Any>()
}

package brireto.viewmodel

import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel
import brireto.footer.PointListItems
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * The point history list as app/giftcard/PointResponseHandler pages it: the rows loaded so far
 * ([items]), the paging footer row, the key of the next page (null: no more pages) and the network
 * status of the last request.
 */
class PointHistoryViewModel : BaseEventViewModel() {
    val footerItem = PointListItems()
    val networkStatus = ObservableField(NetworkStatus.SUCCESS)
    val items: MutableList<Any?> = ArrayList()
    var nextKey: String? = null
}

package app.home.survey

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * Load status of a survey step and whether its next button is enabled. [type] picks the starting
 * status as ListState does: 1 starts at SUCCESS, any other value at LOADING. Next starts disabled
 * until an item is selected.
 */
class ViewStateHolder(type: Int) {
    val status = ObservableField<NetworkStatus>(if (type == 1) NetworkStatus.SUCCESS else NetworkStatus.LOADING)
    val nextEnabled = ObservableBoolean(false)
}

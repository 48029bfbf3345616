package app.order.cancel

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import kr.zalnobex.me.idus.common.enums.NetworkStatus

class OrderCancelState {
    /**
     * Starts at SUCCESS; requestCancel sets LOADING when a request begins.
     */
    val status = ObservableField(NetworkStatus.SUCCESS)
    val productName: ObservableField<String> = ObservableField("")
    val productSubtitle: ObservableField<String> = ObservableField("")
    val isLoading = ObservableBoolean(false)
    val isEmpty = ObservableBoolean(false)
    val isEnabled = ObservableBoolean(true)
    val isSelected = ObservableBoolean(false)
    val isError = ObservableBoolean(false)
    /**
     * errorText and confirmText start null, unlike the product text fields, which start empty.
     */
    val errorText: ObservableField<String> = ObservableField()
    val confirmText: ObservableField<String> = ObservableField()

    // The names the request screen's binding (app.binding2.OrderCancelBinding2) reads, as Java fields, over the fields
    // above (the same observables).
    @JvmField val networkStatus: ObservableField<NetworkStatus> = status
    @JvmField val titleText: ObservableField<String> = productName
    @JvmField val subtitleText: ObservableField<String> = productSubtitle
    @JvmField val noteText: ObservableField<String> = errorText
    @JvmField val priceText: ObservableField<String> = confirmText
    @JvmField val totalEnabled: ObservableBoolean = isEnabled
    @JvmField val errorEnabled: ObservableBoolean = isError
    // The refund rows show from the start; the refund header's tap folds them.
    @JvmField val expanded: ObservableBoolean = ObservableBoolean(true)
    @JvmField val optionsVisible: ObservableBoolean = isLoading
    @JvmField val summaryVisible: ObservableBoolean = isEmpty
}

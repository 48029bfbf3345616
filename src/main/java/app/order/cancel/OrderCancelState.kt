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
}

/*
 * Holds the order change screen's network status, two button visibility flags and the reason and
 * memo texts. Variant 1 starts in LOADING with the texts unset; any other variant starts in
 * SUCCESS with empty texts. Both buttons start hidden in every variant.
 */
package app.order.change

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.common.enums.NetworkStatus

class OrderChangeUiState constructor(
    variant: Int
) {
    val status: ObservableField<NetworkStatus>
    val isPrimaryButtonVisible: ObservableBoolean
    val isSecondaryButtonVisible: ObservableBoolean
    val reasonText: ObservableField<String>
    val memoText: ObservableField<String>

    init {
        when (variant) {
            1 -> {
                // loading state; the texts start without a value
                status = ObservableField(NetworkStatus.LOADING)
                isPrimaryButtonVisible = ObservableBoolean(false)
                isSecondaryButtonVisible = ObservableBoolean(false)
                reasonText = ObservableField<String>()
                memoText = ObservableField<String>()
            }
            else -> {
                // Covers every variant except 1, including the 0 that OrderChangeViewModel passes.
                status = ObservableField(NetworkStatus.SUCCESS)
                reasonText = ObservableField<String>("")
                memoText = ObservableField<String>("")
                isPrimaryButtonVisible = ObservableBoolean(false)
                isSecondaryButtonVisible = ObservableBoolean(false)
            }
        }
    }
}

/*
 * Holds the price shown at checkout and the support-artist checkbox state, running the completable
 * in disposable on each change and undoing the change if it fails.
 */
package kr.jalveren.clazz.offline.client.ui.checkout.viewmodel

import androidx.databinding.ObservableField
import io.reactivex.Completable
import kr.jalveren.clazz.offline.client.api.model.checkout.PriceInfo

class PaymentPriceViewModel {
    var disposable: Completable? = null
    val priceInfo = ObservableField<PriceInfo?>()

    var checked: Boolean = false
    val checkedState = ObservableField<Boolean>()

    fun onCheckedSupportArtist(isChecked: Boolean) {
        // Ignores calls with the current value, so a repeated notification does not run the
        // completable again.
        if (isChecked == checked) return

        checked = isChecked
        checkedState.set(isChecked)

        disposable?.apply {
            subscribe({}) {
                // revert the selection on error
                checked = !checked

                checkedState.apply {
                    set(checked)
                    notifyChange()
                }

            }
        }
    }
}

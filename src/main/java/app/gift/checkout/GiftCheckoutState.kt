/*
 * Checkout screen state holding a title, count, items, orders and a listener, plus bindable
 * submit-allowed and submitting flags that both start false.
 */
package app.gift.checkout

import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import kr.zalnobex.me.idus.api.model.gift.checkout.OrderInformation

class GiftCheckoutState(val title: String, val count: Int, val items: ArrayList<*>, val orders: List<OrderInformation>, val holder: EntityEventListener) {
    val canSubmit = ObservableBoolean(false)
    val isSubmitting = ObservableBoolean(false)
}

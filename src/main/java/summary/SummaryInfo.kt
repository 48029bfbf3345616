package summary

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.BaseEventViewModel

/**
 * A summary row of the checkout (the checkout view model puts its sales summary after the discount row):
 * [title], [discount] and [discountRate] are the texts the expandable summary row (SummaryBinding2's
 * implementation) shows, [expanded] whether its details are open (a tap on its header flips it and emits to
 * [events]); the remote-area delivery summary fills [isPrivate], [senderName], [sendFee] and [priceSend].
 */
class SummaryInfo(@JvmField val events: BaseEventViewModel) {
    @JvmField val expanded = ObservableBoolean()
    @JvmField val title = ObservableField<String>()
    @JvmField val discount = ObservableField<String>()
    @JvmField val discountRate = ObservableField<String>()
    @JvmField val isPrivate = ObservableBoolean()
    @JvmField val senderName = ObservableField<String>()
    @JvmField val sendFee = ObservableField<String>()
    @JvmField val priceSend = ObservableField<String>()
}

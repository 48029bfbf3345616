/*
 * Observable state that the received gift detail screen binds to. Every flag starts false except
 * isVisible, which starts true. Every field starts null until it is set. The view model shown here
 * writes isLoading around its load and writes memo with the total gift count.
 */
package app.gift.received

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import gift.received.detail.GiftAddressInfo
import gift.received.detail.LabelText

class ReceivedGiftDetailState {
    val isLoading: ObservableBoolean = ObservableBoolean(false)
    val isEmpty: ObservableBoolean = ObservableBoolean(false)
    val isRefreshing: ObservableBoolean = ObservableBoolean(false)
    val isVisible: ObservableBoolean = ObservableBoolean(true)
    val isEnabled: ObservableBoolean = ObservableBoolean(false)
    val isSelected: ObservableBoolean = ObservableBoolean(false)
    val sender: ObservableField<LabelText> = ObservableField()
    val receiver: ObservableField<LabelText> = ObservableField()
    val status: ObservableField<GiftAddressInfo> = ObservableField()
    val isExpanded: ObservableBoolean = ObservableBoolean(false)
    val title: ObservableField<String> = ObservableField<String>()
    val subtitle: ObservableField<String> = ObservableField<String>()
    val memo: ObservableField<String> = ObservableField<String>()
}

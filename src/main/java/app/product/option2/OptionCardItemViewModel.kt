/*
 * Holds the observable state of one option card: its price text, the chosen count, and whether the
 * count may go up or down, with quota as the upper limit and 1 as the lower.
 */
package app.product.option2

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.event3.BaseEventViewModel

data class OptionCardItemViewModel(val contents: String?, val initPrice: String, val initCount: Int = 1, val optionUUIDs: List<String>?, val quota: Int, val eventNotifier: BaseEventViewModel) {
    val price = ObservableField<String>(initPrice)
    val count = ObservableInt(initCount)
    val canDecrease = ObservableBoolean(false)
    val canIncrease = ObservableBoolean(false)
    val selected = ObservableBoolean(false)

    init {
        updateButtonStates()
    }

    /**
     * The flags are not derived automatically, so this must run after every count change. For
     * example, with quota 3, count 1 enables only increase and count 3 enables only decrease.
     */
    fun updateButtonStates() {
        canIncrease.set(count.get() < quota)
        canDecrease.set(count.get() > 1)
    }
}

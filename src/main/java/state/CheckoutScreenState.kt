package state

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * Screen-wide state of the gift checkout: the loading flag, whether the first load of this start
 * has been shown, the terms text, the pay button's text and the ordered item count. [kind] is the
 * value its creator passes (the gift checkout passes 1).
 */
class CheckoutScreenState(val kind: Int) {
    val isLoading = ObservableBoolean(false)
    val isInitialized = ObservableBoolean(false)
    val termsText = ObservableField<CharSequence>()
    val buttonText = ObservableField<String>()
    val itemCount = ObservableInt(0)
}

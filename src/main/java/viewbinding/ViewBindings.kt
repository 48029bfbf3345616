package viewbinding

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt

/**
 * The values of the checkout screen's bottom bar: total price text, number of products, payment
 * guide and whether the bar is shown.
 */
class ViewBindings {
    val totalPriceText = ObservableField("")
    val productCount = ObservableInt(0)
    val infoText = ObservableField<CharSequence>("")
    val isVisible = ObservableBoolean(false)
}

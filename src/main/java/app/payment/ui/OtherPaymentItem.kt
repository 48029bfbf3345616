/*
 * Holds one discountable payment option shown under the grouped other-payments row; its selection
 * starts from the constructor flag in selectedFlow, which PaymentMethodItem.setSelected writes and
 * readers observe through the read-only selectedStateFlow.
 */
package app.payment.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.databinding.ObservableBoolean
import app.event3.EntityEventListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class OtherPaymentItem(
    val index: Int,
    val id: String,
    val label: String?,
    val subtitle: String?,
    val caption: String?,
    val benefitAvailable: Boolean,
    val annotatedText: AnnotatedString?,
    selected: Boolean,
    val listener: EntityEventListener?
) {
    val selectedFlow = MutableStateFlow(selected)
    val selectedStateFlow = selectedFlow.asStateFlow()

    init {
        ObservableBoolean(false)
    }
}

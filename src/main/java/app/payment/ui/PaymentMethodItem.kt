/*
 * Keeps display and selection state for one checkout payment row, mirroring selection into
 * ObservableBoolean fields for data binding and into a StateFlow that Compose collects.
 * setSelected updates these together and also resets the row's OtherPaymentItem children.
 */
package app.payment.ui

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.event3.EntityEventListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.zalnobex.me.idus.v2.api.model.checkout.PaymentInfo
import kr.zalnobex.me.idus.presentation.checkout.item.payment.PaymentType

class PaymentMethodItem(
    val id: String,
    val title: String,
    val code: String?,
    val subtitle: String?,
    val detail: String?,
    val memo: String?,
    val badge: String?,
    val discountable: Boolean,
    val cards: List<CardItem>,
    val benefits: List<CharSequence>,
    val otherPayments: List<OtherPaymentItem>,
    val selectable: Boolean,
    val primary: Boolean,
    expanded: Boolean,
    selected: Boolean,
    val type: PaymentType?,
    val info: PaymentInfo?,
    val listener: EntityEventListener?,
) {
    val selectedBenefitText = ObservableField<String>("")
    val summaryText = ObservableField<String>("")
    val expanded = ObservableBoolean()
    val selected = ObservableBoolean(false)
    val selectedFlow = MutableStateFlow(false)
    val selectedStateFlow = selectedFlow.asStateFlow()
    val hasCards = cards.isNotEmpty()
    val highlighted = ObservableBoolean(false)

    /**
     * The init block must stay below the properties it touches; placed above them, setSelected
     * would reach uninitialized fields.
     */
    init {
        this.expanded.set(expanded)
        setSelected(selected)
        updateSelectedBenefit()
    }

    fun setSelected(z: Boolean) {
        selected.set(z)
        highlighted.set(z && discountable)
        selectedFlow.value = z
        // Deselecting, or selecting a non-selectable row, leaves children alone; selecting the
        // group row clears every child and picks the first again.
        if (z.not() || selectable.not()) {
            return
        } else if (otherPayments.isNotEmpty()) {
            otherPayments.forEach { item -> item.selectedFlow.value = false }
            otherPayments.first().selectedFlow.value = true
        }
    }

    fun updateSelectedBenefit() {
        // Shows the first card flagged isSelected, or an empty string when none is.
        selectedBenefitText.set(cards.find { item -> item.isSelected }?.text ?: "")
    }

}

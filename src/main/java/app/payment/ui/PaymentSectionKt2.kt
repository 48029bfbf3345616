package app.payment.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle

/**
 * Collects the row's selection in a lifecycle-aware way and renders its OtherPayments children
 * only while the row is selected.
 */
@Composable
fun OtherPaymentsSection(paymentMethodItem: PaymentMethodItem) {
    val isSelected by paymentMethodItem.selectedStateFlow.collectAsStateWithLifecycle()
    if (isSelected) {
        OtherPayments(paymentMethodItem.otherPayments)
    }
}

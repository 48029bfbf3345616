/*
 * Shows an item's other payment methods only while its visibility flow holds true.
 */
package kr.zalnobex.me.idus.presentation.common.payment.item

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import paymentmethod.PaymentMethodUiModel

@Composable
fun OtherPayment(item: PaymentMethodUiModel) {
	// Collection follows the lifecycle, so updates pause while the owner is below started.
	val otherPaymentMethodVisible by item.isOtherPaymentVisible.collectAsStateWithLifecycle()
	if (otherPaymentMethodVisible) {
	OtherPaymentMethod(item.otherPaymentMethods)
	}
}

/*
 * Draws the other-payment section for a single payment method item inside the app theme.
 */
package kr.zalnobex.me.idus.presentation.common.payment.item

import androidx.compose.runtime.Composable
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import paymentmethod.PaymentMethodUiModel

@Composable
fun PaymentMethodItemContent(
	        item: PaymentMethodUiModel
) {
	AppTheme {
	OtherPayment(item = item)
	}
}

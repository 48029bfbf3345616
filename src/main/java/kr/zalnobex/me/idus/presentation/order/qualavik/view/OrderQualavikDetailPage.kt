package kr.zalnobex.me.idus.presentation.order.qualavik.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.order.refund.OrderRefundAction
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType
import order.button.drawOrderButtonGroup
import order.detail.viewmodel2.OrderDetailViewModel
import payment.ui.PaymentInfoContent

/**
 * The time-deal order detail (OrderQualaVikDetailActivity): the coupon and payment sections (PaymentInfoContent), then
 * the order's buttons. The cancel button asks for the refund (the screen shows its confirm dialog), the detail button
 * shows the receipt, any other button opens its scheme.
 */
@Composable
fun OrderQualavikDetailPage(viewModel: OrderDetailViewModel, intentHelper: IntentHelper) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    Column(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.weight(1f)) {
            PaymentInfoContent(viewModel)
        }
        state?.buttonData?.let { buttons ->
            drawOrderButtonGroup(buttons, Modifier.padding(16.dp)) { type ->
                when (type) {
                    OrderButtonType.QUALAVIK_CANCEL -> viewModel.onEntityUpdated(OrderRefundAction.ClickQualaVikOrderRefund)
                    OrderButtonType.QUALAVIK_DETAIL -> viewModel.receiptInfo?.let {
                        viewModel.onEntityUpdated(OrderRefundAction.ClickShowReceipt(it))
                    }
                    else -> intentHelper.openScheme(buttons.orderButtons.flatten().firstOrNull { it.orderButtonType == type }?.scheme)
                }
            }
        }
    }
}

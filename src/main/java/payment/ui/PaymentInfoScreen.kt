/*
 * Renders the order-detail payment info as a white, vertically scrolling column driven by the view
 * model's state flow. Each section (coupon banner, coupon card, payment rows, refund rows, FAQ
 * header) is drawn only when its state field is non-null. When the whole state is null, only the
 * 40dp spacer remains.
 */
package payment.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import couponbanner.CouponIssueBanner
import couponcard.CouponCardItemView
import order.detail.delivery.InfoHeader
import inforows.InfoHeaderRows
import kr.zalnobex.me.idus.R
import order.detail.viewmodel2.OrderDetailViewModel

@Composable
fun PaymentInfoContent(viewModel: OrderDetailViewModel) {
    // Keyed on the view model, so one bound reference is kept across recompositions and the coupon
    // card gets a stable click handler; a new view model instance yields a new reference.
    val onCouponClick = remember(viewModel) { viewModel::onCouponClick }
    val scrollState = rememberScrollState()
    // Collected only while the lifecycle is at least started; the value can be null, hence the
    // safe calls below.
    val state by viewModel.state.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.white))
            .verticalScroll(scrollState)
    ) {
        state?.couponIssueBannerData?.let { data ->
            CouponIssueBanner(data, modifier = Modifier.fillMaxWidth())
        }
        state?.couponCardData?.let { data ->
            CouponCardItemView(data, modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 20.dp), onClick = onCouponClick)
        }
        // Payment rows start expanded and without a divider, while refund rows below keep the
        // component defaults.
        state?.paymentInfoRows?.let { data ->
            InfoHeaderRows(
                headerText = stringResource(id = R.string.id_168_PaymentInfo),
                rows = data,
                modifier = Modifier
                    .fillMaxWidth(),
                isExpanded = true,
                showDivider = false
            )
        }

        state?.refundInfoRows?.let { data ->
            InfoHeaderRows(
                headerText = stringResource(id = R.string.order_refund_info),
                rows = data,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 0.dp, top = 4.dp, end = 0.dp, bottom = 0.dp)
            )
        }
        // Always emitted, so the FAQ header sits 40dp lower even when every earlier section is
        // absent.
        Spacer(modifier = Modifier.height(40.dp))
        state?.faqData?.let { data ->
            InfoHeader(data, modifier = Modifier.fillMaxWidth())
        }
    }
}

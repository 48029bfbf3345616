/*
 * Draws the order detail screen in Compose from the view model's state flow, inside one vertically
 * scrolling column. Top to bottom, it shows the order card, an optional recommendation panel under
 * a grey 8dp divider, then the delivery and payment info sections. Each section appears only when
 * its part of the state is non-null, so the column stays empty while the state is null. Order
 * button taps on the card go back to the view model through onClickOrderButton.
 */
package kr.zalnobex.me.idus.presentation.order.detail.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.ui.balloon.BalloonPanel as PanelContent
import kr.zalnobex.me.idus.presentation.order.common.component.button.OrderButtonType
import order.detail.delivery.InfoHeaderButton
import app.unitinfo.UnitInfo
import order.detail.viewmodel.OrderDetailViewModel

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.common.component.OrderCard

@Composable
fun OrderDetailScreen(viewModel: OrderDetailViewModel) {
    // Collection pauses while the lifecycle is below STARTED, and each new emission recomposes
    // every section that reads state.value.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val scrollState = rememberScrollState()
    // Remembered per view model, so OrderCard gets the same lambda instance on each recomposition
    // instead of a new callback every time.
    val onClickCallback = remember(viewModel) { { type: OrderButtonType -> viewModel.onClickOrderButton(type) } }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        state.value?.orderCardItemViewModel?.let { card ->
            OrderCard(
                item = card,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp),
                callback = onClickCallback
            )
        }
        state.value?.recommendGroupItemViewModel?.let {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .background(color = colorResource(R.color.gray_f5))
            )
            PanelContent(item = it)
        }
        // The delivery section is always expanded and cannot be toggled. It shows a header button
        // only when the address can be changed.
        state.value?.orderDeliveryInfo?.let { info ->
            UnitInfo(
                unitTitle = stringResource(id = R.string.id_163_DeliveryInfo),
                infoRows = info.infoRows,
                modifier = Modifier.fillMaxWidth(),
                expanded = true,
                enabled = false,
                button = if (info.isChangeableAddress) {
                    // The click handler is remembered per info object, so the bound reference is
                    // rebuilt only when a new delivery info arrives.
                    InfoHeaderButton(
                        label = stringResource(id = R.string.title_change_address),
                        onClick = remember(info) { info::clickChangeAddress }
                    )
                } else {
                    null
                }
            )
        }
        state.value?.orderPaymentInfoRows?.let {
            UnitInfo(
                unitTitle = stringResource(id = R.string.id_168_PaymentInfo),
                infoRows = it,
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

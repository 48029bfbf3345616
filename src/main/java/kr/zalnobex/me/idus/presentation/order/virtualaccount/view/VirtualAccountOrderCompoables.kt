/*
 * Jetpack Compose UI for a virtual-account order detail screen. renderOrderDetail collects
 * OrderDetailViewModel state with lifecycle awareness. It stacks whichever sections that state
 * carries in one vertically scrolling column: order cards, deposit information, the
 * virtual-account notice drawn by renderNoticeSection, a recommendation panel and delivery
 * information. A null state, or a null field for a section, leaves that section out. The order
 * cards get a refetch callback that calls loadOrderDetail on the view model.
 */
package kr.zalnobex.me.idus.presentation.order.virtualaccount.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.balloon.BalloonPanel as PanelContent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.common.component.MultipleOrderCard
import app.order.detail.OrderDetailViewModel
import order.detail.delivery.InfoHeaderButton
import theme.ButtonThemeKey
import app.unitinfo.UnitInfo
import virtualaccount.VirtualAccountNotice

@Composable
fun renderNoticeSection(notice: VirtualAccountNotice) {
    // titleStyle and bodyStyle below come from this value, so the notice's text styles follow
    // whatever ButtonThemeKey.current provides here.
    val appColors = ButtonThemeKey.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colorResource(R.color.gray_f5),
                shape = RectangleShape
            )
            .padding(
                horizontal = 16.dp,
                vertical = 24.dp
            ),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = notice.title,
            color = colorResource(id = R.color.gray_666),
            style = appColors.titleStyle
        )

        // Each content string becomes a row numbered from 1, so three contents render with the
        // prefixes "1. ", "2. " and "3. ". An empty list leaves only the title.
        notice.contents.forEachIndexed { index, content ->
            Row(
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "${index + 1}. ",
                    color = colorResource(id = R.color.gray_666),
                    style = appColors.bodyStyle
                )

                // The weight makes this text take all the width the number leaves, so long lines
                // wrap beside the number rather than under it.
                Text(
                    text = content,
                    modifier = Modifier.weight(1f, fill = true),
                    color = colorResource(id = R.color.gray_666),
                    style = appColors.bodyStyle
                )
            }
        }
    }
}

@Composable
internal fun renderOrderDetail(viewModel: OrderDetailViewModel) {
    val scrollState = rememberScrollState()
    // detail is nullable and every section below is null-checked, so the column stays empty until
    // state with data arrives.
    val detail by viewModel.state.collectAsStateWithLifecycle()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The refetch lambda gives the cards a way to call loadOrderDetail on the view model.
        detail?.orderCardItemViewModels?.let { cards ->
            MultipleOrderCard(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = 20.dp,
                    end = 16.dp
                ),
                orderCardItemViewModels = cards,
                refetch = { viewModel.loadOrderDetail() }
            )
        }

        detail?.depositInformationInfoRows?.let { rows ->
            UnitInfo(
                unitTitle = stringResource(R.string.deposit_information),
                infoRows = rows,
                modifier = Modifier.fillMaxWidth(),
                subtitle = stringResource(R.string.deposit_information_warning),
            )
        }

        detail?.virtualAccount?.let {
            renderNoticeSection(it)
        }

        // The spacer sits inside the let, so the 10dp gap appears only when the panel is shown.
        detail?.recommendGroupItemViewModel?.let { item ->
            Spacer(
                modifier = Modifier.height(10.dp)
            )

            PanelContent(item = item)
        }

        // The delivery section is expanded only when a recommendation panel is also present.
        // Without one, it is passed expanded = false.
        detail?.orderDeliveryInformation?.let { info ->

            val recommendItemExist = detail?.recommendGroupItemViewModel != null
            // A change-address button is built only for a changeable address, with the click bound
            // to the info's clickChangeAddress. Otherwise null is passed as the button.
            val headerButton = if (info.isChangeableAddress) {
                InfoHeaderButton(
                    label = stringResource(R.string.title_change_address),
                    onClick = info::clickChangeAddress
                )
            } else {
                null
            }

            UnitInfo(
                unitTitle = stringResource(R.string.id_163_DeliveryInfo),
                infoRows = info.infoRows,
                modifier = Modifier.fillMaxWidth(),
                expanded = recommendItemExist,
                button = headerButton,
            )
        }
    }
}

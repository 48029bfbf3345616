package kr.zalnobex.me.idus.presentation.order.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import order.detail.delivery.InfoRow
import order.detail.delivery.InfoRowList
import order.detail.delivery.SectionHeader

@Composable
fun OrderInfoUnit(
    unitTitle: String,
    infoRows: List<InfoRow>,
    modifier: Modifier,
    subtitle: String? = null,
    isVisible: Boolean = false,
    isEnabled: Boolean = true
) {
    // isVisible is passed positionally, so it must stay the section's fourth parameter (its
    // divider band); isEnabled keeps the section's padding. The rows render inside the unit in list
    // order.
    SectionHeader(title = unitTitle, modifier = modifier, subtitle = subtitle, isVisible, showPadding = isEnabled) {
        InfoRowList(infoRows = infoRows)
    }
}

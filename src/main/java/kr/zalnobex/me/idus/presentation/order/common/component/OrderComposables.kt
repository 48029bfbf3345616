package kr.zalnobex.me.idus.presentation.order.common.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kr.zalnobex.me.idus.presentation.order.common.component.information.InfoRow
import kr.zalnobex.me.idus.presentation.order.common.component.information.InfoRowList
import kr.zalnobex.me.idus.presentation.order.common.component.information.InfoUnit

@Composable
fun OrderInfoUnit(
    unitTitle: String,
    infoRows: List<InfoRow>,
    modifier: Modifier,
    subtitle: String? = null,
    isVisible: Boolean = false,
    isEnabled: Boolean = true
) {
    // isVisible is passed positionally, so it must stay InfoUnit's fourth parameter. The rows
    // render inside the unit in list order.
    InfoUnit(title = unitTitle, modifier = modifier, subtitle = subtitle, isVisible, isEnabled = isEnabled) {
        InfoRowList(infoRows = infoRows)
    }
}

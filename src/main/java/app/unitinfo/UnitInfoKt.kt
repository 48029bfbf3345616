/*
 * Composable that shows a section header titled with unitTitle and, as its body, the list of info
 * rows.
 */
package app.unitinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import order.detail.delivery.InfoHeaderButton
import order.detail.delivery.InfoRow
import order.detail.delivery.InfoRowList
import order.detail.delivery.SectionHeader

/**
 * 단위 제목과 정보 행 목록을 섹션 헤더로 표시
 */
@Composable
fun UnitInfo(
    unitTitle: String,
    infoRows: List<InfoRow>,
    modifier: Modifier,
    subtitle: String? = null,
    expanded: Boolean = false,
    enabled: Boolean = true,
    button: InfoHeaderButton? = null
) {
    // Here expanded turns on the header's divider and enabled turns on its padding, while
    // subtitle, button and modifier are passed on unchanged.
    SectionHeader(
        title = unitTitle,
        modifier = modifier,
        subtitle = subtitle,
        showDivider = expanded,
        showPadding = enabled,
        button = button
    ) {
        InfoRowList(infoRows = infoRows)
    }
}

package inforows

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import order.detail.delivery.InfoHeaderButton
import order.detail.delivery.InfoRow
import order.detail.delivery.InfoRowList
import order.detail.delivery.SectionHeader

/**
 * A titled section of info rows (PaymentInfoContent): the header (SectionHeader) and its rows (InfoRowList). A section
 * that does not start expanded shows a header button that opens and closes its rows.
 */
@Composable
fun InfoHeaderRows(
    headerText: String,
    rows: List<InfoRow>,
    modifier: Modifier = Modifier,
    isExpanded: Boolean = false,
    showDivider: Boolean = true
) {
    var expanded by rememberSaveable { mutableStateOf(isExpanded) }
    SectionHeader(
        title = headerText,
        modifier = modifier,
        subtitle = null,
        showDivider = showDivider,
        showPadding = true,
        button = if (isExpanded) null else InfoHeaderButton(if (expanded) "-" else "+") { expanded = !expanded }
    ) {
        if (expanded) InfoRowList(infoRows = rows, modifier = Modifier.padding(16.dp))
    }
}

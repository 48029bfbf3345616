package app.compose3

import androidx.compose.runtime.Composable
import kr.zalnobex.me.idus.presentation.common.compose.theme.AppTheme
import kr.zalnobex.me.idus.presentation.gift.detail.sent.compose.PrilaRenHeader

/**
 * The compose part of the sent gift's order list row: the gift's receive-status header
 * ([DescriptionItem.badge], the only part of the item that the row's binding does not show), in
 * the app theme; nothing without a header.
 */
@Composable
fun switch(item: DescriptionItem) {
    AppTheme {
        item.badge?.let { PrilaRenHeader(viewModel = it) }
    }
}

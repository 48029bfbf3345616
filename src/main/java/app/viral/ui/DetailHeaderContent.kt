/*
 * Renders a detail entry as a list header, passing the entry itself to onDetailClick on product
 * clicks and to onDetailLoad on favorite clicks.
 */
package app.viral.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import viralmodel.ViralEntry

@Composable
fun LazyItemScope.DetailHeaderContent(
        detail: ViralEntry,
        onDetailClick: (Any?) -> Any?,
        onDetailLoad: (Any?) -> Any?
) {
    DetailHeader(
        entry = detail,
        onProductClick = { onDetailClick(detail) },
        onFavoriteClick = { onDetailLoad(detail) }
    )
}

package searchresult2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import resultevent.SearchResultEvent

/**
 * The search result header that the screen draws into its compose view for [SearchResultEvent.ShowHeader], with
 * [isCategorySearch] of the shared search state and [onProductClick] opening a product's detail.
 * ShowHeader carries no fields and nothing posts it in any version, so there is nothing to show yet: the header is
 * an empty node.
 */
@Composable
fun SearchResultHeader(
    isCategorySearch: Boolean,
    event: SearchResultEvent.ShowHeader,
    onProductClick: (String) -> Unit
) {
    Box {}
}

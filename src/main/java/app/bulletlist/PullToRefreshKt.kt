/*
 * Wraps content in a pull-to-refresh box that calls onRefresh when pulled and shows the custom
 * indicator while refreshing is true.
 */
package app.bulletlist

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefresh(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    // The same remembered state goes to the box and to the indicator, so the indicator follows the
    // pull distance the box tracks.
    val refreshState = rememberPullToRefreshState()
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        state = refreshState,
        indicator = { PullRefreshContent(refreshState, refreshing) },
        content = content,
    )
}

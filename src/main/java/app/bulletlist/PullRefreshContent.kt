/*
 * Draws the pull-to-refresh indicator pinned to the top center of its box, with a white container
 * and the point color for the spinner.
 */
package app.bulletlist

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import kr.zalnobex.me.idus.R

/**
 * BoxScope is needed for align; the opt-in covers the experimental Material 3 pull-to-refresh API.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxScope.PullRefreshContent(state: PullToRefreshState, refreshing: Boolean) {
    PullToRefreshDefaults.Indicator(
        state = state,
        isRefreshing = refreshing,
        modifier = Modifier.align(Alignment.TopCenter),
        containerColor = colorResource(R.color.white),
        color = colorResource(R.color.point_color01),
    )
}

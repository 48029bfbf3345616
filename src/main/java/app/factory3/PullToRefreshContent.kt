/*
 * Wraps the Material 3 pull-to-refresh indicator in a lambda meant for a Box, pinned to the top
 * center, with point_color01 for the spinner and white for its container.
 */
package app.factory3

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import kr.zalnobex.me.idus.R

/**
 * The caller owns both states; refreshing is read inside the lambda, so a change to it recomposes
 * the indicator and shows or hides the spinner.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal fun PullToRefreshContent(
    indicator : PullToRefreshState,
    refreshing : State<Boolean>
): @Composable BoxScope.() -> Unit = {
    PullToRefreshDefaults.Indicator(
        state = indicator,
        isRefreshing = refreshing.value,
        modifier = Modifier.align(Alignment.TopCenter),
        color = colorResource(R.color.point_color01),
        containerColor = colorResource(R.color.white)
    )
}

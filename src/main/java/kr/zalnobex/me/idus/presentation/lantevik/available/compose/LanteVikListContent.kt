package kr.zalnobex.me.idus.presentation.lantevik.available.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import app.trial.campaign.RecruitingItem
import app.trial.campaign.lanteVikListContent

/**
 * The body of the available campaigns' pull-to-refresh box, as app.trial.campaign.lanteVikListContent
 * (its compiled form) draws it: the first-load indicator, the empty state with its button
 * ([onItemClicked]), or the sort chip (the campaign count [displayType], the sort label [backTitle],
 * tapped: [onBackClicked]) over the two-column grid of campaign cards, with the loading box at the
 * end while a next page loads ([onReachPageEnd]).
 */
@Composable
internal fun BoxScope.LanteVikListContent(
    items: List<Any>,
    backTitle: String,
    displayType: Int,
    isRefreshing: Boolean,
    onReachPageEnd: Boolean,
    lazyGridState: LazyGridState,
    onItemClicked: () -> Unit,
    onBackClicked: () -> Unit,
) {
    lanteVikListContent(
        isRefreshing = isRefreshing,
        items = items.filterIsInstance<RecruitingItem>(),
        hasMore = onReachPageEnd,
        itemCount = displayType,
        onRefresh = onItemClicked,
        title = backTitle,
        onLoadMore = onBackClicked,
        gridState = lazyGridState,
    )(this)
}

/*
 * Shows trial activity as a tab row built from tabs and selectedTab, then either an empty-state
 * message or a paged lazy list of trial cards, with a progress indicator laid over them while
 * refreshing. The caller owns all state and passes it in; this composable only reports paging
 * through onLoadMore and jumps to the top when scrollIndex changes.
 */
package kr.zalnobex.me.idus.presentation.lantevik.myactivity.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.event3.BaseEventViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.compose.util.InfiniteListHandler
import app.ui.placeholder.ImageTextItem
import app.bulletlist.LoadingIndicators
import campaign.ui.MyActivityTabRow as MyActivityScreenContainer
import campaign.ui.OrderButtonViewModel as ComposeLanteVikCompactModel
import campaign.ui.renderItem
import trialfilter.TrialFilterOption as ComposeTabItemModel2

@Composable
internal fun BoxScope.MyTrialActivityListContent(
    isRefreshing: Boolean,
    tabs: List<ComposeTabItemModel2>,
    selectedTab: BaseEventViewModel,
    trials: List<ComposeLanteVikCompactModel>,
    isLoading: Boolean,
    hasMore: Boolean,
    onLoadMore: () -> Unit,
    scrollIndex: Int,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        MyActivityScreenContainer(
            tabs = tabs,
            viewModel = selectedTab,
        )

        // The empty message shows only when there are no trials and no load is running; an empty
        // list during a load falls through to an empty LazyColumn instead.
        if (trials.isEmpty() && !isLoading) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
                contentAlignment = Alignment.Center,
            ) {
                ImageTextItem(
                    subtitle = stringResource(R.string.trial_campaign_my_activity_empty),
                    content = {
                        FilterItem2(selectedTab)
                    },
                )
            }
            // Returning here skips the list setup below, so the list state is remembered only
            // while the list branch is composed, and it starts fresh after an empty phase.
            return@Column
        }

        val listState = rememberLazyListState()

        // The paging handler is composed only while hasMore is true, so onLoadMore stops being
        // wired to the list once the last page is reached.
        if (hasMore) {
            InfiniteListHandler(listState, onLoadMore = onLoadMore)
        }

        // Keyed on scrollIndex, so the effect reruns whenever that value changes; any positive
        // value, such as 3, scrolls to item 0, not item 3, and 0 or less does nothing.
        LaunchedEffect(scrollIndex) {
            if (scrollIndex > 0) {
                listState.scrollToItem(0)
            }
        }

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.gray_f5)),
            state = listState,
            contentPadding = PaddingValues(
                start = 16.dp,
                top = 16.dp,
                end = 16.dp,
                bottom = 40.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {

            items(
                items = trials,
                key = { model -> model.campaignId },
                contentType = { MyTrialListContentType.TRIAL_CARD },
            ) { item ->
                renderItem(
                    itemViewModel = item,
                )
            }
        }
    }

    // Drawn after the Column in the same BoxScope, so the indicator sits on top of the tab row and
    // list instead of replacing them.
    if (isRefreshing) {
        LoadingIndicators.ProgressIndicator()
    }
}

/*
 * Lists available trial campaigns in a pull-to-refresh grid with an optional sort sheet.
 * AvailableTrialScreen collects the view model's state flows and passes the values and callbacks
 * to the stateless AvailableTrialScreenContent. That composable owns the grid scroll state. It
 * scrolls to the top when updateViewType becomes positive and asks for more items when the last
 * item sits fully in view. Sort choices and the sheet's dismissal go back to the view model.
 */
package kr.zalnobex.me.idus.presentation.lantevik.available.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import availabletrial.AvailableTrialViewModel
import color.Background
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikSortType
import app.bulletlist.PullToRefresh as PullToRefreshContainer
import sort.SortTypeGroup
import sort.TrialSortBottomSheet

@Composable
fun AvailableTrialScreen(
    viewModel: AvailableTrialViewModel,
    modifier: Modifier = Modifier,
) {
    // Each collectAsState recomposes this screen when its flow emits a new value.
    val trialSortOptions by viewModel.sortOptions.collectAsState()
    val trialList by viewModel.displayItems.collectAsState()
    val updateViewType by viewModel.updateViewType.collectAsState()
    val backTitle by viewModel.backTitle.collectAsState()
    val isSortVisible by viewModel.isSortVisible.collectAsState()
    val isRefreshing by viewModel.isRefreshing.collectAsState()
    val onReachPageEnd by viewModel.onReachPageEnd.collectAsState()
    val displayType by viewModel.displayType.collectAsState()

    AvailableTrialScreenContent(
        items = trialList,
        displayType = displayType,
        backTitle = backTitle,
        onReachPageEnd = onReachPageEnd,
        isRefreshing = isRefreshing,
        updateViewType = updateViewType,
        onBackClicked = { viewModel.onBack() },
        onLoadMore = { viewModel.onLoadMore() },
        onRefresh = { viewModel.onRefresh() },
        onItemClicked = { viewModel.onItemClick() },
        modifier = modifier
    )

    if (isSortVisible) {
        // Recomputed only when the options list changes. A value matching no enum name falls back
        // to END_DATE_ASC, so "FOO" maps to END_DATE_ASC. Null text becomes "", and a null
        // selected counts as unselected.
        val sortType = remember(trialSortOptions) {
            trialSortOptions.map {
                SortTypeGroup(
                    sortType = LanteVikSortType.values().find { type -> type.name == it.value }
                        ?: LanteVikSortType.END_DATE_ASC,
                    title = it.text ?: "",
                    selected = it.selected == true
                )
            }
        }
        // Dismissal is reported only after the hide animation ends, through onSortDismiss.
        TrialSortBottomSheet(
            title = stringResource(id = R.string.sort),
            items = sortType,
            onItemClicked = { sort ->
                viewModel.onSortSelected(sort)
            },
            onSheetHideAnimationDone = {
                viewModel.onSortDismiss()
            }
        )
    }
}

@Composable
fun AvailableTrialScreenContent(
    items: List<Any>,
    displayType: Int,
    backTitle: String,
    onReachPageEnd: Boolean,
    isRefreshing: Boolean,
    updateViewType: Int,
    onBackClicked: () -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    onItemClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    val lazyGridState = rememberLazyGridState()

    // Restarts whenever updateViewType changes. A change to 0 or below does nothing, while a
    // change from 0 to 1 scrolls to item 0.
    LaunchedEffect(key1 = updateViewType) {
        if (updateViewType > 0) {
            lazyGridState.animateScrollToItem(0)
        }
    }

    // True only when the last visible item is the grid's last item and its bottom edge meets the
    // viewport end. For example, with 20 items the last one has index 19, and offset 900 plus
    // height 100 must equal a viewport end of 1000. An empty grid has no visible items and gives
    // false.
    val reachedBottom: Boolean by remember {
        derivedStateOf {
            lazyGridState.layoutInfo.visibleItemsInfo.lastOrNull()?.let { listItem ->
                listItem.index == lazyGridState.layoutInfo.totalItemsCount - 1 &&
                    listItem.offset.y + listItem.size.height == lazyGridState.layoutInfo.viewportEndOffset
            } ?: false
        }
    }

    // Keyed on the boolean, so onLoadMore fires once per arrival at the bottom rather than on
    // every frame. Scrolling away and back fires it again.
    LaunchedEffect(key1 = reachedBottom) {
        if (reachedBottom) {
            onLoadMore()
        }
    }

    // isRefreshing drives both the pull indicator and the list content.
    PullToRefreshContainer(
        refreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = modifier
            .fillMaxSize()
            .background(Background),
        content = {
            LanteVikListContent(
                items = items,
                backTitle = backTitle,
                displayType = displayType,
                isRefreshing = isRefreshing,
                onReachPageEnd = onReachPageEnd,
                lazyGridState = lazyGridState,
                onItemClicked = { onItemClicked() },
                onBackClicked = { onBackClicked() }
            )
        }
    )
}

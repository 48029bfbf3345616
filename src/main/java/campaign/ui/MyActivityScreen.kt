/*
 * Renders the trial "my activity" screen from a TrialActivityViewModel. MyActivityRoute collects
 * the view model's state flows and passes plain values and method references to MyActivityContent,
 * which chooses between a guest prompt, a progress indicator and a pull-to-refresh list.
 * MyActivityTab and MyActivityTabRow draw a horizontal row of pill-shaped filter tabs. A tap does
 * not change selection locally but sends a FilterState.Message2 carrying the tab's value to the
 * view model's onEntityUpdated, so highlighting follows the selected flags in the tab data. State
 * flows one way from the view model into the composables, and user actions return only through
 * view model calls.
 */
package campaign.ui

import app.event3.BaseEventViewModel as ActionHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bulletlist.LoadingIndicators.ProgressIndicator
import app.bulletlist.PullToRefresh as PullRefreshBox
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.lantevik.myactivity.compose.MyTrialActivityListContent
import lantevik.myactivity.viewmodel.TrialActivityViewModel
import app.ui.placeholder.ImageTextItem
import theme.LocalAppTypography
import textstyle.resolveTextStyle
import app.debug.filter.FilterState
import trialfilter.TrialFilterOption as TrialActivityTabData
import campaign.ui.OrderButtonViewModel as TrialActivityData

@Composable
fun MyActivityRoute(
    viewModel: TrialActivityViewModel,
    modifier: Modifier = Modifier
) {
    // Each collectAsState subscribes to one flow and recomposes this route whenever it emits. The
    // local names differ from the flow names, so follow the mapping here rather than the names
    // when tracing a value into MyActivityContent.
    val isEnabled by viewModel.enabled.collectAsState()
    val items by viewModel.items.collectAsState()
    val filterList by viewModel.filterList.collectAsState()
    val isLoading by viewModel.visible.collectAsState()
    val isRefreshing by viewModel.loading.collectAsState()
    val hasMore by viewModel.complete.collectAsState()
    val selectedTab by viewModel.pageCount.collectAsState()
    val isInitialLoading by viewModel.refreshing.collectAsState()

    // filterIsInstance keeps only elements of the requested type and drops the rest. The
    // filterList flow therefore supplies the tab data and the items flow supplies the activity
    // rows. An empty or differently typed list yields an empty argument rather than an error.
    MyActivityContent(
        isEnabled = isEnabled,
        items = filterList.filterIsInstance<TrialActivityTabData>(),
        filterList = items.filterIsInstance<TrialActivityData>(),
        visible = isLoading,
        isLoading = isRefreshing,
        complete = hasMore,
        pageCount = selectedTab,
        isRefreshing = isInitialLoading,
        onLoadMore = viewModel::getMyTrialActivities,
        onReset = viewModel::reset,
        viewModel = viewModel,
        modifier = modifier
    )
}

@Composable
fun MyActivityContent(
    isEnabled: Boolean,
    items: List<TrialActivityTabData>,
    filterList: List<TrialActivityData>,
    visible: Boolean,
    isLoading: Boolean,
    complete: Boolean,
    pageCount: Int,
    isRefreshing: Boolean,
    onLoadMore: () -> Unit,
    onReset: () -> Unit,
    viewModel: ActionHandler,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(Color.White)
    ) {

        // When not enabled, only the guest prompt is shown, and none of the loading or list
        // parameters are read on this branch.
        if (!isEnabled) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                ImageTextItem(
                    title = stringResource(R.string.trial_campaign_my_activity_guest_title),
                    subtitle = stringResource(R.string.trial_campaign_my_activity_guest_description),
                ) {
                    GuestLoginButton(viewModel)
                }
            }
        } else {
            // While visible is true, the progress indicator replaces the whole list, so
            // pull-to-refresh is not available until it turns false.
            if (visible){
                ProgressIndicator()
            } else {
                // Pulling down calls onReset, which the route binds to viewModel.reset. The
                // spinner is driven by isRefreshing, which the route fills from the view model's
                // refreshing flow.
                PullRefreshBox(
                    refreshing = isRefreshing,
                    onRefresh = onReset,
                    modifier = Modifier.fillMaxSize(),
                ) {
                    // The list receives the view model itself as selectedTab and pageCount as its
                    // scroll index. onLoadMore is viewModel.getMyTrialActivities as bound by the
                    // route.
                    MyTrialActivityListContent(
                        tabs = items,
                        trials = filterList,
                        selectedTab = viewModel,
                        isLoading = isLoading,
                        isRefreshing = isRefreshing,
                        hasMore = complete,
                        onLoadMore = onLoadMore,
                        scrollIndex = pageCount,
                    )
                }
            }
        }
    }
}

@Composable
fun MyActivityTab(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val typography = LocalAppTypography.current
    // A selected tab uses a dark gray fill with white text and the tabSelected style, and an
    // unselected tab uses a light gray fill with dark gray text. All three choices switch together
    // on isSelected.
    val backgroundColor = if (isSelected) colorResource(R.color.gray_333) else colorResource(R.color.gray_f5)
    val textColor = if (isSelected) Color.White else colorResource(R.color.gray_333)
    val textStyle = if (isSelected) {
        resolveTextStyle(typography.tabSelected)
    } else {
        resolveTextStyle(typography.tabUnselected)
    }

    Box(
        modifier = modifier
            .height(36.dp)
            .background(backgroundColor, RoundedCornerShape(18.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            color = textColor,
            style = textStyle,
        )
    }
}

@Composable
fun MyActivityTabRow(
    tabs: List<TrialActivityTabData>,
    viewModel: ActionHandler,
    modifier: Modifier = Modifier,
) {
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // A click only notifies the view model with tab.value. The highlight changes when the tab
        // list passed in next carries updated selected flags.
        items(tabs) { tab ->
            MyActivityTab(
                text = tab.label,
                isSelected = tab.selected,
                onClick = { viewModel.onEntityUpdated(FilterState.Message2(tab.value)) },
            )
        }
    }
}

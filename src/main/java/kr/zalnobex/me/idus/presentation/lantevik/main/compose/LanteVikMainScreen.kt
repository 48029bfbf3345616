/*
 * Shows a tab row above a horizontal pager and keeps both in step with a tab value held by the
 * caller. A tap calls onSelectTab, and when the caller passes the new currentTab back, an effect
 * scrolls the pager to it. A swipe goes the other way: a collector on the pager's current page
 * reports each new page through onSelectTab. Each page runs under the lifecycle owner given for
 * its tab, or under the surrounding owner when the map has no entry.
 */
package kr.zalnobex.me.idus.presentation.lantevik.main.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.LifecycleOwner
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.lantevik.main.model.LanteVikMainTab
import theme.LocalAppColors

/**
 * The order of these entries sets both the tab order and the page index, and their count sets the
 * page count.
 */
val tabEntries = LanteVikMainTab.entries

@Composable
fun LanteVikMainScreen(
    currentTab: LanteVikMainTab,
    onSelectTab: (LanteVikMainTab) -> Unit,
    tabLifecycleOwners: Map<LanteVikMainTab, LifecycleOwner>,
    lanteVikContent: @Composable () -> Unit,
    myLanteVikContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    val appColors = LocalAppColors.current

    // Page indexes match LanteVikMainTab ordinals, so reordering the enum reorders both the
    // tabs and the pages.
    val pagerState = rememberPagerState(
        initialPage = currentTab.ordinal,
        pageCount = { tabEntries.size },
    )

    // Moves the pager when the selected tab changes from outside
    LaunchedEffect(currentTab) {
        // This check skips the animation when the change came from a swipe, because the pager is
        // already on that page.
        if (pagerState.currentPage != currentTab.ordinal) {
            pagerState.animateScrollToPage(currentTab.ordinal)
        }
    }

    // Reports the page the pager settles on as the selected tab
    LaunchedEffect(Unit) {
        // snapshotFlow emits the starting page once and then only when the page changes, so
        // onSelectTab is also called once with the initial tab.
        snapshotFlow { pagerState.currentPage }.collect { tabIndex ->
            onSelectTab(tabEntries[tabIndex])
        }
    }

    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
    ) {
        // The highlighted tab, the indicator and the title colours follow pagerState.currentPage
        // rather than currentTab. That way they move with a swipe even before the caller updates
        // the tab.
        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier.fillMaxWidth(),
            containerColor = colorResource(R.color.white),
            contentColor = colorResource(R.color.gray_333),
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    modifier = Modifier.tabIndicatorOffset(tabPositions[pagerState.currentPage]),
                )
            },
            divider = { HorizontalDivider() },
            tabs = {
                tabEntries.forEach { tabItem ->
                    Tab(
                        selected = pagerState.currentPage == tabItem.ordinal,
                        onClick = { onSelectTab(tabItem) },
                        text = {
                            Text(
                                text = stringResource(tabItem.titleRes),
                                color = if (pagerState.currentPage == tabItem.ordinal) colorResource(R.color.gray_333) else colorResource(R.color.gray_acacac),
                            )
                        },
                    )
                }
            },
        )

        // A page with no entry in tabLifecycleOwners inherits the screen's lifecycle owner, so it
        // is not paused separately from the rest of the screen.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            pageContent = { page ->
                val pageTab = tabEntries[page]
                val lifecycleOwner = tabLifecycleOwners[pageTab] ?: LocalLifecycleOwner.current
                CompositionLocalProvider(LocalLifecycleOwner provides lifecycleOwner) {
                    // Page 0 shows lanteVikContent and every other page shows
                    // myLanteVikContent, so this relies on the tab entries being declared in
                    // that order.
                    if (page == 0) lanteVikContent() else myLanteVikContent()
                }
            },
        )
    }
}

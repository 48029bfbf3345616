package app.presentation.lantevik

import androidx.compose.runtime.Composable
import app.pager.PagerContentScope
import app.pager.PagerController
import com.google.android.material.tabs.TabItem
import app.tabs.TabState
import kr.zalnobex.me.idus.presentation.lantevik.main.compose.lanteVikMainTabs
import kr.zalnobex.me.idus.presentation.lantevik.main.model.LanteVikMainTab

/**
 * Builds the pager page body; the page index is used directly as an index into
 * lanteVikMainTabs, so it must stay within that list's range.
 */
internal fun lanteVikPagerContent(
    tabStates: Map<LanteVikMainTab, TabState>,
    lanteVikContent: @Composable () -> Unit,
    myLanteVikContent: @Composable () -> Unit,
    pagerState: PagerController
): @Composable PagerContentScope.(Int) -> Unit = { page ->
    val tab = lanteVikMainTabs[page]
    val state = tabStates[tab]
    if (state != null) {
        // The header is marked active only for the page the pager currently shows.
        val tabPage = pagerState.currentPage == page
        TabItem(state, tabPage)
    }
    when (tab) {
        LanteVikMainTab.TRIAL_CAMPAIGN -> {
            lanteVikContent()
        }
        LanteVikMainTab.MY_TRIAL_CAMPAIGN -> {
            myLanteVikContent()
        }
    }
}

/*
 * Handles selection changes on the tab strip. Selecting a tab moves the pager to that page, stores
 * the position and tab kind in the view model, shows the write button only for PROFILE and FEED,
 * and restyles the tab as active. Unselecting restyles the tab as inactive, and reselecting does
 * nothing.
 */
package dratevia

import com.google.android.material.tabs.TabLayout
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs

class TabSelectedListener(
    val activity: ArtistMainActivity
) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab) {
        activity.apply {
            updateTabState(
                tab,
                false,
                shouldShowLoyaltyIcon(visibleTabs.getOrNull(tab.position) == ArtistMainTabs.LOYALTY)
            )
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        activity.apply {
            binding.pager.currentItem = tab.position

            viewModel.tabData.selectedTabPositionToastVisibility.set(tab.position)
            // A position outside visibleTabs falls back to PROFILE here, but the check below sees
            // null for that position and hides the write button.
            viewModel.tabData.currentTab.set(visibleTabs.getOrNull(tab.position) ?: ArtistMainTabs.PROFILE)

            if (visibleTabs.getOrNull(tab.position) == ArtistMainTabs.PROFILE || visibleTabs.getOrNull(
                    tab.position
                ) == ArtistMainTabs.FEED
            ) {
                viewModel.tabData.writeFabVisible.set(true)
            } else {
                viewModel.tabData.writeFabVisible.set(false)
            }

            // This restyles the tab after the view-model updates, using the same loyalty test that
            // onTabUnselected uses.
            updateTabState(
                tab,
                true,
                shouldShowLoyaltyIcon(visibleTabs.getOrNull(tab.position) == ArtistMainTabs.LOYALTY)
            )
        }
    }

}

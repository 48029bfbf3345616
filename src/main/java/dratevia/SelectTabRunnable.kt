/*
 * Runnable that selects the tab at tabIndex and then restyles each visible tab that exists,
 * marking only tabIndex as selected and passing the LOYALTY match through shouldShowLoyaltyIcon.
 */
package dratevia

import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs

class SelectTabRunnable(
    val activity: ArtistMainActivity,
    val tabIndex: Int
) : Runnable {
    override fun run() {
        activity.apply {
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(tabIndex))
            visibleTabs.forEachIndexed { index, tab ->
                binding.tabLayout.getTabAt(index)?.let { tabItem ->
                    updateTabState(
                        tabItem,
                        index == tabIndex,
                        shouldShowLoyaltyIcon(tab == ArtistMainTabs.LOYALTY)
                    )
                }
            }
        }
    }
}

package dratevia

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity

class TabsPagerAdapter(
    val activity: ArtistMainActivity,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {
    /**
     * The page count follows visibleTabs, so tab and page positions must stay in the same order.
     */
    override fun getCount(): Int = activity.visibleTabs.size
}

package dratevia

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.g0_2
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity

class TabsPagerAdapter(
    val activity: ArtistMainActivity,
    fragmentManager: FragmentManager
) : g0_2(fragmentManager) {
    /**
     * The page count follows visibleTabs, so tab and page positions must stay in the same order.
     */
    override fun getCount(): Int = activity.visibleTabs.size
}

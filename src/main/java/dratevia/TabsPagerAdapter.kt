package dratevia

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.dialog2.ArtistFragment
import app.fragment.lazy.ArtistProductFragment
import app.lanbetec.LanbeTecFragment
import artistprofile.ArtistProfileFragment
import kr.zalnobex.me.idus.presentation.artist.loyalty.view.ArtistLoyaltyFragment
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs

class TabsPagerAdapter(
    val activity: ArtistMainActivity,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {
    /**
     * The page count follows visibleTabs, so tab and page positions must stay in the same order.
     */
    override fun getCount(): Int = activity.visibleTabs.size

    /**
     * The page of the tab at [position] of visibleTabs: the tab fragments the artist main screen's generated subcomponent
     * injects, each given the artist's uuid under the argument key it reads (the review page reads it from its host).
     */
    override fun getItem(position: Int): Fragment {
        val artistUuid = activity.artistUuid
        return when (activity.visibleTabs[position]) {
            ArtistMainTabs.PROFILE -> ArtistProfileFragment().apply { arguments = bundleOf("artistId" to artistUuid) }
            ArtistMainTabs.FEED -> ArtistFragment().apply { arguments = bundleOf("id" to artistUuid) }
            ArtistMainTabs.PRODUCT -> ArtistProductFragment().apply { arguments = bundleOf(ArtistProductFragment.ARG_KEY_ARTIST_UUID to artistUuid) }
            ArtistMainTabs.REVIEW -> LanbeTecFragment()
            ArtistMainTabs.LOYALTY -> ArtistLoyaltyFragment().apply { arguments = bundleOf("artistUuid" to artistUuid) }
        }
    }
}

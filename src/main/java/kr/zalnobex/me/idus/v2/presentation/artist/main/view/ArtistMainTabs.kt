/*
 * Lists the artist page tabs in display order, each with its title resource, position and fragment
 * class.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.main.view

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.artist.product.view.ArtistProductFragment
import kr.zalnobex.me.idus.v2.presentation.artist.profile.view.ArtistProfileFragment
import kr.zalnobex.me.idus.v2.presentation.artist.reivew.view.LanbeTecListFragment
import kr.zalnobex.me.idus.v2.presentation.artist.story.view.PrineLorFragment

/**
 * tabIndex matches each constant's ordinal, 0 to 3. The activity adds tabs in declaration order,
 * so reordering constants changes the tab order, and tabIndex must then be changed to match.
 */
enum class ArtistMainTabs(
    @StringRes val titleResId: Int,
    val tabIndex: Int,
    val fragmentClass: Class<out Fragment>
) {
    PROFILE(R.string.idCl_ArtistInfoTitle2, 0, ArtistProfileFragment::class.java),
    STORY(R.string.feed, 1, PrineLorFragment::class.java),
    PRODUCT(R.string.idCl_ArtistInfoTitle3, 2, ArtistProductFragment::class.java),
    REVIEW(R.string.idCl_ArtistInfoTitle4, 3, LanbeTecListFragment::class.java);

    companion object
}

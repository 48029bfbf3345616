/*
 * Lists the artist home tabs in their enum order, each carrying the string resource shown as its
 * title.
 */
package kr.zalnobex.me.idus.presentation.artist.main.view

import kr.zalnobex.me.idus.R

enum class ArtistMainTabs(val titleResId: Int) {
    PROFILE(R.string.idCl_ArtistInfoTitle2),
    FEED(R.string.feed),
    PRODUCT(R.string.idCl_ArtistInfoTitle3),
    REVIEW(R.string.idCl_ArtistInfoTitle4),
    LOYALTY(R.string.idCl_ArtistInfoTitle5);

    companion object
}

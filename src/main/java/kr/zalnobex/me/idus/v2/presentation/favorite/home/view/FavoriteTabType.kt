/*
 * Lists the favorites tabs, each with its title text and the fragment class for its page; the
 * declaration order is the pager's page order.
 */
package kr.zalnobex.me.idus.v2.presentation.favorite.home.view

import androidx.fragment.app.Fragment
import kr.zalnobex.me.idus.v2.presentation.favorite.content.artist.view.FollowArtistFragment
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteProductFragment

enum class FavoriteTabType(
    val tabTitle: String,
    val fragmentClass: Class<out Fragment>
) {
    FAVORITE_PRODUCT("찜한 작품", FavoriteProductFragment::class.java),
    FAVORITE_ARTIST("팔로우하는 작가", FollowArtistFragment::class.java)
}

/*
 * Pairs each tab of the favorite home screen with the title it shows and the Fragment class that
 * fills it.
 */
package kr.zalnobex.me.idus.presentation.favorite.home.view

import androidx.fragment.app.Fragment
import favorite.product.list2.FavoriteProductFragment
import app.follow.artist.FollowArtistFragment

/**
 * Each tab's title is a fixed Korean string, and its Fragment is named as a class, not as a made
 * instance.
 */
enum class FavoriteTabType(
    val tabTitle: String,
    val fragmentClass: Class<out Fragment>
) {
    FAVORITE_PRODUCT(
        tabTitle = "찜한 작품",
        fragmentClass = FavoriteProductFragment::class.java
    ),
    FAVORITE_ARTIST(
        tabTitle = "팔로우하는 작가",
        fragmentClass = FollowArtistFragment::class.java
    )
}

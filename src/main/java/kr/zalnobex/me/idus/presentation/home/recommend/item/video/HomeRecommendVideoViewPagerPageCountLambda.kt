/*
 * Returns a page count equal to the number of video items, read fresh on each call.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.video

import ui.home.recommend.HomeRecommendVideoItemViewModel as HomeRecommendVideoItemData

internal class HomeRecommendVideoViewPagerPageCountLambda(
    val items: List<HomeRecommendVideoItemData>
) : () -> Int {

    override fun invoke(): Int {
        return items.size
    }
}

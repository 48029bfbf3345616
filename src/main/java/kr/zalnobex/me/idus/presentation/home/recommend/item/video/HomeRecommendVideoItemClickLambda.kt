/*
 * Click handler for one recommended video: it builds a VideoItemClick event and sends it through
 * the item's eventNotifier.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.item.video

import kv.HomeRecommendEvent
import app.media3.VideoItemViewModel as ProductVideo
import ui.home.recommend.HomeRecommendVideoItemViewModel as HomeRecommendVideoItemData

internal class HomeRecommendVideoItemClickLambda(
    val item: HomeRecommendVideoItemData,
    val product: ProductVideo
) : () -> Unit {

    override fun invoke() {
        // The event carries, in this order, the item's position within its home unit, its own
        // index, the product id as a string and the recommendation id.
        val event = HomeRecommendEvent.VideoItemClick(item.indexByHomeUnit, item.index, product.id.toString(), item.recommendId)
        item.eventNotifier.onEntityUpdated(event)
    }
}

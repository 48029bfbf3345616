package kr.zalnobex.me.idus.presentation.home.recommend.item.video

import kv.HomeRecommendEvent
import productdata.ProductVideo
import videodata.HomeRecommendVideoItemData

/**
 * Click handler that reports which video item in which group was tapped.
 */
internal class HomeRecommendVideoItemClickLambda(
    val item: HomeRecommendVideoItemData,
    val product: ProductVideo
) : () -> Unit {

    override fun invoke() {
        // The indices come from the item data and the video id from the product, so they must
        // describe the same entry.
        val event = HomeRecommendEvent.VideoItemClick(item.groupIndex, item.itemIndex, product.videoId, item.productUuid)
        item.eventHandler.onEvent(event)
    }
}

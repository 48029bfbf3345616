package app.handler

import app.bus.event.ProductStatsUpdateEvent
import app.feed.home.HomeFeedViewModel
import app.feed.home.data
import app.feed.home.likeState

/**
 * Home list handler of a product's changed wish state ([kind] is the shrinker's case number, 10):
 * every shown product with that uuid takes the new state.
 */
class FeedEventHandler(private val kind: Int, private val viewModel: HomeFeedViewModel) : (ProductStatsUpdateEvent) -> Unit {
    override fun invoke(event: ProductStatsUpdateEvent) {
        viewModel.templates.forEach { section ->
            section.data()?.items?.forEach { item ->
                if (item.productUuid == event.productUuid) item.likeState().set(event.isFavorite)
            }
        }
    }
}

package app.feed.home

import app.bus.event.ProductStatsUpdateEvent
import app.util.Result2
import functions.Callback
import jt0.BaseItem
import sale.bus.EventBus

/**
 * Answer of a home list wish request for [item], whose heart was already flipped from [wasLiked]:
 * on success the new state is posted so other lists showing the product follow; on failure the
 * heart goes back to [wasLiked] and the error is shown.
 */
class MultiCaseCallback(
    private val item: BaseItem,
    private val wasLiked: Boolean,
    private val viewModel: HomeFeedViewModel
) : Callback {
    override fun invoke(result: Any?): Any? {
        if (result is Result2.Failure<*>) {
            item.likeState().set(wasLiked)
            viewModel.postError(result.error, false)
        } else {
            EventBus.post(ProductStatsUpdateEvent(item.productUuid, !wasLiked))
        }
        return Unit
    }
}

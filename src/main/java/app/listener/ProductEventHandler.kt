package app.listener

import app.bus.event.ProductsDisplayedEvent
import app.feed.home.HomeFeedViewModel

/**
 * Home list handler of newly viewed products ([kind] is the shrinker's case number, 12): the
 * recently viewed data changed, so the whole template is reloaded on the next resume.
 */
class ProductEventHandler(private val kind: Int, private val viewModel: HomeFeedViewModel) : (ProductsDisplayedEvent) -> Unit {
    override fun invoke(event: ProductsDisplayedEvent) {
        if (event.productUuids.isNotEmpty()) viewModel.needsReload = true
    }
}

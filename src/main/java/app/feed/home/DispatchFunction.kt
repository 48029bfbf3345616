package app.feed.home

import android.net.Uri
import app.camera.handlers.RecentlyViewedProductsHolder
import app.home.action.SurveyEvent
import app.home.action.SurveyItemState
import app.relatedfeed.RelatedFeedProductSection
import relatedproduct.RelatedProductItem
import kr.zalnobex.me.idus.api.model.main.discovery.RequestProduct
import app.util.Result2
import app.util3.orFalse
import kr.zalnobex.me.idus.api.model.main.HomeRelatedFeedProductResponse

class DispatchFunction(
    private val callback: SurveyItemState,
    private val viewModel: HomeFeedViewModel,
    private val item: RequestProduct,
) : (Result2<HomeRelatedFeedProductResponse>) -> Unit {
    override fun invoke(result: Result2<HomeRelatedFeedProductResponse>) {
        if (result is Result2.Success) {
            // A response that arrives after the feed has moved on to another state is dropped
            // without changing anything.
            if (callback != viewModel.feed) return

            val response = result.data
            val item2 = callback.template
            val products = response.products
            // Fewer than six products yield no related section
            val ret = if ((products?.size ?: 0) < 6) {
                null
            } else {
                RelatedFeedProductSection(
                    item2,
                    response.title.orEmpty(),
                    item,
                    products?.mapIndexed { index, model ->
                        RelatedProductItem(
                            index = index,
                            productUuid = model.uuid.orEmpty(),
                            title = model.name.orEmpty(),
                            subtitle = model.imageUrl.orEmpty(),
                            badge = model.isFavorite.orFalse(),
                            selectedState = model.logProperty.orEmpty(),
                            requestProduct = item,
                            eventLogger = viewModel,
                        )
                    }.orEmpty(),
                )
            }
            callback.apply {
                sortState = ret
                val logService = viewModel.logService
                // Must run before filterState is cleared below, since the log property is built
                // from it.
                logService.logger.sendImpression(
                    logService.toPositionJson(ret?.items.orEmpty()),
                    logService.toLogProperty(filterState),
                )

                filterState = null
                viewModel.rebuildItemList()
                // The click event is dispatched only when a section was built, that is with at
                // least six products.
                sortState?.let { viewModel.dispatch(SurveyEvent.ItemClicked(it)) }
            }
        } else {
            // On failure both states are cleared and the list is rebuilt, so no stale section
            // stays visible.
            callback.apply {
                filterState = null
                sortState = null
                viewModel.rebuildItemList()
            }
        }
    }
}

class RecentlyViewedRequestFunction(
    private val productUuids: ArrayList<String>,
    private val useCase: RecentlyViewedProductsHolder,
    private val url: String,
) : (List<String>) -> Any? {
    override fun invoke(recentlyViewedProducts: List<String>): Any? {
        // productUuids is shared and appended on every call, so repeated calls resend earlier
        // uuids, including duplicates.
        productUuids.addAll(recentlyViewedProducts)
        // Every collected uuid is sent as its own product_uuid query parameter
        val builder = Uri.parse(url).buildUpon()
        for (productUuid in productUuids) {
            builder.appendQueryParameter("product_uuid", productUuid)
        }
        // For uuids a and b the request url ends in ?product_uuid=a&product_uuid=b, or with & if
        // the url already has a query.
        return useCase.apis.getByUrl(builder.build().toString())
    }
}

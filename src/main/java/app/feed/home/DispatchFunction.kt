/*
 * Handles the related products answer for a feed product and builds the request for undiscovered
 * products. DispatchFunction turns a successful answer into a related products row tied to that
 * product's card in the continuous feed. It stores the row as productTagItem, logs its
 * impressions, clears selectedProduct and rebuilds the view model's item list, while other results
 * only clear and rebuild. RecentlyViewedRequestFunction adds recently viewed uuids to its list and
 * sends them all as query parameters.
 */
package app.feed.home

import android.net.Uri
import app.camera.handlers.RecentlyViewedProductsHolder
import app.home.action.SurveyEvent
import app.feed.model.ContinuousFeed
import app.template.ui.TemplateItem as RelatedProductsRow
import productcard.ProductCardItem
import relatedproduct.RelatedProductItem
import kr.zalnobex.me.idus.api.model.main.discovery.RequestProduct
import app.util.Result2
import app.util3.orFalse
import kr.zalnobex.me.idus.api.model.main.HomeRelatedFeedProductResponse

class DispatchFunction(
    private val callback: ContinuousFeed,
    private val viewModel: HomeFeedViewModel,
    private val item: RequestProduct,
) : (Result2<HomeRelatedFeedProductResponse>) -> Unit {
    override fun invoke(result: Result2<HomeRelatedFeedProductResponse>) {
        if (result is Result2.Success) {
            // An answer for a feed other than viewModel.feed is dropped, so a late response cannot
            // set a row on a replaced feed.
            if (callback != viewModel.feed) return

            val response = result.data
            // The row follows the feed card of the requested product (as HomeFeedViewModel.onProductStatusLoaded finds it).
            val card = callback.items.filterIsInstance<ProductCardItem>().firstOrNull { it.productUuid == item.uuid }
            val products = response.products
            // Fewer than six products yield no related section
            val ret = if ((products?.size ?: 0) < 6 || card == null) {
                null
            } else {
                // With six products and a matching card, the row holds six items indexed 0 to 5,
                // and each carries the requested product and the view model.
                RelatedProductsRow(
                    card.template,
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
                    card,
                )
            }
            callback.apply {
                productTagItem = ret
                val logService = viewModel.logService
                // Must run before selectedProduct is cleared below; the event is built for the base
                // product's card (HomeTemplateLogger.relatedRecommendImpression) and the rows go to the
                // continuous feed's tracker, the row standing inside that feed.
                logService.recommendLogger.replaceItems(
                    logService.toPositions(ret?.items.orEmpty()),
                    logService.relatedRecommendImpression(card),
                    false,
                )

                selectedProduct = null
                // The rebuild comes after both state changes, and the survey event is dispatched
                // only when a row was built.
                viewModel.rebuildItemList()
                productTagItem?.let { viewModel.dispatch(SurveyEvent.ItemClicked(it)) }
            }
        } else {
            callback.apply {
                // Any result other than Success removes the selection and any earlier row.
                selectedProduct = null
                productTagItem = null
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
        // productUuids is the caller's list and grows on each call, so a second call sends the
        // earlier uuids again.
        productUuids.addAll(recentlyViewedProducts)
        // Every collected uuid is sent as its own product_uuid query parameter
        val builder = Uri.parse(url).buildUpon()
        // Uuids x and y append product_uuid=x&product_uuid=y, in list order, after any query the
        // url already has.
        for (productUuid in productUuids) {
            builder.appendQueryParameter("product_uuid", productUuid)
        }
        return useCase.apis.getHomeUndiscoveredByUrl(builder.build().toString())
    }
}

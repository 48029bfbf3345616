/*
 * Handles a product-list result for one cart product. On success it builds a PritaNixState with
 * one item view model per returned product, and adds a see-more item when pagination reports more
 * than two items. It then attaches a list impression logger, stores the state in selectionMap
 * under the base product UUID and inserts it into the view model. An empty result stores a blank
 * PritaNixState under that UUID instead, and a failure changes nothing.
 */
package kr.zalnobex.me.idus.v2.presentation.cart.main.viewmodel

import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel

import alternative.PritaNixState
import androidx.lifecycle.LifecycleOwner
import pritanix.PritaNixItemViewModel
import pritanix.SeeMoreItemViewModel
import analytics.KinesisEvent
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.api.model.product.ProductListResponse
import kr.zalnobex.me.idus.presentation.cart.main.log.CartLogService
import app.product.ui.ProductItemStateFactory
import app.util.Result2
import section.ProductSectionInfo

class PritaNixHandler(
    private val product: ProductSectionInfo,
    private val viewModel: CartViewModel
) : (Result2<*>) -> Unit {
    override fun invoke(response: Result2<*>) {
        when (response) {
            is Result2.Success<*> -> {
                val baseProductUuid = product.productUuid
                val saleStatus = product.strStatus
                val title = product.pritaNixTitle
                // The cast expects success data to be a ProductListResponse; any other type throws
                // ClassCastException.
                val data = response.data as ProductListResponse
                val products = data.products

                // A null product list becomes an empty mutable list, so the see-more item can
                // still be added. Each item gets the base product's UUID and sale status.
                val alternateProductItems = products
                    ?.mapIndexed { index, product ->
                        val uuid = product.uuid
                        val single = products.size == 1
                        // The zero-based list index is passed to both the card state and the item
                        // view model, and the view model receives the card's events.
                        val card = ProductItemStateFactory.createItemState(product, index, eventNotifier = viewModel)
                        PritaNixItemViewModel(
                            index,
                            product.name,
                            uuid,
                            null,
                            card,
                            viewModel
                        ).apply { this.baseProductUuid = baseProductUuid; this.baseProductStatus = saleStatus }
                    }?.toMutableList<Any>() ?: mutableListOf()

                // see all 아이템 추가
                if ((data.pagination?.itemSize ?: 0) > 2) {
                    // For example, itemSize 3 adds the item, while 2 or a missing pagination (read
                    // as 0) does not.
                    alternateProductItems.add(SeeMoreItemViewModel(baseProductUuid, saleStatus, viewModel))
                }

                val state = PritaNixState(baseProductUuid, title, items = alternateProductItems)

                // set impression logger for alternative product
                val log = viewModel.logService
                // The cast throws if log.owner is not a LifecycleOwner; the impression logger is
                // tied to that lifecycle.
                val lifecycleOwner = log.owner as LifecycleOwner
                val lifecycle = lifecycleOwner.lifecycle
                val builder = KinesisEvent.Builder()
                builder.pageName(log.screenName)
                builder.section = Section.inactive_recommend
                builder.eventName(EventName.IMPRESSION)
                builder.property(PropertyKey.base_product_uuid, baseProductUuid)
                builder.property(PropertyKey.base_product_status, saleStatus)

                // The event template holds the page name, section, event name and base product
                // properties. The logger then tracks the products' JSON list, which is empty when
                // products is null.
                val impressionLogger = ListImpressionLogger(lifecycle, builder.build())
                impressionLogger.anchorView = log.view
                impressionLogger.replaceObjects(CartLogService.buildProductJsonList(products.orEmpty()))

                state.impressionLogger = impressionLogger

                // Keyed by base product UUID, so a later result for the same product replaces the
                // earlier state.
                viewModel.selectionMap[baseProductUuid] = state
                viewModel.insertSuggestion(state)
            }

            is Result2.Empty<*> -> {
                viewModel.selectionMap[product.productUuid] = PritaNixState()
            }

            is Result2.Failure -> {
            }
        }
    }
}

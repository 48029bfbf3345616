/*
 * Handles the result of a recent-purchase request for one home section. On success it builds
 * product cards and an optional header, writes the product data into the shared section state, and
 * swaps a new section into the view model. It then logs an impression event, marks the load
 * finished and stamps the update time. Any non-success result shows the section's placeholder
 * instead. The forLoad flag changes only the last argument given to the impression logger.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import helper.JsonObjects
import productinfo.ProductItemData
import Lu.RecentPurchaseSection
import app.search.home.RecentProductItem
import Mu.RecentPurchaseHeader
import kr.zalnobex.me.idus.api.model.main.HomeRealTimeResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import analytics.KinesisEvent as LogEvent
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import app.util3.TextUtils2
import kr.zalnobex.me.idus.presentation.home.recommend.log.HomeRecommendLogService
import kv.HomeSectionState
import app.util.Result2
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class RecentlyPurchaseProductCallback(
    val viewModel: HomeRecommendViewModel,
    val sectionState: HomeSectionState,
    val forLoad: Boolean
) : (Result2<HomeRealTimeResponse>) -> Unit {

    override fun invoke(response: Result2<HomeRealTimeResponse>) {
        if (response is Result2.Success) {
            val data = response.data
            val itemCalculator = viewModel.itemCalculator
            val items = ArrayList<Any>()
            // A null product list yields no cards; each card keeps its zero-based index and the
            // section's position.
            val productItems = data.products?.mapIndexed { index, product ->
                val description = TextUtils2.stripText(product.description, "")
                val itemData = ProductItemData(
                    24,
                    product.uuid ?: "",
                    product.name ?: "",
                    product.thumbnailUrl ?: "",
                    product.logDetail ?: "",
                    product.isSoldOut == true
                )
                RecentProductItem(index, sectionState.position, description, itemData, viewModel)
            } ?: emptyList()
            // The section state keeps the data of the cards built here, so it always reflects the
            // latest response.
            sectionState.products = productItems.map { it.data }
            items.addAll(productItems)
            val position = sectionState.position
            val title = data.title
            // The header is appended after the product cards, and only when hasMore is true; a
            // null value counts as false.
            if (data.hasMore == true) {
                items.add(RecentPurchaseHeader(itemCalculator.homeRecommendScreenWidth, position, viewModel, title ?: ""))
            }
            viewModel.updateItem(
                RecentPurchaseSection(sectionState, sectionState.position, title ?: "", data.subtitle ?: "", items, viewModel)
            )

            // Impressions cover only product cards, numbered from 1, so the third card logs
            // position 3.
            val impressions = items.filterIsInstance<RecentProductItem>().mapIndexed { index, item ->
                val jsonObject = JsonObjects.create(index + 1, "position")
                jsonObject.put("product_uuid", item.data.uuid)
                jsonObject.put("product_log_detail", item.data.logDetail)
                jsonObject
            }
            val logger = viewModel.logService.recentlyPurchaseLogger
            val builder = LogEvent.Builder()
            builder.page(PageName.home)
            builder.section = HomeRecommendLogService.toSection(TemplateType.RECENTLY_PURCHASE_PRODUCT)
            builder.event(EventName.IMPRESSION)
            // Unit position is one-based too: section position 0 is logged as 1.
            builder.property(PropertyKey.unit_position, position + 1)
            logger.log(impressions, LogEvent(builder), !forLoad)

            HomeRecommendViewModel.finishLoad(viewModel, sectionState)
            viewModel.lastUpdatedAt = System.currentTimeMillis()
        } else {
            viewModel.showPlaceholder(sectionState)
        }
    }
}

/*
 * Turns an ad session based recommendation response into a home feed section. On success it builds
 * one ad product item per product and records their tracking data on the template. It then
 * prepares impression log entries for the weldaTro logger under an AD_SESSION_BASED_RECOMMEND
 * template impression id. Finally it inserts the section and adds the template's impression pairs.
 * Any other result inserts a placeholder, and invoke always returns Unit.
 */
package app.feed.home

import home.recommend.adsession.AdSessionRecommendProductItem as AdProductItem

import home.showroom.adapter.ShowroomItem as AdRecommendedRecommendSection

import result.ApiResult

import app.home.action.ListImpressionData
import app.home.action.TemplateItem2 as TemplateInfo

import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType

import org.json.JSONObject

import jt0.BaseItem

import app.header.toHeaderModel


/**
 * item is the template that the section and the log calls refer to; flag is passed on negated in
 * the impression data.
 */
class WeldaTroLoadHandler(
    val item: TemplateInfo,
    val presenter: HomeFeedViewModel,
    val flag: Boolean
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val presenterVm = presenter

        when (val response = p1 as ApiResult<*>) {
            is ApiResult.Success<*> -> {
                val homeProductsResponse = response.data as HomeProductsResponse
                val impressionTracker = presenterVm.impressionLogger.weldaTroLogger
                val logService = presenterVm.logService
                val impressionId = logService.templateImpression(
                    TemplateType.AD_SESSION_BASED_RECOMMEND, item.templateId
                )

                val stringDecorator = presenterVm.stringProvider

                // Typed as Any, so the logging step filters the ad items back out by type.
                val items = ArrayList<Any>()
                // A missing ad id or ad type becomes an empty string, and a null items list yields
                // an empty section.
                val adItems = homeProductsResponse.items?.mapIndexed { index, product ->
                    val productViewModel = BaseItem(
                        0,
                        product.uuid.orEmpty(),
                        product.name.orEmpty(),
                        product.imageUrl.orEmpty(),
                        2,
                        product.isFavorite == true,
                        product.logProperty
                    )
                    AdProductItem(
                        index,
                        item.templateId,
                        product.adId?.toString().orEmpty(),
                        product.adType.orEmpty(),
                        product.logProperty.orEmpty(),
                        productViewModel,
                        presenterVm
                    )
                } ?: emptyList()

                // The template's product list is replaced by each item's tracking data.
                item.productItemList = adItems.map { it.trackingData }.run { ArrayList(this) }
                items.addAll(adItems)

                val header = homeProductsResponse.unitHeader?.let {
                    it.toHeaderModel(stringDecorator.context)
                }

                // Each entry logs a one-based position, so index 0 gives 1, and stores the item's
                // linkUrl under ad_type and its title under product_log_detail.
                val images = items.filterIsInstance<AdProductItem>().map {
                    JSONObject().apply {
                        put("position", it.position + 1)
                        put("product_uuid", it.trackingData.productUuid)
                        put("ad_type", it.linkUrl)
                        put("product_log_detail", it.title)
                    }
                }

                val logData = ListImpressionData(
                    impressionTracker,
                    images,
                    impressionId,
                    !flag
                )

                // The section gets the same item list that was used for logging, the header (null
                // when the response has none) and the template id.
                presenterVm.insertItem(
                    AdRecommendedRecommendSection(
                        item,
                        header,
                        items,
                        logData,
                        item.templateId,
                        presenterVm
                    )
                )

                presenterVm.addImpressionPairs(item)
            }
            else -> {
                presenterVm.addAnniversaryPlaceholder(item)
            }
        }
        return Unit
    }
}

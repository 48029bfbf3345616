package app.feed.home

import aditem.AdProductItem

import adsection.AdRecommendedRecommendSection

import result.ApiResult

import hometemplate.ImpressionLogInfo
import hometemplate.TemplateInfo

import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType

import org.json.JSONObject

import productitem.ProductItemViewModel

import unitheader.mapUnitHeader

import yesno.isYes

/**
 * Builds the ad-recommend section from a products response; flag works as in the favorite handler.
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
                val impressionTracker = presenterVm.impressionLoggers.weldaTroLogger
                val logService = presenterVm.templateLogger
                val impressionId = logService.templateImpression(
                    TemplateType.AD_SESSION_BASED_RECOMMEND, item.templateId
                )

                val stringDecorator = presenterVm.stringProvider

                val items = ArrayList<Any>()
                val adItems = homeProductsResponse.products?.mapIndexed { index, product ->
                    val productViewModel = ProductItemViewModel(
                        0,
                        product.uuid.orEmpty(),
                        product.imageUrl.orEmpty(),
                        product.name.orEmpty(),
                        2,
                        product.wishYn.isYes(),
                        product.productLogDetail,
                        1
                    )
                    // Missing ad fields become empty strings so each logged entry still has every
                    // key.
                    AdProductItem(
                        index,
                        item.templateId,
                        product.adServeUrl.orEmpty(),
                        product.adType.orEmpty(),
                        product.productLogDetail.orEmpty(),
                        productViewModel,
                        presenterVm
                    )
                } ?: emptyList()

                item.productViewModels = adItems.map { it.product }.run { ArrayList(this) }
                items.addAll(adItems)

                val header = homeProductsResponse.header?.let {
                    mapUnitHeader(it, stringDecorator.context, null, 6)
                }

                // Positions come from the item index plus one, so the first ad is logged as
                // position 1.
                val images = items.filterIsInstance<AdProductItem>().map {
                    JSONObject().apply {
                        put("position", it.position + 1)
                        put("product_uuid", it.product.productUuid)
                        put("ad_type", it.adType)
                        put("product_log_detail", it.productLogDetail)
                    }
                }

                val logData = ImpressionLogInfo(
                    impressionTracker,
                    images,
                    impressionId,
                    !flag
                )

                presenterVm.addSection(
                    AdRecommendedRecommendSection(
                        item,
                        header,
                        items,
                        logData,
                        item.templateId,
                        presenterVm
                    )
                )

                presenterVm.onTemplateLoaded(item)
            }
            else -> {
                presenterVm.onTemplateLoadFailed(item)
            }
        }
        return Unit
    }
}

/*
 * Handles two kinds of API results, chosen by the constructor used. Mode 0 turns a
 * HomeProductsResponse into a recommended product section. It reuses or creates an impression
 * logger per template, builds one item per product, records the products on the template, logs the
 * impression and inserts the section into the home feed. A failed load inserts a placeholder
 * instead. Mode 1 reports a wish toggle: success posts a FavoriteStatusChanged event with the
 * flipped state, and failure sets the item's selected state back to flag.
 */
package app.feed.home

import androidx.lifecycle.LifecycleOwner

import result.ApiResult

import app.event4.FavoriteStatusChanged

import sale.bus.EventBus

import app.home.action.SurveyEvent
import app.home.action.TemplateItem2 as TemplateInfo

import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse

import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger

import org.json.JSONObject

import app.home.userrecommend.UserRecommendItem as PageProductItem

import home.recommend.RecommendUserSection as ProductPageSection

import jt0.BaseItem

import app.header.toHeaderModel

import jt0.BaseItem as WishItemViewModel


class ProductPageLoadHandler : (Any?) -> Any? {
    /**
     * The first constructor sets 1 and the second sets 0; any non-zero value runs the wish path.
     */
    val mode: Int
    val owner: Any
    /**
     * Favorite state before the request; the success paths use its negation.
     */
    val flag: Boolean
    val data: Any

    constructor(productUuid: String, isFavorite: Boolean, wishItem: WishItemViewModel) {
        mode = 1
        owner = productUuid
        flag = isFavorite
        data = wishItem
    }

    constructor(viewModel: HomeFeedViewModel, templateInfo: TemplateInfo, isFavorite: Boolean) {
        mode = 0
        owner = viewModel
        data = templateInfo
        flag = isFavorite
    }

    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val viewModel = owner as HomeFeedViewModel
                val loggers = viewModel.impressionLogger
                val templateInfo = data as TemplateInfo
                val templateId = templateInfo.templateId

                when (val response = p1 as ApiResult<*>) {
                    is ApiResult.Success<*> -> {
                        val templateLogger = viewModel.logService
                        // A logger is created only the first time a template is seen and is then
                        // cached per template info, so later loads reuse it; creating one needs
                        // the log service's owner to be a LifecycleOwner, or the cast throws.
                        val impressionTracker = loggers.exposureLoggerByItem.getOrPut(templateInfo) {
                            val homeProductsResponse = response.data as HomeProductsResponse
                            val subTemplateId = homeProductsResponse.modelType.toString()
                            val promotionId = homeProductsResponse.isSurvey.toString()
                            val lifecycle = (templateLogger.owner as LifecycleOwner).lifecycle
                            val impressionId = templateLogger.userRecommendImpression(
                                null,
                                templateId,
                                subTemplateId,
                                promotionId
                            )
                            ListImpressionLogger(lifecycle, impressionId)
                        }

                        val homeProductsResponse = response.data as HomeProductsResponse
                        val stringDecorator = viewModel.stringProvider
                        val subTemplateId = homeProductsResponse.modelType
                        val promotionId = homeProductsResponse.isSurvey
                        val title = homeProductsResponse.title

                        // A missing items list yields an empty list, and the section is still
                        // inserted.
                        val items = homeProductsResponse.items?.mapIndexed { index, product ->
                            val productViewModel = BaseItem(
                                0,
                                product.uuid.orEmpty(),
                                product.name.orEmpty(),
                                product.imageUrl.orEmpty(),
                                2,
                                product.isFavorite == true,
                                product.logProperty
                            )
                            // Each item keeps its zero-based index from the response, which later
                            // becomes the logged position.
                            PageProductItem(
                                index,
                                templateInfo.templateId,
                                title ?: "",
                                subTemplateId.toString(),
                                promotionId.toString(),
                                productViewModel,
                                viewModel
                            )
                        } ?: emptyList()

                        // The template's product list is replaced by a fresh list of these product
                        // view models.
                        templateInfo.productItemList = items.map { it.userGroup }.run { ArrayList(this) }

                        val header = homeProductsResponse.unitHeader?.let {
                            it.toHeaderModel(stringDecorator.context)
                        }

                        val section = ProductPageSection(
                            templateInfo,
                            header,
                            title ?: "",
                            items,
                            impressionTracker,
                            subTemplateId.toString(),
                            promotionId.toString()
                        )

                        viewModel.sendEvent(SurveyEvent.AttachTracker(impressionTracker))

                        val logData = items.map {
                            JSONObject().apply {
                                put("product_uuid", it.userGroup.productUuid)
                                // Positions are one-based: the item at index 0 is logged with
                                // position 1.
                                put("position", it.index + 1)
                            }
                        }

                        // A further impression id is requested here with the section's subtitle,
                        // whereas the call made while creating the logger passed null.
                        val impressionId = templateLogger.userRecommendImpression(
                            section.subtitle,
                            templateId,
                            subTemplateId.toString(),
                            promotionId.toString()
                        )

                        impressionTracker.setObjects(logData, impressionId, !flag)

                        // The section is inserted and the template's impression pairs added only
                        // after the tracker has its log data.
                        viewModel.insertItem(section)
                        viewModel.addImpressionPairs(templateInfo)
                    }
                    else -> {
                        // Any non-success result inserts a placeholder for this template.
                        viewModel.addAnniversaryPlaceholder(templateInfo)
                    }
                }
                return Unit
            }
            else -> {
                val id = owner as String
                val viewModel = data as WishItemViewModel
                when (p1 as ApiResult<*>) {
                    is ApiResult.Success<*> -> {
                        EventBus.post(FavoriteStatusChanged(id, !flag, false))
                    }
                    else -> {
                        // On failure the selected state returns to flag; success leaves it
                        // unchanged and only posts the event.
                        viewModel.selectedState.set(flag)
                    }
                }
                return Unit
            }
        }
    }
}

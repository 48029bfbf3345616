/*
 * Turns the answer of a new product ad recommend request into a home unit. On success each product
 * becomes a NewProductAdItem, and the template's productItems are replaced with their base items.
 * A WeldaTroItem carrying the header, the items, per-product impression data and the ad session
 * fields is then inserted through the view model, followed by the view model's addImpressionPairs
 * for the template. Any other result makes the view model add its anniversary placeholder for the
 * template instead.
 */
package app.feed.home

import app.header.toHeaderModel
import app.home.action.ListImpressionData
import app.home.action.TemplateItem
import app.util.Result2
import app.util3.orFalse
import it0.NewProductAdItem
import jt0.BaseItem
import weldatro.WeldaTroItem
import kr.zalnobex.me.idus.api.model.main.HomeNewProductRecommendResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import org.json.JSONObject

class NewProductRecommendMapper(
    private val template: TemplateItem,
    private val viewModel: HomeFeedViewModel,
    private val isLastPage: Boolean,
) : (Result2<Pair<HomeNewProductRecommendResponse, List<String>>>) -> Unit {
    override fun invoke(result: Result2<Pair<HomeNewProductRecommendResponse, List<String>>>) {
        if (result is Result2.Success) {
            result.data.let {
                // Each product's id is its 0-based index, and all items share the answer's
                // sessionId and requestId as strings; a null products list gives no items.
                val productAdItems =
                    it.first.products?.mapIndexed { idx, model ->
                        NewProductAdItem(
                            id = idx,
                            templateId = template.templateId,
                            product =
                                BaseItem(
                                    id = model.uuid.orEmpty(),
                                    title = model.name.orEmpty(),
                                    imageUrl = model.thumbImageUrl.orEmpty(),
                                    ratio = 2,
                                    isFavorite = model.isFavorite.orFalse(),
                                    productLog = model.logProperty,
                                ),
                            adSessionId = it.first.sessionId.toString(),
                            requestId = it.first.requestId.toString(),
                            adType = model.adType,
                            artistId = model.artistId,
                            productLogDetail = model.logProperty,
                            viewModel = viewModel,
                        )
                    }.orEmpty()
                // productItems takes the BaseItem of every ad item, in the same order, and is set
                // before the unit is inserted.
                template.productItems = productAdItems.map { it.product }

                // The impression entries come from products.orEmpty() in the same order as the ad
                // items, so entry i describes item i; the last argument of ListImpressionData is
                // true unless this is the last page.
                viewModel.insertItem(
                    WeldaTroItem(
                        template = template,
                        header = it.first.header?.toHeaderModel(viewModel.stringProvider.context),
                        items = productAdItems.toMutableList(),
                        impressionLogger =
                            ListImpressionData(
                                viewModel.impressionLogger.listImpressionLogger,
                                it.first.products.orEmpty().mapIndexed { idx, model ->
                                    JSONObject().apply {
                                        // Positions are 1-based while item ids are 0-based: the
                                        // third product has id 2 and position 3.
                                        put("position", idx + 1)
                                        put("product_uuid", model.uuid)
                                        put("ad_type", model.adType)
                                        put("product_log_detail", model.logProperty)
                                    }
                                },
                                viewModel.logService.templateImpression(TemplateType.AD_NEWPRODUCT_RECOMMEND, template.templateId),
                                !isLastPage,
                            ),
                        adSessionId = it.first.sessionId.toString(),
                        requestId = it.first.requestId.toString(),
                        hasMore = it.first.hasMore.orFalse(),
                        sessionItemIds = it.second,
                        viewModel = viewModel,
                    ),
                )
                viewModel.addImpressionPairs(template)
            }
        } else {
            viewModel.addAnniversaryPlaceholder(template)
        }
    }
}

/*
 * Turns a personalized product recommendation response into a RecommendProductSection of
 * ProductCells and places it in the template's slot. The impression logger is cached per template
 * in userRecommendLoggers. It is created on the first success with an event built from the
 * response's modelType and isSurvey and a null category. Products are laid out six per page and
 * stored on the template. The section is then built, its logger is announced, and the logger's
 * items are refreshed with an event that carries the category name. On failure replaceWithProduct
 * takes over the slot.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import androidx.lifecycle.LifecycleOwner
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.api.model.main.HomeProductsResponse
import kr.zalnobex.me.idus.v2.presentation.home.recommend.item.RecommendItemMapper
import result.ApiResult
import productcell.ProductCell
import recommend.RecommendAction
import recommend.RecommendTemplate
import recommendproduct.RecommendProductSection

internal class HomeRecommendViewModelGetUserRecommendProductCallback(
    private val template: RecommendTemplate,
    private val viewModel: HomeRecommendViewModel,
    private val isRefresh: Boolean,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val result = p1 as ApiResult<*>
        if (result is ApiResult.Success) {
            // A cached logger keeps the event it was created with. Later responses change only the
            // event passed to updateImpressionItems.
            val logger = viewModel.run {
                impressionLogger.userRecommendLoggers[template] ?: run {
                    logService.run {
                        val lifecycle = (lifecycleOwner as LifecycleOwner).lifecycle
                        ListImpressionLogger(
                            listImpressionLifecycleOwner = lifecycle,
                            logEvent = logUserRecommendImpression(
                                pageIndex = 0,
                                templateIndex = template.index,
                                categoryName = null,
                                modelType = (result.data as HomeProductsResponse).modelType.toString(),
                                isSurvey = (result.data as HomeProductsResponse).isSurvey.toString(),
                            ),
                        )
                    }.also {
                        viewModel.impressionLogger.userRecommendLoggers[template] = it
                    }
                }
            }

            with(result.data as HomeProductsResponse) {
                val modelType = modelType
                val isSurvey = isSurvey
                val categoryName = categoryName

                // Each page holds six cells. Example: index 5 gives column 5, page 0, and index 7
                // gives column 1, page 1.
                val productItems = products.orEmpty()
                    .mapIndexed { index, product ->
                        ProductCell(
                            column = index % 6,
                            page = index / 6,
                            item = RecommendItemMapper.createProductItem(product, 0, 4, 1),
                            viewModel = viewModel,
                            templateIndex = template.index,
                            categoryName = categoryName.orEmpty(),
                            modelType = modelType.toString(),
                            isSurvey = isSurvey.toString(),
                        )
                    }

                // The template keeps the bare product items rather than the cells. It is passed to
                // addProductPairs at the end of this success path.
                template.products = productItems.map { it.item }
                val item = RecommendProductSection(
                    sectionTitle = title.orEmpty(),
                    categoryName = categoryName.orEmpty(),
                    modelType = modelType.toString(),
                    isSurvey = isSurvey.toString(),
                    items = mutableListOf<Any>().apply {
                        // The section gets its own mutable list, so later changes to its items do
                        // not touch productItems.
                        addAll(productItems)
                    },
                    impressionLogger = logger,
                    viewModel = viewModel,
                    template = template,
                ).also {
                    // The attach action carries the section's logger, which is the same cached or
                    // newly created logger.
                    viewModel.emitAction(
                        action = RecommendAction.ImpressionLoggerAttached(it.impressionLogger),
                    )
                }
                // The impression items are derived from the section's item list, so they follow
                // the same order as the displayed cells.
                val impressionItems = RecommendItemMapper.toImpressionItems(item.items)
                viewModel.logService.run {
                    logger.updateImpressionItems(
                        items = impressionItems,
                        logEvent = logUserRecommendImpression(
                            pageIndex = 0,
                            templateIndex = template.index,
                            categoryName = categoryName.orEmpty(),
                            modelType = modelType.toString(),
                            isSurvey = isSurvey.toString(),
                        ),
                        needIncrement = isRefresh.not(),
                    )
                }
                // The slot is replaced before addProductPairs reads the updated template.
                viewModel.replaceItem(item)

                viewModel.addProductPairs(template)
            }
        } else {
            // Any non-success result leaves the products unset and falls back to
            // replaceWithProduct.
            viewModel.replaceWithProduct(template)
        }
    }
}

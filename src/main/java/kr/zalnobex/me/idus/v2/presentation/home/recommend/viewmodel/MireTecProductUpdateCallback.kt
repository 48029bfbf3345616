/*
 * Handles the result of a curation product request for one home template. On success it builds a
 * group with createMireTecGroup, copies its fields into viewModel.mireTecGroup, calls
 * selectCategoryTab, logs impressions and adds product pairs. Any other result calls
 * replaceWithProduct instead. The impression log reads the fields assigned here, so it has to
 * follow the update.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import homerecommend.RecommendTemplate
import result.ApiResult
import kr.zalnobex.me.idus.api.model.main.HomeMireTecResponse
import kr.zalnobex.me.idus.v2.presentation.home.recommend.item.createMireTecGroup

class MireTecProductUpdateCallback(
    private val template: RecommendTemplate,
    private val viewModel: HomeRecommendViewModel
) : (ApiResult<HomeMireTecResponse>) -> Unit {
    override fun invoke(apiResult: ApiResult<HomeMireTecResponse>) {
        // mireTecGroup is accessed without a null check, so it must exist before this callback
        // runs.
        viewModel.mireTecGroup.loading.set(false)
        if (apiResult is ApiResult.Success) {
            val group = createMireTecGroup(
                apiResult.data,
                template,
                viewModel.itemCalculator,
                viewModel.impressionLogger.curationImpressionLogger,
                viewModel.stringProvider,
                viewModel
            )

            viewModel.mireTecGroup.apply {
                title = group.title
                products = group.products
                impression = group.impression
                info = group.info
                // refresh is called before items is cleared and refilled from products.
                refresh()
                items.clear()
                items.addAll(products)
            }

            selectCategoryTab(viewModel)
            // Logs the group's impression jsonItems together with a log entry built from its info,
            // the template position, type and modelType.
            viewModel.impressionLogger.curationImpressionLogger.logImpressions(
                viewModel.mireTecGroup.impression.jsonItems,
                viewModel.logService.logMireTecImpression(
                    viewModel.mireTecGroup.info,
                    template.position,
                    viewModel.mireTecGroup.type,
                    viewModel.mireTecGroup.modelType
                )
            )

            addProductPairs(template, viewModel)

        } else {
            viewModel.replaceWithProduct(template)
        }
    }
}

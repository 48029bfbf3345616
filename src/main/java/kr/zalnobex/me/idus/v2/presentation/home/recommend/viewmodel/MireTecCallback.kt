/*
 * Handles the result of the MireTec recommendation request for one template. On success it builds
 * the section through RecommendItemFactory and stores it on the view model's mireTecSection. It
 * then replaces the slot, calls mireTecGroup and updates the MireTec impression logger from that
 * stored section. The assignment must come first, because the three later steps all read the
 * section back from the model. Any non-success result falls back to replaceWithProduct.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import recommendmodel.RecommendTemplate
import result.ApiResult
import kr.zalnobex.me.idus.api.model.main.HomeMireTecResponse
import kr.zalnobex.me.idus.v2.presentation.home.recommend.item.RecommendItemFactory

private class MireTecCallback(
    private val template: RecommendTemplate,
    private val model: HomeRecommendViewModel,
    private val reload: Boolean
) : Function1<ApiResult<*>, Unit> {
    override fun invoke(result: ApiResult<*>): Unit {
        if (result is ApiResult.Success) {
            val response = result.value as HomeMireTecResponse
            val calculator = model.itemCalculator
            val logger = model.impressionLogger.mireTecLogger
            // The section is kept on the model rather than in a local variable, and the calls
            // below read it from there.
            model.mireTecSection = RecommendItemFactory.mireTecSection(
                response,
                template,
                calculator,
                logger,
                model.stringProvider,
                model
            )

            model.replaceItem(model.mireTecSection)
            // This runs after replaceItem, so the new section is already in place when it runs.
            model.mireTecGroup()
            // The impression event is built from the section's category name, model type and
            // survey value together with the template position, and the last flag is true only
            // when this is not a reload.
            logger.updateItems(
                model.mireTecSection.impressionParams.logProperties,
                model.logService.logMireTecImpression(
                    model.mireTecSection.categoryName,
                    template.position,
                    model.mireTecSection.modelType,
                    model.mireTecSection.isSurvey
                ),
                !reload
            )

            // Product pairs are registered last, after the logger update.
            model.addProductPairs(template)
        } else {
            // Any non-success result lets replaceWithProduct handle the template.
            model.replaceWithProduct(template)
        }
    }
}

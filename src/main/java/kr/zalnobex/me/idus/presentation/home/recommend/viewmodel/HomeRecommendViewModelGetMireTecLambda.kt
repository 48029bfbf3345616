/*
 * Handles the result of loading the mireTec section. On success it maps the response into a group
 * item stored on the view model, publishes it, selects the focused category, logs impressions for
 * its products and reports the section loaded; on failure it shows the placeholder.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import homesection.HomeSectionState
import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.main.HomeMireTecResponse
import kr.zalnobex.me.idus.presentation.home.recommend.item.HomeRecommendItemMapper
import resource.Resource
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HomeRecommendViewModelGetMireTecLambda(
    private val viewModel: HomeRecommendViewModel, private val sectionState: HomeSectionState,
    private val isRefresh: Boolean
) : Lambda<Unit>(1), Function1<Resource<Any?>, Unit> {

    override fun invoke(it: Resource<Any?>) {
        if (it is Resource.Success) {
            val response = it.value as HomeMireTecResponse
            val itemCalculator = viewModel.itemCalculator
            val logger = viewModel.state.mireTecLogger
            // The mapped group is kept on the view model because selectFocusedCategory and the
            // logging below read it from there; the mapper also receives the view model's
            // placeholder.
            viewModel.mireTecGroupItem = HomeRecommendItemMapper.mapMireTec(
                response, sectionState, itemCalculator, logger, viewModel.placeholder, viewModel
            )
            // The section must be published and selectFocusedCategory called before impressions are
            // logged from its product list.
            viewModel.updateItem(viewModel.mireTecGroupItem)
            viewModel.selectFocusedCategory()
            // Impressions are logged with the group's current title and category, and the last
            // flag is false on a refresh.
            logger.updateItems(
                viewModel.mireTecGroupItem.productList.value, viewModel.logService.mireTecLogData(
                    viewModel.mireTecGroupItem.title, sectionState.sectionId,
                    viewModel.mireTecGroupItem.categoryId,
                    viewModel.mireTecGroupItem.categoryName
                ), !isRefresh
            )
            viewModel.onSectionLoaded(
                sectionState
            )
        } else {
            // Failure keeps any previous mireTec value on the view model unchanged.
            viewModel.showPlaceholder(sectionState)
        }
    }
}

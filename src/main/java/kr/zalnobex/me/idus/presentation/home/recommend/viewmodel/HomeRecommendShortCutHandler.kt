/*
 * Builds shortcut items from a ShortCutResponse and publishes them as a ShortCutSection, or shows
 * the placeholder for any non-Success result. Unlike the other handlers, it builds no impression
 * log and does not call finishLoading.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import shortcut.ShortCutSection
import shortcut.ShortCutItem
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import kv.HomeSectionState
import resource.Resource
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HomeRecommendShortCutHandler(
    private val section: HomeSectionState,
    private val viewModel: HomeRecommendViewModel
) : (Resource<*>) -> Unit {

    override fun invoke(response: Resource<*>) {
        if (response is Resource.Success) {
            val data = response.data as ShortCutResponse
            // Null entries are dropped, and null items end up as an empty section.
            val itemList = data.items?.filterNotNull()?.map {
                // Each item's width is one fifth of screenSize by integer division, so 1082 gives
                // 216.
                ShortCutItem(
                    it.id.orEmpty(),
                    it.setId.orEmpty(),
                    viewModel.itemCalculator.screenSize.let { width -> if (width == 0) 0 else width / 5 },
                    it.title.orEmpty(),
                    it.imageUrl.orEmpty(),
                    it.scheme.orEmpty(),
                    viewModel
                )
            }

            viewModel.updateItem(
                ShortCutSection(
                    section = section,
                    items = itemList.orEmpty()
                )
            )
        } else {
            viewModel.showPlaceholder(section)
        }
    }
}

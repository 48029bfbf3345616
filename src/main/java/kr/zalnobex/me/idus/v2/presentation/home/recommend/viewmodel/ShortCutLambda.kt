/*
 * Turns a shortcut response into a ShortCutSection that replaces the template's slot. On a
 * non-success result it falls back to replaceWithProduct.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import result.ApiResult
import homerecommend.RecommendTemplate
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import shortcut.ShortCutSection
import shortcut.ShortCutItem

internal class ShortCutLambda(private val template: RecommendTemplate, private val viewModel: HomeRecommendViewModel) :
    (ApiResult) -> Unit {
    override fun invoke(result: ApiResult) {
        if (result is ApiResult.Success) {
            val model = result.value as ShortCutResponse
            with(viewModel) {
                // A null list gives an empty section. Null fields on each entry become empty
                // strings.
                val items = model.items?.map {
                    // The item size is itemWidth divided by 5 using integer division. For example,
                    // a width of 1083 gives 216, and a width of 0 gives 0.
                    ShortCutItem(
                        itemSize = if (itemCalculator.itemWidth == 0) 0 else itemCalculator.itemWidth / 5,
                        id = it.id ?: "",
                        setId = it.setId ?: "",
                        title = it.title ?: "",
                        imageUrl = it.imageUrl ?: "",
                        linkScheme = it.landingScheme ?: "",
                        viewModel = viewModel
                    )
                } ?: emptyList()
                replaceItem(ShortCutSection(template, items))
            }
        } else {
            viewModel.replaceWithProduct(template)
        }
    }
}

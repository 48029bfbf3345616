/*
 * Handles the result of the home banner request for one template. On success each returned banner
 * becomes a banner item whose position is its index in the list. The items are wrapped with the
 * view model's auto-scroll handler into a banner section that replaces the template's slot. Any
 * non-success result falls back to replaceWithProduct. Unlike the product callbacks, it takes no
 * reload flag and never calls addProductPairs.
 */
package kr.zalnobex.me.idus.v2.presentation.home.recommend.viewmodel

import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel
import recommendmodel.RecommendTemplate
import result.ApiResult
import bannersection.BannerSection
import kr.zalnobex.me.idus.api.model.main.HomeBannerResponse
import banneritem.BannerItem

private class BannersCallback(
    private val template: RecommendTemplate,
    private val model: HomeRecommendViewModel
) : Function1<ApiResult<*>, Unit> {
    override fun invoke(result: ApiResult<*>): Unit {
        // 배너 API 실패 처리
        if (result is ApiResult.Success) {
            // A missing bannerId becomes 0, and missing image URLs and targets become empty
            // strings.
            val response = result.value as HomeBannerResponse
            model.replaceItem(
                BannerSection(
                    banners = response.banners?.mapIndexed { index, banner ->
                        BannerItem(
                            bannerId = banner.bannerId ?: 0,
                            type = banner.type,
                            position = index,
                            imageUrl = banner.imageUrl.orEmpty(),
                            target = banner.target.orEmpty(),
                            model = model
                        )
                    }.orEmpty(),
                    autoScrollHandler = model.autoScrollHandler,
                    template = template,
                    model = model
                )
            )
        } else {
            // Every non-success result takes this same fallback.
            model.replaceWithProduct(template)
        }
    }
}

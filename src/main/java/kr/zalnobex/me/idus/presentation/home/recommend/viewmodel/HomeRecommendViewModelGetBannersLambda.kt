/*
 * Handles the result of loading the banner section. On success it maps each banner into a banner
 * item and publishes a banner section that also receives the view model's auto-scroll handler; on
 * failure it shows the placeholder.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import banner.BannerSection
import banneritem.BannerItem
import homesection.HomeSectionState
import kotlin.jvm.internal.Lambda
import kr.zalnobex.me.idus.api.model.main.HomeBannerResponse
import resource.Resource
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class HomeRecommendViewModelGetBannersLambda(
    private val viewModel: HomeRecommendViewModel, private val sectionState: HomeSectionState
) : Lambda<Unit>(1), Function1<Resource<Any?>, Unit> {

    override fun invoke(it: Resource<Any?>) {
        if (it is Resource.Success) {
            val response = it.value as HomeBannerResponse
            // A null id becomes 0 and a null image URL becomes an empty string; a null banner list
            // gives a section with no items.
            viewModel.updateItem(
                BannerSection(
                    sectionState,
                    response.banners?.mapIndexed { index, banner ->
                        BannerItem(
                            banner.id?.toInt() ?: 0,
                            banner.bannerType,
                            banner.imageUrl ?: "",
                            banner.target.orEmpty(),
                            index,
                            viewModel
                        )
                    } ?: listOf(), viewModel.autoScrollHandler, viewModel
                )
            )
        } else {
            viewModel.showPlaceholder(sectionState)
        }
    }
}

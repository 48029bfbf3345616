/*
 * Publishes or clears the floating event banner from a load result. A non-success result sets the
 * observable banner field to null. A success maps the response into a FloatingBanner, turning a
 * missing id, image or scheme into an empty string, and then logs the banner impression.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import floating.FloatingBanner
import kr.zalnobex.me.idus.api.model.main.HomeFloatingBannerResponse
import resource.Resource
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class FloatingEventBannerHandler(
    private val viewModel: HomeRecommendViewModel
) : Function1<Resource<*>, Unit> {

    override fun invoke(resource: Resource<*>) {
        if (resource !is Resource.Success) {
            viewModel.floatingBanner.set(null)
            return
        }

        val data = resource.data as HomeFloatingBannerResponse
        viewModel.floatingBanner.set(FloatingBanner(
            bannerId = data.id.orEmpty(),
            imageUrl = data.imageUrl.orEmpty(),
            deeplink = data.scheme.orEmpty(),
            eventNotifier = viewModel
        ))

        viewModel.logFloatingBannerImpression()
    }
}

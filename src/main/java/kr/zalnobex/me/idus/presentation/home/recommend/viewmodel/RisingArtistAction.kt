/*
 * Reloads the rising-artist section: each call runs the rising-artist use case for this section's
 * id, tied to the view model's disposables, with a handler created with the flag true.
 */
package kr.zalnobex.me.idus.presentation.home.recommend.viewmodel

import app.feed.home.executeLoad
import kv.HomeSectionState
import kr.zalnobex.me.idus.presentation.home.recommend.viewmodel.HomeRecommendViewModel

internal class RisingArtistAction(
    val viewModel: HomeRecommendViewModel,
    val sectionState: HomeSectionState
) : () -> Unit {

    override fun invoke() {
        val useCase = viewModel.useCase.getRisingArtistUseCase
        val callback = HomeRecommendRisingArtistHandler(sectionState, viewModel, true)
        useCase.executeLoad(sectionState.sectionId, viewModel.disposables, callback)
    }
}

package app.survey.gateway

import app.feed.home.HomeFeedViewModel
import app.home.action.HomeAction
import home.gift.survey.GiftSurveyHeader
import home.mapper.SectionItem

/**
 * Applies a tapped gift occasion to a gift survey gateway section ([kind] is the shrinker's case
 * number, 10): the occasion ([HomeAction.ViralAction.ViralIndexAction.index2]) becomes the
 * selected one and the section loads again for it.
 */
class SurveyGatewayUpdater(
    private val action: HomeAction.ViralAction.ViralIndexAction,
    private val kind: Int,
    private val viewModel: HomeFeedViewModel
) : (SectionItem) -> Unit {
    override fun invoke(item: SectionItem) {
        val header = item as? GiftSurveyHeader ?: return
        // The same occasion tapped again needs no new request.
        if (header.selectedOccasionId == action.index2) return
        header.selectedOccasionId = action.index2
        viewModel.loadSurveyGateway(header.template)
    }
}

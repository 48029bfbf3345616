package app.handler

import app.bus.event.SurveyGatewayRelocatedEvent
import app.feed.home.HomeFeedViewModel
import app.feed.home.data
import kr.zalnobex.me.idus.api.model.main.TemplateType

/**
 * Home list handler of an answered gift survey ([kind] is the shrinker's case number, 15): every
 * gift survey gateway section loads again.
 */
class GatewayEventHandler(private val kind: Int, private val viewModel: HomeFeedViewModel) : (SurveyGatewayRelocatedEvent) -> Unit {
    override fun invoke(event: SurveyGatewayRelocatedEvent) {
        viewModel.forEachItemOfType(TemplateType.GIFT_SURVEY_GATEWAY) { section ->
            section.data()?.let { viewModel.loadSurveyGateway(it) }
        }
    }
}

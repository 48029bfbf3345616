package homelog

import app.result5.UiEvent
import kr.zalnobex.me.idus.api.model.main.TemplateType
import ok.ImpressionLog

/** Impressions on the home recommend tab that are logged one by one rather than through a list logger. */
sealed class HomeRecommendImpressionEvent : UiEvent(), ImpressionLog {

    /** A big banner of [showroomId] at [position] (0-based) came into view. */
    class BigBannerImpressionEvent(val showroomId: Int, val position: Int) : HomeRecommendImpressionEvent()

    /** A template of [unitType] at [unitPosition] (0-based) came into view. */
    class TemplateImpressionEvent(
        val templateId: String?,
        val segmentId: String?,
        val unitType: TemplateType,
        val unitPosition: Int
    ) : HomeRecommendImpressionEvent()
}

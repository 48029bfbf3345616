package app.home.action

import home.mapper.SectionItem
import app.event5.UserEventRecord
import app.impression.ImpressionInfo
import app.state.BaseState
import kr.zalnobex.me.idus.api.model.survey.SurveyInfo
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger

/**
 * Each subclass is one input to the survey screen. Payload-free events are singletons, so they
 * compare by identity.
 */
sealed class SurveyEvent : BaseState() {
    class EventReceived(val event: UserEventRecord) : SurveyEvent()
    class IdChanged(val id: Long) : SurveyEvent()
    class SurveyLoaded(val surveyInfo: SurveyInfo) : SurveyEvent()
    object RetryRequested : SurveyEvent()
    class ItemsUpdated(val items: ArrayList<SectionItem>) : SurveyEvent()
    class ItemClicked(val item: SectionItem) : SurveyEvent()
    /**
     * Carries both the field key and its new text.
     */
    class QueryChanged(val key: String, val query: String) : SurveyEvent()
    class ItemSelected(val option: ImpressionInfo) : SurveyEvent()
    object Dismissed : SurveyEvent()
    object BackPressed: SurveyEvent()

    // The home recommend tab's screen events (HomeRecommendFragment.handleActionEvent).
    /** Resets the list impression tracker for a newly shown template and segment. */
    class InitImpression(val templateId: String, val segmentId: String) : SurveyEvent()
    /** Measures the visibility of [tracker]'s items against the screen's list bounds. */
    class AttachTracker(val tracker: ListImpressionLogger) : SurveyEvent()
    /** Scrolls the list to the row at [position]. */
    class ScrollToTemplate(val position: Int) : SurveyEvent()
    class ShowSnackbar(val message: String) : SurveyEvent()
    /** Asks the tab to refetch the sections whose data changes while it is in the background. */
    object Refresh : SurveyEvent()
    object ShowEndedExhibition : SurveyEvent()
}

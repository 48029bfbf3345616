/*
 * Sends gift-survey analytics through KinesisLogger. Each record carries the page name and the
 * theme and target ids the owning SelvaZaActivity was opened with. Item clicks arrive as LogEvent
 * objects through logEvent. Page-level VIEW and RESUME records go through logPageEvent from the
 * create and resume hooks of AbsLifeCycleAwareLogService. Instances come from the assisted
 * factory, which supplies both ids and the activity at runtime.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.survey.log

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import kr.zalnobex.me.idus.v2.presentation.gift.survey.view.SelvaZaActivity
import logging.LogEvent
import surveyevent.SelvaZaEvent

class SelvaZaLogService @AssistedInject constructor(
    @Assisted("themeId") private val themeId: String, @Assisted("targetId") private val targetId: String, @Assisted lifecycleOwner: SelvaZaActivity
) : AbsLifeCycleAwareLogService(lifecycleOwner) {

    private val trackResume: Boolean = true
    private val trackView: Boolean = true
    private val pageName: PageName = PageName.gift_survey

    @AssistedFactory
    interface LogServiceFactory {
        fun create(
            @Assisted("themeId") themeId: String,
            @Assisted("targetId") targetId: String,
            lifecycleOwner: SelvaZaActivity
        ): SelvaZaLogService
    }

    /**
     * Only SurveyItemClickEvent is logged; any other LogEvent is dropped. The position is sent
     * one-based, so an item at position 0 is logged as 1.
     */
    override fun logEvent(event: LogEvent) {
        (event as? SelvaZaEvent.SurveyItemClickEvent)?.let {
            // Both ids go through toIntOrNull, so an empty or non-numeric id is sent as null
            // rather than throwing.
            KinesisLogger.log(
                pageName = pageName,
                eventName = EventName.CLICK,
                objectName = it.itemName,
                objectType = if (themeId.isEmpty()) ObjectType.gift_survey_theme_id else ObjectType.gift_survey_target_id,
                stringProps = mapOf(
                    PropertyKey.gift_survey_target_id to targetId.toIntOrNull(),
                    PropertyKey.gift_survey_theme_id to themeId.toIntOrNull(),
                    PropertyKey.position to it.position + 1
                )
            )
        }
    }

    /**
     * objectName depends only on whether themeId is empty, and the same two id properties as click
     * records are attached, without a position.
     */
    fun logPageEvent(event: EventName) {
        KinesisLogger.log(
            pageName = pageName,
            eventName = event,
            objectName = if (themeId.isEmpty()) Object.gift_theme.name else Object.gift_target.name,
            stringProps = mapOf(
                PropertyKey.gift_survey_target_id to targetId.toIntOrNull(),
                PropertyKey.gift_survey_theme_id to themeId.toIntOrNull()
            )
        )
    }

    /**
     * Both flags are true, so create and resume logging are both enabled.
     */
    override fun isResumeLogEnabled(): Boolean = trackView

    override fun isCreateLogEnabled(): Boolean = trackResume

    override fun logOnResume() {
        logPageEvent(EventName.RESUME)
    }

    override fun logOnCreate() {
        logPageEvent(EventName.VIEW)
    }
}

/*
 * Sends the ticket selection screen's analytics logs, each tagged with the edu_on label, the
 * choose_ticket page and the class id taken from baseInfo. The create and resume hooks send VIEW
 * and RESUME logs, and logEvent turns two kinds of UI events into CLICK logs. Both constructor
 * parameters are assisted, so the activity builds each instance through Factory with its own
 * BaseInfo and itself as the lifecycle owner.
 */
package kr.jalveren.clazz.online.client.ui.detail.views.ticket.log

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kr.jalveren.clazz.online.client.ui.detail.views.ticket.view.TicketSelectorActivity
import kr.jalveren.iduscommon.v2.kinesis.LogManager
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService

import logproperties.propertiesOf
import maps.mapOfSingle
import ticketinfo.BaseInfo
import ticketinfo.TicketEvent
import ticketselection.TicketSelection
import uievent.UiEvent

/**
 * 온라인 클래스 수강권 선택 화면에 대한 엑티비티 생명주기 인지 로그 서비스 구현.
 */
class TicketSelectorLogService @AssistedInject constructor(
    @Assisted private val baseInfo: BaseInfo,
    @Assisted lifecycleOwner: TicketSelectorActivity,
) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    /**
     * Both flags return true so that the create and resume hooks below are enabled for this
     * screen.
     */
    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    /**
     * Every constructor parameter is assisted, so create is the only way to build an instance and
     * the caller supplies both values.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            baseInfo: BaseInfo,
            lifecycleOwner: TicketSelectorActivity,
        ): TicketSelectorLogService
    }

    /**
     * Only ComparePrice and Selected produce a log. Any other UiEvent falls through the when
     * without sending anything.
     */
    override fun logEvent(event: UiEvent) {
        when (event) {
            is TicketEvent.ComparePrice -> {
                LogManager.sendLog(
                    logLabel = LogLabel.edu_on,
                    pageName = PageName.choose_ticket,
                    eventName = EventName.CLICK,
                    objectName = Object.compare_price.name,
                    properties = propertiesOf(PropertyKey.edu_on_class_id, baseInfo.clazzId),
                )
            }
            is TicketSelection.Selected -> {
                // The snapshot records the ticket kind: a ticket whose isFreepass is true is sent
                // as "freepass", and every other ticket is sent as "regular".
                LogManager.sendLog(
                    logLabel = LogLabel.edu_on,
                    pageName = PageName.choose_ticket,
                    eventName = EventName.CLICK,
                    objectName = Object.select_ticket.name,
                    properties = propertiesOf(PropertyKey.edu_on_class_id, baseInfo.clazzId),
                    snapshot = mapOfSingle(PropertyKey.ticket_type, if (event.ticket.isFreepass) "freepass" else "regular"),
                )
            }
        }
    }

    /**
     * Runs on each resume, so returning to the screen sends another RESUME log.
     */
    override fun logOnResume() {
        LogManager.sendLog(
            logLabel = LogLabel.edu_on,
            pageName = PageName.choose_ticket,
            eventName = EventName.RESUME,
            properties = propertiesOf(PropertyKey.edu_on_class_id, baseInfo.clazzId),
        )
    }

    /**
     * Sends a VIEW log with the same label, page and class id as the other logs in this class.
     */
    override fun logOnCreate() {
        LogManager.sendLog(
            logLabel = LogLabel.edu_on,
            pageName = PageName.choose_ticket,
            eventName = EventName.VIEW,
            properties = propertiesOf(PropertyKey.edu_on_class_id, baseInfo.clazzId),
        )
    }
}

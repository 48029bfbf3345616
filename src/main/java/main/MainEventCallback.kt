/*
 * Applies results from two main-screen sources to MainViewModel. One branch writes a count into
 * the badge, and the other takes the combined MainData built by MainStateFactory. From that data
 * it publishes the survey info, may show a message tooltip, queues event popups and shows the
 * first one, and forwards a user message. Popup items that are not shown stay in pendingEvents for
 * later.
 */
package main

import analytics.logEvent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.util.Result2
import eventpopup.EventPopupItem
import kr.zalnobex.me.idus.api.model.event.ActionType
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.EventViewStyle
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import ui.event.ScreenAction
import userevent.userEventKey

/**
 * Main screen callback; [part] 0 handles a count response, any other value the combined main data.
 */
class MainEventCallback(
    val viewModel: MainViewModel,
    val part: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (part) {
            0 -> {
                // Only a successful count updates the badge, so a failure leaves the previous
                // count in place.
                val response = p1 as Result2<*>
                if (response is Result2.Success<*>) {
                    (viewModel.bindingState.badgeCount as ObservableInt).set((response.value as Number).toInt())
                }
            }
            else -> {
                val pendingEvents = viewModel.pendingEvents
                val data = p1 as MainViewModel.MainData
                val surveyInfo = data.surveyInfo
                val userMessage = data.userMessage
                // Survey info is published even when it is the only data present.
                viewModel.surveyInfo.value = surveyInfo
                val message = data.mainMessage
                if (message != null) {
                    val title = message.title
                    viewModel.mainMessage.value = message
                    // A message with a null or empty title is still stored, but it gets no timer,
                    // tooltip or impression log.
                    if (title != null && title.length != 0) {
                        viewModel.tooltipTimer.value.start()
                        (viewModel.bindingState.isTooltipVisible as ObservableBoolean).set(true)
                        logEvent(
                            pageName = PageName.home,
                            section = Section.tooltip,
                            eventName = EventName.IMPRESSION,
                            eventValue = "coupon_reminder",
                            stringProps = mapOf(PropertyKey.tooltip_title to title)
                        )
                    }
                }
                val events = data.mainEvent
                if (events != null) {
                    val todayStopWatching = viewModel.todayStopWatching
                    // Events hidden for today are left out.
                    val visibleEvents = events.filter { todayStopWatching.canShow(userEventKey(it)) }
                    val items = visibleEvents.map { event ->
                        val type = event.type
                        // Null fields default to 0L, empty strings, UNKNOWN or NONE. The sixth
                        // flag is false only for GIFT and GIFT_CARD, so a GIFT event gives false.
                        // The eighth flag is false only for IMAGE_WITH_TITLES.
                        EventPopupItem(
                            event.id ?: 0L,
                            event.title ?: "",
                            event.imageUrl ?: "",
                            event.link ?: "",
                            event.buttonText ?: "",
                            type != UserEventType.GIFT && type != UserEventType.GIFT_CARD,
                            event.subTitle ?: "",
                            event.viewStyle != EventViewStyle.IMAGE_WITH_TITLES,
                            event.description ?: "",
                            type ?: UserEventType.UNKNOWN,
                            event.actionType ?: ActionType.UNKNOWN,
                            event.consumeType ?: ConsumeType.NONE,
                            userEventKey(event),
                            event,
                            viewModel
                        )
                    }
                    // New items go after any that are still queued. For example, leftover [A] plus
                    // new [B, C] shows A and leaves [B, C].
                    pendingEvents.addAll(items)
                    val next = pendingEvents.firstOrNull()
                    if (next != null) {
                        viewModel.currentEvent = next
                        viewModel.eventPopup.value = next
                        pendingEvents.remove(next)
                    } else {
                        // When the queue is empty, eventPopup keeps its last value and only
                        // currentEvent is cleared.
                        viewModel.currentEvent = null
                    }
                }
                // An empty user message sends nothing.
                if (userMessage.isNotEmpty()) {
                    viewModel.screenActions.channel().send(ScreenAction.ShowUserMessage(userMessage))
                }
            }
        }
        return Unit
    }
}

/*
 * Turns each server-sent event into a PlayerEvent and pushes it into the producer channel it was
 * given. Message data is parsed as JSON with the use case's adapter, and the event name picks the
 * PlayerEvent type. Failures other than stream closure are sent as StreamError, while comments,
 * open and close send nothing.
 */
package kr.zalnobex.me.idus.domain.chatbot

import com.launchdarkly.eventsource.MessageEvent
import com.launchdarkly.eventsource.StreamClosedByCallerException
import com.launchdarkly.eventsource.StreamClosedByServerException
import com.launchdarkly.eventsource.background.BackgroundEventHandler
import app.player.event.BufferingEvent
import app.player.event.DeltaEvent
import app.player.event.DeltaMessage
import app.player.event.DeltaUpdate
import app.player.event.EndEvent
import app.player.event.IdleEvent
import app.player.event.ImageInfo
import app.player.event.PlayerEvent
import kotlinx.coroutines.channels.ProducerScope
import app.logging2.AppLog

internal class ChatbotEventListener(
    private val scope: ProducerScope<PlayerEvent>,
    private val useCase: ChatbotMessageUseCase,
) : BackgroundEventHandler {

    override fun onMessage(event: String?, messageEvent: MessageEvent) {
        val eventType = messageEvent.eventName
        AppLog.logInfoTagged("ChatbotUseCase", "EventSource onMessage: eventType='$eventType', data='${messageEvent.data}'")
        val adapter = useCase.eventAdapter

        // Drops the message when the use case's eventSource is null.
        if (useCase.eventSource == null) {
            return
        }

        // Unparsable data is logged and becomes null, so the event name still maps and text fields
        // fall back to empty strings.
        val data = try {
            adapter.fromJson(messageEvent.data)
        } catch (e: Exception) {
            AppLog.logError("ChatbotUseCase", e)
            null
        }
        // For example, "suggestion.delta" with unparsable data becomes DeltaMessage(""), and an
        // unlisted name becomes UnknownEvent carrying the raw data.
        val playerEvent =  when (eventType) {
            "greeting.message.created" -> BufferingEvent
            "greeting.message.delta" -> DeltaEvent(data?.message.orEmpty())
            "stream.started" -> PlayerEvent.PauseEvent
            "suggestion.delta" -> DeltaMessage(data?.message.orEmpty())
            "system.message.created" -> EndEvent
            "stream.done" -> PlayerEvent.StopEvent
            "suggestion.created" -> IdleEvent
            "system.message.delta" -> DeltaUpdate(data?.message.orEmpty())
            "greeting.image.loaded" -> ImageInfo(data?.imageUrl.orEmpty())
            "stream.error" -> PlayerEvent.StreamError(data?.message.orEmpty())
            else -> PlayerEvent.UnknownEvent(eventType = eventType, rawData = messageEvent.data)
        }

        // trySend does not suspend this worker thread; if the channel is closed or full, the event
        // is only logged and dropped.
        val sendResult = scope.trySend(playerEvent)
        if (sendResult.isFailure) {
            AppLog.logWarnTagged("ChatbotUseCase", "Could not send message to channel due to an unexpected error - ${sendResult.exceptionOrNull()}")
        }
    }

    override fun onComment(comment: String?) {
        return
    }

    override fun onError(t: Throwable) {
        AppLog.logWarnTagged("ChatbotUseCase", "EventSource error: ${t.message}")

        // Closure by the server or by the caller is a normal end and sends nothing.
        when (t) {
            is StreamClosedByServerException,
            is StreamClosedByCallerException,
            -> {
            }
            else -> {
                scope.trySend(PlayerEvent.StreamError(t.message.orEmpty()))
            }
        }
    }

    override fun onClosed() {
        return
    }

    override fun onOpen() {}
}

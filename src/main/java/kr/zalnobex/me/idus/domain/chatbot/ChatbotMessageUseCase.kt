/*
 * Opens a POST server-sent-event stream for one chatbot request and exposes its events as a Flow.
 * Each collection serializes the request to JSON and closes any source a previous call left in
 * eventSource. It then starts a new background source whose ChatbotEventListener pushes parsed
 * events into the flow, and closes that source when the collector goes away. The listener reads
 * eventSource and eventAdapter for every message.
 */
package kr.zalnobex.me.idus.domain.chatbot

import com.launchdarkly.eventsource.ConnectStrategy
import com.launchdarkly.eventsource.EventSource
import com.launchdarkly.eventsource.background.BackgroundEventSource
import com.squareup.moshi.Moshi
import app.player.event.PlayerEvent
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotMessageRequest
import kr.zalnobex.me.idus.domain.chatbot.model.ChatbotEventData
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow
import app.logging2.AppLog
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import java.net.URI
import java.util.concurrent.TimeUnit

/**
 * 챗봇 메시지 전송 UseCase로, OkHttp-EventSource 라이브러리를 사용한다.
 *
 *  @param sseOkHttpClient 챗봇 StreamEvents 전용 OkHttpClient
 */
class ChatbotMessageUseCase(private val sseOkHttpClient: OkHttpClient) {
    /**
     * Public because ChatbotEventListener decodes each message's data with it.
     */
    val eventAdapter = Moshi.Builder().build().adapter(ChatbotEventData::class.java)
    private val requestAdapter = Moshi.Builder().build().adapter(ChatbotMessageRequest::class.java)
    var eventSource: BackgroundEventSource? = null

    fun sendMessage(url: String, request: ChatbotMessageRequest): Flow<PlayerEvent> {
        // Nothing runs until the flow is collected, and each collection opens its own connection.
        return callbackFlow {
            AppLog.logInfoTagged("ChatbotUseCase", "startMessage() request: $request")

            val listener = ChatbotEventListener(this, this@ChatbotMessageUseCase)

            val requestBody = requestAdapter.toJson(request).toRequestBody("application/json; charset=utf-8".toMediaType())

            // Only one stream is kept per use case, so starting a new one closes the previous one.
            eventSource?.close()
            // BackgroundEventSource calls the listener on its own worker thread, which is why the
            // listener uses the non-suspending trySend.
            eventSource = BackgroundEventSource.Builder(
                listener,
                EventSource.Builder(
                    ConnectStrategy.http(URI.create(url))
                        .httpClient(sseOkHttpClient)
                        .methodAndBody("POST", requestBody)
                        .header("Accept", "text/event-stream")
                        .connectTimeout(10, TimeUnit.SECONDS)
                )
            )
                .threadPriority(Thread.MAX_PRIORITY)
                .build()

            eventSource?.start()
            val source = eventSource

            // Cancelling the collector closes the source. This closes the source opened by this call,
            // not one that a later call may have opened.
            awaitClose {
                source?.close()
            }
        }
    }
}

/*
 * Keeps a chatbot conversation as an immutable list of messages and rebuilds it from the event
 * stream that the use case returns. sendMessage collects one stream at a time, guarded by
 * isSending. Each event first strips any trailing Loading placeholders, then either starts a new
 * message of one kind or appends text, suggestion items or an image to the last message. Errors,
 * whether sent as StreamError events or thrown, go to errorMessageFlow. closeChat closes the use
 * case's eventSource and clears the send flag, and onCleared calls it.
 */
package kr.zalnobex.me.idus.presentation.common.chatbot

import androidx.lifecycle.viewModelScope
import app.event3.BaseEventViewModel
import app.player.event.BufferingEvent
import app.player.event.PlayerEvent as ChatbotEvent
import app.player.event.DeltaEvent
import app.player.event.DeltaMessage
import app.player.event.DeltaUpdate
import app.player.event.EndEvent
import app.player.event.IdleEvent
import app.player.event.ImageInfo
import app.logging2.AppLog
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.UUID
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotMessageRequest
import kr.zalnobex.me.idus.domain.chatbot.ChatbotMessageUseCase

class ChatbotViewModel(
    private val chatbotMessageUseCase: ChatbotMessageUseCase,
) : BaseEventViewModel() {

    /**
     * Set in onStart and cleared on StopEvent, StreamError, catch, completion or closeChat; while
     * true, sendMessage returns without doing anything.
     */
    private var isSending = false

    /** True while no event stream is open: before the first send and after [closeChat]. */
    val isClosed: Boolean
        get() = chatbotMessageUseCase.eventSource == null

    /**
     * Every update assigns a new list instead of changing the old one, so the StateFlow emits each
     * change.
     */
    private val _messages: MutableStateFlow<List<ChatbotMessage>> = MutableStateFlow(emptyList())
    val messagesFlow: StateFlow<List<ChatbotMessage>> = _messages.asStateFlow()

    /**
     * An empty string means no error; it is cleared by resetChat and at the start of every send.
     */
    private val _errorMessage: MutableStateFlow<String> = MutableStateFlow("")
    val errorMessageFlow: StateFlow<String> = _errorMessage.asStateFlow()

    /**
     * Leaves exactly one Loading placeholder, which removeTop1 drops when the first event arrives
     * or the stream completes.
     */
    fun resetChat() {
        _messages.value = emptyList()
        _messages.value = _messages.value + ChatbotMessage.Loading()
        _errorMessage.value = ""
    }

    fun closeChat() {

        // Setting eventSource to null makes isClosed true, and resetting isSending lets the next
        // sendMessage go through.
        viewModelScope.launch {
            chatbotMessageUseCase.eventSource?.close()
            chatbotMessageUseCase.eventSource = null
            isSending = false
        }

    }

    fun sendMessage(
        slug: String,
        chatbotMessageRequest: ChatbotMessageRequest
    ) {

        // A call made while a stream is active is dropped, not queued.
        if (isSending) return

        viewModelScope.launch {

            _errorMessage.value = ""

            // The unlimited buffer lets the stream keep emitting without waiting for each onEach
            // list update to finish.
            chatbotMessageUseCase.sendMessage(slug, chatbotMessageRequest)
                .buffer(Channel.UNLIMITED)
                .onStart {
                    isSending = true
                    AppLog.logVerbose("ChatbotViewModel", "Flow onStart")
                }
                .onEach { event ->

                    AppLog.logVerbose("ChatbotViewModel", "Flow onEach: Received ChatbotEvent: $event")

                    // Runs for every event, so the placeholder from resetChat disappears as soon
                    // as any event arrives.
                    removeTop1()

                    when (event) {

                        is EndEvent -> {

                            // Opens an empty SystemMessage, which later DeltaUpdate text fills.
                            val systemMessage = ChatbotMessage.SystemMessage(
                                id = UUID.randomUUID().toString(),
                                text = ""
                            )
                            _messages.value = _messages.value + systemMessage

                        }

                        is DeltaUpdate -> {
                            // Each delta only appends when the last message has the matching type:
                            // DeltaUpdate goes to SystemMessage, DeltaEvent to a SuggestionGroup's
                            // last item, and DeltaMessage to Greeting. Otherwise the text is
                            // dropped.
                            appendToLastMessage<ChatbotMessage.SystemMessage>(event.message)
                        }

                        is DeltaEvent -> {
                            appendToLastMessage<ChatbotMessage.SuggestionGroup>(event.message)
                        }

                        is DeltaMessage -> {
                            appendToLastMessage<ChatbotMessage.Greeting>(event.message)
                        }

                        is IdleEvent -> {

                            // Opens an empty Greeting, which later DeltaMessage text and ImageInfo
                            // fill.
                            val systemMessage = ChatbotMessage.Greeting(
                                id = UUID.randomUUID().toString(),
                                imageUrl = "",
                                text = ""
                            )
                            _messages.value = _messages.value + systemMessage

                        }

                        is BufferingEvent -> {

                            // Three BufferingEvents in a row give one SuggestionGroup with three
                            // empty items; any other message in between starts a new group.
                            val suggestionItem = ChatbotMessage.SuggestionGroup.Item2()

                            val lastMessage = _messages.value.lastOrNull()
                            if (lastMessage is ChatbotMessage.SuggestionGroup) {
                                _messages.value = _messages.value.dropLast(1) +
                                    lastMessage.copy(items = lastMessage.items + suggestionItem)
                            } else {
                                val systemMessage = ChatbotMessage.SuggestionGroup(
                                    id = UUID.randomUUID().toString(),
                                    items = listOf(suggestionItem)
                                )
                                _messages.value = _messages.value + systemMessage
                            }
                        }

                        is ImageInfo -> {

                            val lastMessage = _messages.value.lastOrNull()

                            // The image URL is applied only to a trailing Greeting and is ignored
                            // otherwise.
                            if (lastMessage is ChatbotMessage.Greeting) {
                                val currentItem = lastMessage
                                val data = currentItem.copy(imageUrl = event.imageUrl)
                                _messages.value = _messages.value.dropLast(1) + data
                            }

                        }

                        // Releases the send lock but leaves the event source open.
                        ChatbotEvent.StopEvent -> {
                            isSending = false
                        }

                        is ChatbotEvent.StreamError -> {
                            isSending = false
                            _errorMessage.value = event.message
                            AppLog.logWarn("ChatbotViewModel", "Stream Error: ${event.message}")
                        }

                        // Pause and unknown stream events change nothing in the conversation.
                        else -> {}

                    }

                }
                .catch { error ->
                    isSending = false
                    // A thrown failure ends collection, so completion runs next with this error
                    // already recorded.
                    removeTop1()
                    AppLog.logWarn("ChatbotViewModel", "Flow catch Throwable: ${error.message}")
                    _errorMessage.value = error.message ?: ""
                }
                .onCompletion { error ->
                    if (error != null) {
                        AppLog.logWarn("ChatbotViewModel", "Flow onCompletion Throwable: ${error.message}")
                        _errorMessage.value = error.message ?: ""
                    }
                    AppLog.logVerbose("ChatbotViewModel", "Flow onCompletion")
                    // Removes a Loading placeholder that is still there if the stream ended before
                    // any event arrived.
                    removeTop1()
                    isSending = false
                }
                .collect()
        }

    }

    // Appends streamed text to the last message, but only when the last message is of type T.
    private inline fun <reified T : ChatbotMessage> appendToLastMessage(newMessage: String) {
        val currentList = _messages.value
        // Example: with [Greeting("Hi")], a DeltaMessage of " there" yields [Greeting("Hi
        // there")]. A type mismatch or an empty list leaves the list unchanged.
        if (currentList.isNotEmpty() && currentList.last() is T) {
            val lastMessage = currentList.lastOrNull()
            if (lastMessage is ChatbotMessage.Greeting) {
                val currentItem = lastMessage
                _messages.value = currentList.dropLast(1) + currentItem.copy(text = "${currentItem.text}$newMessage")
            } else if (lastMessage is ChatbotMessage.SystemMessage) {
                val currentItem = lastMessage
                _messages.value = currentList.dropLast(1) + currentItem.copy(text = "${currentItem.text}$newMessage")
            } else if (lastMessage is ChatbotMessage.SuggestionGroup) {
                val currentItem = lastMessage
                val lastItem = currentItem.items.lastOrNull()
                val updatedItem = if (lastItem != null) {
                    // The last item is rebuilt from its text alone: with items [Item2("a")] and
                    // newMessage "b", the items become [Item2("ab")]. A group with no items is
                    // kept as it is.
                    ChatbotMessage.SuggestionGroup.Item2(text = "${lastItem.text}$newMessage")
                } else {
                    null
                }
                val updatedMessage = if (updatedItem != null) {
                    currentItem.copy(items = currentItem.items.dropLast(1) + updatedItem)
                } else {
                    currentItem
                }
                _messages.value = currentList.dropLast(1) + updatedMessage
            }
        }
    }

    // Drops trailing loading placeholders from the message list.
    private fun removeTop1() {
        // The check only skips work on an empty list; dropLastWhile removes every consecutive
        // trailing Loading, not just one.
        if (_messages.value.lastOrNull() != null) {
            _messages.value = _messages.value.dropLastWhile { it is ChatbotMessage.Loading }
        }
    }

    interface ChatbotViewModelFactory {
        fun create(): ChatbotViewModel
    }

    /**
     * Closes the stream and clears the send flag through closeChat when the ViewModel is
     * discarded.
     */
    override fun onCleared() {
        closeChat()
    }
}

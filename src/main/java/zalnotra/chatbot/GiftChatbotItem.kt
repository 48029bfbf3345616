/*
 * Holds the data behind one chatbot row in a gift-shop list. It forwards send requests to
 * ChatbotViewModel, using fields from the chatbot response. When released, it reports the row's
 * position, time and titles to the listener.
 */
package zalnotra.chatbot

import app.event3.EntityEventListener
import lifecycle.json.ItemSource
import kr.zalnobex.me.idus.api.model.chatbot.ChatbotMessageRequest
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraChatbotResponse
import kr.zalnobex.me.idus.presentation.common.chatbot.ChatbotViewModel
import app.bridge.ViewMappers
import zalnotra.ViewModelState
import app.filter.ShopEvent.EventDetail
import app.filter.TemplateState

class GiftChatbotItem(
    private val parent: TemplateState,
    val createdAt: Long,
    val title: String,
    val extraId: Long?,
    val subtitle: String,
    val label: String,
    val code: String,
    val icon: String,
    val iconTint: String,
    val chatbotViewModel: ChatbotViewModel,
    val data: ZalnoTraChatbotResponse,
    val listener: EntityEventListener,
) : ViewModelState, ItemSource {

    /**
     * The id is the parent template's position as text, e.g. position 3 gives "3".
     */
    override val itemId: String = parent.position.toString()
    private val impressionId: String = "gift_shop_impression_parent_bound_view"
    var impressionSent: Boolean = false

    fun sendMessage() {
        // A missing chatbotApiUrl is passed on as an empty string rather than null. The request
        // carries the anniversary type, title and display date from the same response.
        val apiUrl = data.chatbotApiUrl ?: ""
        chatbotViewModel.sendMessage(
            apiUrl,
            ChatbotMessageRequest(
                anniversaryType = data.anniversaryTypeName,
                anniversaryTitle = data.anniversaryTitle,
                anniversaryDate = data.anniversaryDisplayDate,
            )
        )
    }

    override val template: TemplateState get() = parent
    override val viewType: Int get() = ViewMappers.toViewType(this).ordinal
    /**
     * Every instance returns the same fixed key, whatever its position.
     */
    override val impressionKey: String get() = impressionId

    /**
     * Tells the listener the entity is gone, identifying it by parent position, createdAt, title,
     * subtitle and extraId.
     */
    override fun release() {
        listener.onEntityRemoved(
            EventDetail(
                parent.position,
                createdAt,
                title,
                subtitle,
                extraId,
            )
        )
    }

}

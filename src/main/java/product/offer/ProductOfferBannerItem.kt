/*
 * Holds the data for one event banner on the product detail screen and turns a click into
 * DetailAction messages for its ProductDetailViewModel. The view type and its ordinal are looked
 * up on every read, while itemId, isHtml and isImageOnly are fixed at construction. equals,
 * hashCode and toString are written out by hand over the ten constructor values.
 */
package product.offer

import androidx.camera.core.impl.o_2
import app.detail.event.DetailAction
import detailtype.DetailViewItem
import kr.zalnobex.me.idus.api.model.event.ActionType
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.EventViewStyle
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

class ProductOfferBannerItem(
    val eventId: Long,
    val style: EventViewStyle,
    val imageUrl: String,
    val htmlContent: String,
    val backgroundColor: Int,
    val linkAppScheme: String,
    val actionType: ActionType,
    val eventType: UserEventType,
    val consumeType: ConsumeType,
    val eventNotifier: ProductDetailViewModel
) : DetailViewItem {

    /**
     * Computed once. It is the name of the same DetailViewType that viewType2 returns, followed by
     * eventId, so a banner for event 42 gets that name with "42" appended.
     */
    override val itemId: String = o_2.f(this).name + eventId

    override val viewType2: DetailViewType
        get() = o_2.f(this)

    override val viewType: Int
        get() = o_2.f(this).ordinal

    /**
     * Both flags come from style, and any style other than these two leaves both false.
     */
    val isHtml = style == EventViewStyle.HTML
    val isImageOnly = style == EventViewStyle.IMAGE_ONLY

    /**
     * Sends up to two actions in order. ApplyUserEvent goes first, only when the event is an OFFER
     * consumed by CLICK. ClickVideo with eventId and linkAppScheme then goes on every click,
     * whatever the event type.
     */
    fun onClick() {
        if (eventType == UserEventType.OFFER && consumeType == ConsumeType.CLICK) {
            eventNotifier.onEntityUpdated(
                DetailAction.ApplyUserEvent(
                    eventId = eventId,
                    eventType = eventType,
                    consumeType = consumeType
                )
            )
        }
        eventNotifier.onEntityUpdated(DetailAction.ClickVideo(eventId, linkAppScheme))
    }

    /**
     * Compares all ten constructor values, eventNotifier included, so identical banner data held
     * by view models that are unequal under their equals compares unequal. The derived fields are
     * not compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductOfferBannerItem) return false

        if (eventId != other.eventId) return false
        if (style != other.style) return false
        if (imageUrl != other.imageUrl) return false
        if (htmlContent != other.htmlContent) return false
        if (backgroundColor != other.backgroundColor) return false
        if (linkAppScheme != other.linkAppScheme) return false
        if (actionType != other.actionType) return false
        if (eventType != other.eventType) return false
        if (consumeType != other.consumeType) return false
        if (eventNotifier != other.eventNotifier) return false

        return true
    }

    /**
     * Folds the same ten values in the same order with the multiplier 31, so equal items hash
     * alike. backgroundColor is already an Int and is added as it is.
     */
    override fun hashCode() : Int {
        var result = eventId.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + htmlContent.hashCode()
        result = 31 * result + backgroundColor
        result = 31 * result + linkAppScheme.hashCode()
        result = 31 * result + actionType.hashCode()
        result = 31 * result + eventType.hashCode()
        result = 31 * result + consumeType.hashCode()
        result = 31 * result + eventNotifier.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductOfferBannerItemViewModel(id=$eventId, style=$style, imageUrl=$imageUrl, htmlContent=$htmlContent, backgroundColor=$backgroundColor, linkAppScheme=$linkAppScheme, actionType=$actionType, eventType=$eventType, consumeType=$consumeType, eventNotifier=$eventNotifier)"
    }
}

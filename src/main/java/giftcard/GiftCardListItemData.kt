package giftcard

import app.event3.EntityEventListener
import kr.zalnobex.me.idus.presentation.giftcard.list.container.GiftCardListType

/**
 * One row of the received / sent gift card lists, as its generated bindings (ThreeTextBinding /
 * GiftCardListItemBinding) read it: three texts, the theme cell, and for the click the list type,
 * the card id and the listener that receives GiftCardActions.GiftCardSelectEvent(id, listType).
 * Fields, because the Java binding reads them as fields.
 */
class GiftCardListItemData(
    @JvmField val listType: GiftCardListType,
    @JvmField val id: String,
    @JvmField val firstText: String,
    @JvmField val secondText: String,
    @JvmField val thirdText: String,
    @JvmField val themeItem: GiftCardThemeItem,
    @JvmField val eventListener: EntityEventListener,
)

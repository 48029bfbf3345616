package kr.zalnobex.me.idus

/** Intent extra keys shared by the screens and the code that starts them. */
object AppConst {
    object ReArchitecture {
        /** The received gift card's order id; GiftCardTakeScheme and the gift card list put it under this key. */
        const val EXTRA_ORDERED_GIFT_CARD_DETAIL_GIFT_CARD_ID = "gift_card_received_order_id"
    }
}

package giftaccept

import app.util.Result2
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.GiftCardAcceptResponse

/** Receives the result of accepting a gift card: Success with the response, Empty when none came back. */
interface GiftCardAcceptCallback : (Result2<GiftCardAcceptResponse>) -> Unit

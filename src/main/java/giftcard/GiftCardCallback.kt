package giftcard

import app.util.Result2
import kr.zalnobex.me.idus.api.model.giftcard.list.ReceivedGiftCardResponse

/** Receives the received-gift-card list: Success with the response, or Failure on an error. */
interface GiftCardCallback : (Result2<ReceivedGiftCardResponse>) -> Unit

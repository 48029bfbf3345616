package giftcardlist

import app.util.Result2

/** Receives the result of a gift card list request; the result handlers send it Failure on an error. */
interface GiftCardListCallback : (Result2<*>) -> Unit

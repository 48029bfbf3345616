package v70

/** The information banner that closes the gift card recommendation list. */
class GiftCardInfoItem(val content: CharSequence)

package section

/** The offer banner of a product detail: shown while [remainTime] (time left, > 0) runs. */
data class OfferBannerState(val remainTime: Long)

package ss

import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity.SponsorPaymentType

/**
 * A saved sponsor order, handed to the payment screen: the chosen payment type, the request
 * parameters sent with the order, the order number ("S_" + time + hex tail) and the selected price
 * as a decimal string.
 */
class SponsorOrderParams(
    val supportLabel: SponsorPaymentType,
    val params: String,
    val orderNumber: String,
    val selectedPrice: String
)

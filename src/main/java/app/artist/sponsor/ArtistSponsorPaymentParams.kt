/*
 * Carries the values for an artist sponsor payment; only the price is required, the rest may be
 * null.
 */
package app.artist.sponsor

import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity

data class ArtistSponsorPaymentParams(
    val sponsorPaymentType: ArtistSponsorActivity.SponsorPaymentType?,
    val sponsorParams: String?,
    val donateNum: String?,
    val price: String
)

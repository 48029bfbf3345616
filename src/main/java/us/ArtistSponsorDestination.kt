package us

import ss.SponsorOrderParams
import ts.SponsorItem

/** Where the artist sponsor screen goes next, as its view model decides. */
sealed class ArtistSponsorDestination {

    /** The sponsor order was saved: open the payment for it. */
    class OpenPayment(val params: SponsorOrderParams) : ArtistSponsorDestination()

    /** The loaded sponsors to show. */
    class ShowSponsors(val sponsors: List<SponsorItem>) : ArtistSponsorDestination()

    /** Sponsoring needs a logged-in user: ask to log in. */
    object RequireLogin : ArtistSponsorDestination()

    /** Offer the two donation choices, by their labels. */
    class ShowPriceLabels(val beverageLabel: String, val coffeeLabel: String) : ArtistSponsorDestination()
}

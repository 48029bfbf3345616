package app.artist.sponsor.dialog

/** What the sponsor payment dialog was opened for. */
sealed class SponsorDialogItem {
    /**
     * A donation picked from the price labels: its label and its price as sent to the order
     * (a decimal string, e.g. "1000").
     */
    class Donation(val donateName: String, val donatePrice: String) : SponsorDialogItem()
}

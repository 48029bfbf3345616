package trialcampaignapply

import app.result5.UiEvent

/** Clicks on the trial campaign application screen. */
sealed class LanteVikApplyEvent : UiEvent() {
    /** The campaign's product [productUuid] was clicked. */
    class ProductClick(val productUuid: String) : LanteVikApplyEvent()

    /** The campaign's artist [artistUuid] was clicked. */
    class ArtistClick(val artistUuid: String) : LanteVikApplyEvent()

    /** The certification button was clicked. */
    object CertificationClick : LanteVikApplyEvent()
}

/*
 * UI events for link actions. Share and copy links carry a nullable string value. A linked product
 * carries its id together with its detail view model. Artist links open a profile or carry a
 * follow state.
 */
package ui.action

import app.solvevia.detail.SolveViaDetailUi
import base.UiEvent

sealed class ProductLink:UiEvent() {
    sealed class StringLink(val value: String?) : ProductLink() {
        class ShareLink(value: String?) : StringLink(value)
        class CopyLink(value: String?) : StringLink(value)
    }
    class LinkedProduct( val id:String?, val linkedProductViewModel: SolveViaDetailUi) : ProductLink()

    sealed class ArtistLink:ProductLink() {
        class ArtistProfileLink(val artistUuid:String,val flag:Boolean?): ArtistLink()
        /**
         * following holds the follow state that this event carries for the artist.
         */
        class ArtistFollowLink(val artistId:String?, val following:Boolean): ArtistLink()

    }
}

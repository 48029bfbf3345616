/*
 * UI events for the feed screen, grouped as a sealed hierarchy so a when over them can be checked
 * for completeness.
 */
package feed

import app.result5.UiEvent
import imageslider.ImageSliderItem

sealed class FeedAction : UiEvent() {

    class ItemSelected(val position: Int) : FeedAction() {
        /**
         * Not set by the constructor. It can be filled in after the event is created.
         */
        var selection: ImageSliderItem? = null
    }

    object Refresh : FeedAction()

    class ItemUpdated(val position: Int, val name: String?, val code: String?) : FeedAction()

    class FlagChanged(val enabled: Boolean) : FeedAction()

    class ArtistSelected(val artistUuid: String) : FeedAction()

    class Reset : FeedAction()

    /**
     * Outcome of a dialog, which is either confirmed or dismissed.
     */
    sealed class Dialog : FeedAction() {
        object Confirmed : Dialog()
        object Dismissed : Dialog()
    }

    object Back : FeedAction()
}

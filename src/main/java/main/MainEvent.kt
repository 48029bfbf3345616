package main

import viewevent.ViewEvent
import kr.zalnobex.me.idus.presentation.main.model.MenuViewType

/** Events of the main screen. */
sealed class MainEvent : ViewEvent {
    /** Shows a short toast. */
    object ShowToast : MainEvent()

    /** Shows [message] in a toast. */
    class ShowMessage(val message: String) : MainEvent()

    /** Shows [message] in an alert with a confirm button. */
    class ShowAlert(val message: String) : MainEvent()

    /** Shows or hides the badge on the my-info tab. */
    class UpdateMyInfoBadge(val visible: Boolean) : MainEvent()

    /** Opens the profile of the artist [artistUuid]. */
    class OpenArtistProfile(val artistUuid: String) : MainEvent()

    /** Opens the in-app link [url]. */
    class OpenScheme(val url: String) : MainEvent()

    /** Opens search, prefilled with [keyword] when there is one. */
    class OpenSearch(val keyword: String?) : MainEvent()

    /** Selects the bottom navigation tab [menuType]. */
    class SelectTab(val menuType: MenuViewType) : MainEvent()

    /** The back button was pressed on the main screen. */
    object BackPressed : MainEvent()

    /** The anniversary [anniversaryId] of [referenceType] [referenceId] was chosen for the gift shop. */
    class SelectAnniversary(val referenceId: Long?, val referenceType: String?, val anniversaryId: Long?) : MainEvent()
}

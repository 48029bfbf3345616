package giftshopevent

import app.result5.UiEvent

/** Events of the gift shop templates. */
sealed class ZalnoTraEvent : UiEvent() {
    /** The shop finished loading; its content replaces the loading view. */
    object LoadingFinished : ZalnoTraEvent()
}

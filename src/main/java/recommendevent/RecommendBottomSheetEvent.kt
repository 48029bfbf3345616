package recommendevent

import app.result5.UiEvent

/** Events of the product detail's recommendation sheet's shared view model (v2 RecommendBottomSheetSharedViewModel). */
sealed class RecommendBottomSheetEvent : UiEvent() {
    /** The recommendation for the last action arrived: the sheet can show it. */
    object Loaded : RecommendBottomSheetEvent()

    /** A message to show instead (the action's confirmation text or the general error text). */
    class Message(val message: String) : RecommendBottomSheetEvent()
}

package comment.bottomsheet.itemmodels

import app.result5.UiEvent
import itemmodels.ItemInfoModel

/**
 * Taps on a comment row of the bottom sheet, posted to the sheet's view model with the tapped
 * row's [item].
 */
sealed class ItemEvent : UiEvent() {
    class EmpathyClicked(val item: ItemInfoModel) : ItemEvent()
    class ReplyClicked(val item: ItemInfoModel) : ItemEvent()
}

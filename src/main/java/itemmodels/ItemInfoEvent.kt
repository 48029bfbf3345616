package itemmodels

import app.result5.UiEvent

/**
 * Taps on a comment row ([ItemInfoModel]) that go to the row's listener besides the like and reply
 * taps of comment.bottomsheet.itemmodels.ItemEvent: the writer's picture or name of an artist
 * ([Like], with the comment's id) and the share (more) button, [Share.Enabled] on the user's own
 * comment and [Share.Disabled] on anyone else's.
 */
sealed class ItemInfoEvent : UiEvent() {
    class Like(val id: String) : ItemInfoEvent()

    sealed class Share(val item: ItemInfoModel) : ItemInfoEvent() {
        class Enabled(item: ItemInfoModel) : Share(item)
        class Disabled(item: ItemInfoModel) : Share(item)
    }
}

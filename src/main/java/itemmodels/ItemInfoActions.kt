package itemmodels

import app.result5.UiEvent

/**
 * Taps on a comment entry with its replies, posted to the row's listener with the tapped [item]:
 * the entry itself ([ToggleRepliesClick], opens or closes the replies under it) and its
 * "more replies" label ([MoreRepliesActions.ShowMoreClick]).
 */
sealed class ItemInfoActions(val item: ItemInfoModel) : UiEvent() {
    class ToggleRepliesClick(item: ItemInfoModel) : ItemInfoActions(item)

    sealed class MoreRepliesActions(item: ItemInfoModel) : ItemInfoActions(item) {
        class ShowMoreClick(item: ItemInfoModel) : MoreRepliesActions(item)
    }
}

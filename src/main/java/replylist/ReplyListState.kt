/*
 * Two list states: Empty, or Loaded, which exposes the given recommendation products read-only as
 * items.
 */
package replylist

import recommendation.list.RecommendationProductItem
import app.result5.BaseState

sealed class ReplyListState : BaseState() {

    object Empty : ReplyListState()

    class Loaded(
        list: ArrayList<RecommendationProductItem>
    ) : ReplyListState() {
        val items: List<RecommendationProductItem> = list
    }
}

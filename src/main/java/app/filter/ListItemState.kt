/*
 * Closed set of list screen states built on BaseState: the subtypes that carry data hold a text, a
 * logger, view-model items or a selector model, and the object subtypes are singletons with no
 * data, so a when over them can be exhaustive.
 */
package app.filter

import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import gift.anniversary.GiftAnniversarySelector
import state.BaseState
import zalnotra.ViewModelState

sealed class ListItemState : BaseState() {
    class ImpressionLoggerState(val listImpressionLogger: RecyclerImpressionTracker) : ListItemState()
    class TextItemState(val text: String) : ListItemState()
    object HeaderState : ListItemState()
    object FooterState : ListItemState()
    object EmptyState : ListItemState()
    class ItemListState(items: ArrayList<ViewModelState>) : ListItemState() {
        /**
         * This is the caller's own ArrayList behind a read-only type, not a copy, so later changes
         * the caller makes show through here.
         */
        val items: List<ViewModelState> = items
    }
    class ContentState(val model: GiftAnniversarySelector) : ListItemState()
    /** A like needs a signed-in user. */
    object LoginRequired : ListItemState()
    /** The selected anniversary reference was cleared. */
    object ReferenceCleared : ListItemState()
}

package app.search.response

import android.text.SpannableStringBuilder
import app.model.DecoratedStringFormatter
import app.ui.search.RecentKeywordsItem
import app.ui.search.SearchQuery
import app.util.Result2
import commentevent.CommentEvent
import commentitem.CommentBottomSheetItemFactory
import app.comment.list.CommentListItem
import commentreply2.CommentReplyViewModel
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel
import itemmodels.ItemInfoModel
import kr.zalnobex.me.idus.api.model.comment.UnifiedCommentResponse
import kr.zalnobex.me.idus.api.model.search.main.RecentKeyword
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnit

/**
 * Kind 0 shows the recent keywords unit on the search home;
 * kind 1 adds a newly posted comment to the comment bottom sheet.
 */
class SearchResponseHandler : (Any?) -> Any? {
    /**
     * Selects which constructor built this handler: 0 for the search home unit, 1 for a posted
     * comment; invoke branches on it.
     */
    private val kind: Int
    /**
     * Holds the presenter for kind 0 and the item info for kind 1; invoke casts it back to the
     * type its constructor stored.
     */
    private val owner: Any
    private val target: Any
    /**
     * Holds the unit position for kind 0 and the parent comment id for kind 1.
     */
    private val number: Int

    constructor(
        presenter: SearchHomeViewModel,
        position: Int,
        unit: SearchHomeUnit
    ) {
        kind = 0
        owner = presenter
        number = position
        target = unit
    }

    constructor(
        itemInfo: ItemInfoModel,
        viewModel: CommentBottomSheetViewModel,
        parentId: Int
    ) {
        kind = 1
        owner = itemInfo
        target = viewModel
        number = parentId
    }

    /**
     * Takes a Result2 and always returns Unit; any other argument type fails the cast with
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val presenter = owner as SearchHomeViewModel
                val unit = target as SearchHomeUnit
                val position = number
                when (val response = p1 as Result2<*>) {
                    is Result2.Success -> {
                        val recentKeywords = response.value as List<RecentKeyword>
                        // An empty success is handled like Empty or Failure, so the unit is
                        // checked rather than replaced with an empty row.
                        if (recentKeywords.isNotEmpty()) {
                            presenter.sharedViewModel.apply {
                                // Concatenates the unit descriptions with no separator; null
                                // descriptions yield an empty builder.
                                val descriptions = unit.descriptions.orEmpty()
                                    .joinTo(
                                        SpannableStringBuilder(),
                                        separator = "",
                                        transform = DecoratedStringFormatter(false)
                                    )
                                val keywordItemModels = recentKeywords.map {
                                    // Null keyword fields fall back to 0 or an empty string;
                                    // referenceType is passed through unchanged and may stay null.
                                    val keywordId = it.id ?: 0L
                                    val keyword = it.keyword ?: ""
                                    val description = it.description ?: ""
                                    val resourceUrl = it.resourceUrl ?: ""
                                    val referenceType = it.referenceType
                                    SearchQuery(
                                        keywordId,
                                        keyword,
                                        description,
                                        resourceUrl,
                                        referenceType,
                                        presenter
                                    )
                                }

                                val recentKeywordItem = RecentKeywordsItem(
                                    position,
                                    descriptions,
                                    keywordItemModels,
                                    presenter
                                )

                                // Replaces the shared keyword list wholesale, so the shared state
                                // matches the freshly built row rather than accumulating old
                                // entries.
                                this.recentKeywords.clear()
                                this.recentKeywords.addAll(recentKeywords)

                                // Called only after the shared list is updated, so whatever reads
                                // that list sees the new keywords.
                                presenter.replaceHomeUnit(position, recentKeywordItem)
                            }
                        } else {
                            presenter.checkUnit(position)
                        }
                    }
                    is Result2.Empty, is Result2.Failure -> {
                        presenter.checkUnit(position)
                    }
                }
            }
            else -> {
                val itemInfo = owner as ItemInfoModel
                val viewModel = target as CommentBottomSheetViewModel
                val parentId = number
                val response = p1 as Result2<*>
                if (response is Result2.Success) {
                    // Counted only on success; a failed post leaves the count unchanged.
                    itemInfo.commentCount++
                    val commentResponse = response.value as UnifiedCommentResponse
                    val stringProvider = viewModel.stringProvider
                    val items = viewModel.items
                    val item = CommentBottomSheetItemFactory.create(commentResponse, stringProvider, viewModel)
                    // Only the first group whose parentId matches is used.
                    val group = viewModel.replyGroups().firstOrNull { it.parentId == parentId }
                    if (group != null) {
                        val isExpanded = group.isExpanded
                        // In a collapsed group the reply is added through addReplies and no list
                        // item is inserted.
                        if (!isExpanded.get()) {
                            viewModel.addReplies(group, listOf(item), true)
                        } else {
                            // The reply is keyed by the parent id the server returned, not by the
                            // parentId this handler was built with.
                            val key = item.comment.parentId
                            val recentReplies = viewModel.recentReplies
                            val previous = recentReplies[key]
                            // Only one recent reply per parent stays in the list: the earlier one
                            // is removed before the new one is inserted.
                            if (previous != null && isExpanded.get()) {
                                items.remove(previous)
                                viewModel.sendEvent(CommentEvent.UpdateList(items))
                            }
                            recentReplies[key] = item
                            val index = viewModel.indexOfGroup(group)
                            // indexOfGroup returns -1 when the group is not in the list; then
                            // nothing is inserted, though recentReplies is already updated.
                            if (index > -1) {
                                viewModel.addItem(item, index)
                                viewModel.sendEvent(CommentEvent.UpdateList(items))
                            }
                        }
                    } else {
                        // No reply group for this parent yet: create one holding the new reply
                        val newGroup = CommentReplyViewModel(parentId, 0, viewModel.stringProvider, viewModel)
                        // The index is looked up before the new group is in the list.
                        val index = viewModel.indexOfGroup(newGroup)
                        // The reply comes before its group, so both are inserted together in that
                        // order.
                        val newItems: List<CommentListItem> = listOf(item, newGroup)
                        newGroup.replyCount++
                        newGroup.replies.add(item)
                        newGroup.notifyRepliesChanged()
                        viewModel.addItems(newItems, index)
                        viewModel.sendEvent(CommentEvent.UpdateList(items))
                    }
                    viewModel.onItemsChanged()
                    viewModel.sendEvent(CommentEvent.CommentSubmitted)
                    CommentBottomSheetViewModel.onCommentPosted()
                } else if (response is Result2.Failure) {
                    viewModel.handleError(response.error)
                }
                // Runs on every outcome, including Empty, so the request always ends.
                viewModel.finishRequest()
            }
        }
        return Unit
    }
}

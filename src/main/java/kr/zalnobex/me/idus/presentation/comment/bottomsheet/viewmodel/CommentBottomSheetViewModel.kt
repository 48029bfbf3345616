/*
 * Runs a comment bottom sheet for one target: it loads comments in one of two sort orders, keeps
 * them in one flat list of rows, and lets the user post, delete and like comments and replies
 * through the use case repositories. Each repository callback edits the shared items list, then
 * emits ItemsUpdated so the view redraws, and sets ViewState fields for status, counts and input.
 * The sort order, the paging cursor or page number, the reply target and the standalone reply rows
 * are shared state, and reload() resets them together before fetching again. Each network callback
 * ends by setting a network status, so loading is closed on success and on failure alike.
 */
package kr.zalnobex.me.idus.presentation.comment.bottomsheet.viewmodel

import user.session.UserSession as UserInfoManager
import action.Action
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import bus.EventBus
import colors.ColorCompat
import comment.CommentAction
import comment.CommentItem
import commentlog.CommentLogService
import commentrow.CommentRow
import emptyitem.EmptyItem
import events.RefreshEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.comment.UnifiedCommentResponse
import kr.zalnobex.me.idus.api.model.comment.UnifiedDeleteCommentResponse
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.widget.single.IAlignStringProvider
import kr.zalnobex.me.idus.common.widget.single.data.AlignType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheetViewType
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentStringProviderImpl as CommentStringProvider
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.ICommentStringProvider
import listitem.CommentItemMapper
import listitem.ListItem
import numbers.NumberParser
import app.swipe.EndlessScrollListener as PagingGuard
import replygroup.ReplyGroup
import replyrow.ReplyRow
import resource.Resource
import sortaction.SortAction
import sortheader.SortHeader
import sortitem.SortItem
import state.ViewState
import strings.StringUtils
import usecase.CommentTextWatcher
import usecase.CommentUseCase
import viewevent.ViewEvent

/**
 * The three initial ids are used once each by applyPendingState after a successful fetch, and are
 * then set to null so later pages do not repeat them.
 */
class CommentBottomSheetViewModel(
    targetId: String,
    contentType: ContentType,
    private var initialReplyParentId: Int?,
    private var initialFocusId: Int?,
    private var initialCommentId: Int?,
    private val moveToLogin: () -> Unit,
    private val logService: CommentLogService,
    private val useCase: CommentUseCase,
    private val stringProvider: CommentStringProvider
) : BaseViewModel() {
    var onLoginRequested: (() -> Unit)? = null

    private val targetId = targetId
    private val contentType = contentType
    /**
     * Cursor for the next RECENT page. Null after a page means there are no more pages, so
     * onLoadMore stops; reload() also sets it to null so the next fetch starts from the first
     * page.
     */
    private var recentCursor: String? = null
    /**
     * Next EMPATHY page number. Null before the first load and after the last page. fetchComments
     * sends 1 when it is null.
     */
    private var empathyPage: Int? = null

    /**
     * The empathy add or remove request in flight. A new like toggle starts only when none was
     * ever made or the last one is disposed, so at most one empathy request runs at a time.
     */
    private lateinit var pendingRequest: Disposable
    /**
     * Comment the user is replying to. Null means submitComment posts a top-level comment instead
     * of a reply.
     */
    private var replyTarget: CommentItem? = null

    /**
     * Kotlin runs init blocks and property initializers in source order, so this block runs before
     * commentText, viewState, items and sortHeader below are set up.
     */
    init {
        initialize()
        logService.register(this)
    }

    /**
     * Each assignment recomputes the length warning and the submit button state.
     */
    private var commentText = ""
        set(value) {
            field = value
            updateCommentLength()
        }
    val textChangedListener: (String) -> Unit = {
        commentText = it
    }
    val textWatcher = CommentTextWatcher(this)

    val viewState = ViewState(2)
    /**
     * Flat list backing the sheet: sort header, comment rows, reply rows, reply groups or an empty
     * item. All positions are found by searching it, and the view only sees changes when
     * ItemsUpdated is emitted.
     */
    val items = arrayListOf<ListItem>()
    /**
     * Maps a parent comment id to the reply row posted into an already loaded group and inserted
     * on its own. mergeReplies drops that row if the same reply later arrives in a fetched page.
     * reload() clears the map.
     */
    private val childItemsByParent = hashMapOf<Int, ReplyRow>()
    val compositeDisposable = CompositeDisposable()
    /**
     * Scroll paging: it does nothing while a load runs or when no next cursor or page exists. It
     * sets loading to true before fetching, and fetchComments reads that flag to append the page
     * instead of replacing the list.
     */
    private val pagingGuard = object : PagingGuard(5) {
        override fun onLoadMore() {
            if (viewState.loading.get()) return
            when (sortHeader.align.get()) {
                AlignType.RECENT -> {
                    if (recentCursor == null) return
                    viewState.loading.set(true)
                    fetchComments()
                }
                AlignType.EMPATHY -> {
                    if (empathyPage == null) return
                    viewState.loading.set(true)
                    fetchComments()
                }
                else -> Unit
            }
        }
    }
    /**
     * Built once, with one SortItem per AlignType value. The same instance is put back into items
     * after each reload, and its align field is the current sort read by fetchComments and paging.
     */
    private val sortHeader = SortHeader(
        AlignType.values().map {
            val text = when (it) {
                AlignType.RECENT -> stringProvider.getAlignText(IAlignStringProvider.Code.RECENT)
                AlignType.EMPATHY -> stringProvider.getAlignText(IAlignStringProvider.Code.EMPATHY)
            }
            SortItem(text, it, this)
        }
    )

    /**
     * Runs after the property initializers above, so viewState and stringProvider are ready here.
     */
    init {
        viewState.hintText.set(stringProvider.getString(ICommentStringProvider.Code.HINT_COMMENT))
    }

    /**
     * Used to add the sort header only when items has none yet.
     */
    private fun findSortHeader(): SortHeader? {
        return items.filterIsInstance<SortHeader>().lastOrNull()
    }

    private fun notifyLoadingFinished() {
        viewState.status.set(NetworkStatus.SUCCESS)
    }

    /**
     * The flag passed to showError is true only for a NewInternalServerException with status 400
     * whose error code parses to 100. A missing error or code counts as 0, so the flag is false.
     * The status is always set to FAILURE afterwards.
     */
    private fun handleError(e: Throwable) {
        val serverError = e as? NewInternalServerException
        val badRequest = serverError != null && serverError.statusCode == 400
        val errorCode = serverError?.error?.code?.let { NumberParser.parseInt(it) } ?: 0
        showError(e, badRequest && errorCode == 100)
        viewState.status.set(NetworkStatus.FAILURE)
    }

    /**
     * Without a position the item is appended and no scroll is requested. With a position it is
     * inserted there and the view is asked to scroll to it. Callers emit ItemsUpdated themselves.
     */
    private fun insertItem(item: ListItem, position: Int? = null) {
        if (position == null) {
            items += item
        } else {
            items.add(position, item)
            notifyScroll(position)
        }
    }

    /**
     * Same rule as insertItem, except that notifyScroll = false inserts at a position without
     * scrolling.
     */
    fun insertItems(values: List<ListItem>, position: Int? = null, notifyScroll: Boolean = true) {
        if (position == null) {
            items.addAll(values)
        } else {
            items.addAll(position, values)
            if (notifyScroll) {
                notifyScroll(position)
            }
        }
    }

    /**
     * The position is computed before the new replies are added to the group, because
     * replyPosition counts replies already in the group. For example, a comment row at index 4
     * whose group holds 2 replies gives index 7, just after those replies.
     */
    fun mergeReplies(replyGroup: ReplyGroup, replies: List<ReplyRow>, notifyScroll: Boolean) {
        val position = replyPosition(replyGroup)
        if (position <= INVALID_ID) return
        replyGroup.replies.addAll(replies)
        replyGroup.updateRows()

        // If the standalone reply row posted earlier is part of this page, its separate copy is
        // removed so the reply is not shown twice.
        val currentParentRow = childItemsByParent[replyGroup.id]
        if (currentParentRow != null && replies.any { it.comment.id == currentParentRow.comment.id }) {
            items -= currentParentRow
        }

        insertItems(replies, position, notifyScroll)
        emit(ViewEvent.ItemsUpdated(items))
    }

    /**
     * Returns the input to top-level comment mode and restores the comment hint.
     */
    fun resetInput() {
        replyTarget = null
        viewState.replyText.set("")
        viewState.replyMode.set(false)
        emit(ViewEvent.ClearInput)
        viewState.hintText.set(stringProvider.getString(ICommentStringProvider.Code.HINT_COMMENT))
    }

    /**
     * Same rule as the submit button: text that is not blank and at most 1000 characters. A text
     * of only spaces, or of 1001 characters, does nothing.
     */
    fun submitComment() {
        if (!(commentText.trim().isNotEmpty() && commentText.length <= MAX_COMMENT_LENGTH)) return
        emit(ViewEvent.CommentSubmitted)

        val target = replyTarget
        if (target == null) {
            val content = commentText
            logService.registerComment()
            viewState.status.set(NetworkStatus.LOADING)
            // In EMPATHY order the new comment is inserted locally after the last comment row. In
            // any other order the whole list is reloaded from the first page.
            useCase.commentRepository.postComment(targetId, content, contentType, compositeDisposable) {
                when (it) {
                    is Resource.Success -> {
                        if (sortHeader.align.get() == AlignType.EMPATHY) {
                            val response = it.data as UnifiedCommentResponse?
                            if (response != null) {
                                val row = CommentItemMapper.toCommentRow(response, stringProvider, this)
                                // The count is raised locally, because no page is fetched to
                                // refresh it.
                                viewState.commentCount.set(viewState.commentCount.get() + 1)
                                updateCommentCount()

                                // With no comment rows in the list, nothing is inserted and only
                                // the count changes.
                                commentRows().lastOrNull()?.let { lastCommentRow ->
                                    val lastComment = lastCommentRow.comment
                                    // Starts just after the last comment row, at its index plus
                                    // one.
                                    var insertPosition = indexOfReply(lastCommentRow) + 1
                                    // Skip the reply block that follows an expandable comment
                                    if (lastComment.expandable) {
                                        // Moves past its loaded replies, its separately inserted
                                        // reply row and its more-replies row. For example, an
                                        // expandable comment at index 10 with 3 loaded replies and
                                        // a reply row inserted on its own gives index 15.
                                        val replyGroup = replyGroups().firstOrNull { group -> group.id == lastComment.id }
                                        if (replyGroup != null && replyGroup.replies.isNotEmpty()) {
                                            insertPosition += replyGroup.replies.size
                                        }
                                        if (childItemsByParent[lastComment.id] != null) insertPosition++
                                        if (lastComment.showMore) insertPosition++
                                    }
                                    items.add(insertPosition, row)
                                    notifyScroll(insertPosition)
                                }
                                emit(ViewEvent.ItemsUpdated(items))
                                emit(ViewEvent.CommentSubmitted)
                                updateRefreshState()
                            }
                            // Runs even when the response body is null, so the loading status
                            // still ends.
                            notifyLoadingFinished()
                        } else {
                            reload()
                            updateRefreshState()
                            notifyLoadingFinished()
                        }
                    }
                    else -> {
                        // Results that are neither Success nor Error only end the loading status.
                        if (it is Resource.Error) {
                            handleError(it.error)
                        }
                        notifyLoadingFinished()
                    }
                }
            }
        } else {
            val content = commentText
            // Replies are grouped under a top-level comment. A target with parentId 0 is itself
            // top-level and its id is used. For example, replying to a reply with id 55 and
            // parentId 12 posts under 12.
            val parentId = if (target.parentId == 0) target.id else target.parentId
            logService.registerReply(target.uuid)
            viewState.status.set(NetworkStatus.LOADING)
            val images = listOf(target.images)
            useCase.replyRepository.postReply(parentId, compositeDisposable, content, images) {
                when (it) {
                    is Resource.Success -> {
                        // Raises the reply count on the comment that was replied to.
                        target.replyCount++
                        val replyRow = CommentItemMapper.toReplyRow(it.data as UnifiedCommentResponse, stringProvider, this)
                        val replyGroup = replyGroups().firstOrNull { group -> group.id == parentId }
                        if (replyGroup != null) {
                            // An unloaded group gets the new reply merged in. A loaded group
                            // instead gets one standalone reply row, which replaces any earlier
                            // one for the same parent.
                            if (!replyGroup.loaded.get()) {
                                mergeReplies(replyGroup, listOf(replyRow), true)
                            } else {
                                val replyComment = replyRow.comment
                                val currentParentRow = childItemsByParent[replyComment.parentId]
                                if (currentParentRow != null && replyGroup.loaded.get()) {
                                    items -= currentParentRow
                                    emit(ViewEvent.ItemsUpdated(items))
                                }

                                // Records the new standalone row so that a later post or a fetched
                                // page can find and replace it.
                                childItemsByParent[replyComment.parentId] = replyRow
                                val replyPosition = replyPosition(replyGroup)
                                if (replyPosition > INVALID_ID) {
                                    insertItem(replyRow, replyPosition)
                                    emit(ViewEvent.ItemsUpdated(items))
                                }
                            }
                        } else {
                            // No group exists yet. The position is computed while the group is
                            // still empty, so it is the parent row's index plus one. For example,
                            // a parent at index 6 puts the reply at 7 and the new group row at 8.
                            val newGroup = ReplyGroup(parentId, 0, stringProvider, this)
                            val position = replyPosition(newGroup)
                            val newItems = listOf<ListItem>(replyRow, newGroup)
                            newGroup.apply {
                                replyCount++
                                replies.add(replyRow)
                                updateRows()
                            }
                            insertItems(newItems, position)
                            emit(ViewEvent.ItemsUpdated(items))
                        }
                        // The input is cleared only on success, so after a failure the reply
                        // target and text stay in place.
                        resetInput()
                        emit(ViewEvent.CommentSubmitted)
                        updateRefreshState()
                    }
                    is Resource.Error -> handleError(it.error)
                    else -> Unit
                }
                // Runs for every result, including errors.
                notifyLoadingFinished()
            }
        }
    }

    /**
     * Three outcomes. An expandable comment that is not a reply of a reply reloads the whole list.
     * When the check on response.removed passes, the row is removed locally. Otherwise the
     * server's updated comment replaces the row at the same index.
     */
    fun deleteComment(comment: CommentItem) {
        viewState.status.set(NetworkStatus.LOADING)
        useCase.deleteRepository.deleteComment(comment.id, compositeDisposable) { result ->
            when (result) {
                is Resource.Success -> {
                    val isForReply = comment.expandable && !comment.isReplyOfReply
                    if (isForReply) {
                        reload()
                        updateRefreshState()
                    } else {
                        val response = result.data as UnifiedDeleteCommentResponse
                        val commentId = comment.id
                        if (kotlin.jvm.internal.f_2.x(response.removed)) {
                            viewState.commentCount.set(viewState.commentCount.get() - 1)
                            updateCommentCount()
                            val item = findCommentItem(commentId, comment.isReplyOfReply)
                            if (item != null) {
                                if (comment.isReplyOfReply) {
                                    // Same rule as posting a reply: the group id is the comment's
                                    // own id when parentId is 0, and the parent's id otherwise.
                                    val replyGroupId =
                                        if (comment.parentId == 0) commentId
                                        else comment.parentId
                                    replyGroups().firstOrNull { it.id == replyGroupId }?.apply {
                                        replyCount--
                                        replies.firstOrNull { it.comment.id == commentId }?.let {
                                            replies.remove(it)
                                        }
                                        // The group row leaves the list when its last reply is
                                        // deleted.
                                        if (replyCount == 0) items -= this
                                    }

                                    // The response can name one more removed comment. Its
                                    // top-level row is removed too, and the count drops again.
                                    response.removedCommentId?.let {
                                        val removedItem = findCommentItem(it.toInt(), false)
                                        items.remove(removedItem)
                                        viewState.commentCount.set(viewState.commentCount.get() - 1)
                                        updateCommentCount()
                                    }
                                }

                                items.remove(item)
                                emit(ViewEvent.ItemsUpdated(items))

                                // When nothing but the sort header (ALIGN type) is left, the list
                                // becomes a single empty item and the sort is set back to RECENT,
                                // without fetching.
                                if (items.filter { it.type != CommentBottomSheetViewType.ALIGN }.isEmpty()) {
                                    items.clear()
                                    insertItem(EmptyItem())
                                    emit(ViewEvent.ItemsUpdated(items))
                                    sortHeader.align.set(AlignType.RECENT)
                                }
                            }
                        } else {
                            // The index is read before the old row is removed, so the new row
                            // takes the same place. If the row is not found, nothing is replaced,
                            // but ItemsUpdated is still emitted.
                            response.comment?.let { updated ->
                                val commentRow = findCommentItem(commentId, false)
                                val c = commentRow as? CommentRow
                                val position = indexOfReply(c)
                                val row = CommentItemMapper.toCommentRow(updated, stringProvider, this)
                                if (c != null) {
                                    items -= c
                                    insertItem(row, position)
                                }
                                emit(ViewEvent.ItemsUpdated(items))
                            }
                        }
                        updateRefreshState()
                        notifyLoadingFinished()
                    }
                }
                else -> {
                    if (result is Resource.Error) {
                        handleError(result.error)
                    }
                    notifyLoadingFinished()
                }
            }
        }
    }

    /**
     * forReply searches reply rows anywhere in items. Otherwise only comment rows are searched.
     */
    fun findCommentItem(commentId: Int, forReply: Boolean): ListItem? {
        return if (forReply) {
            items.firstOrNull { it is ReplyRow && it.comment.id == commentId }
        } else {
            commentRows().firstOrNull { it.comment.id == commentId }
        }
    }

    /**
     * Matches comment rows by equality. Returns -1 when the row is null or not in items.
     */
    fun indexOfReply(row: CommentRow?): Int {
        for ((index, item) in items.withIndex()) {
            if (item is CommentRow && item == row) return index
        }
        return INVALID_ID
    }

    /**
     * Index just after the comment row and the replies already in the group. For example, a
     * comment at index 3 with 2 replies gives 6. When the comment row is missing, the -1 index
     * makes the result replies.size.
     */
    fun replyPosition(group: ReplyGroup): Int {
        val commentItem = commentRows().firstOrNull { it.comment.id == group.id }
        val currentIndex = indexOfReply(commentItem)
        return currentIndex + group.replies.size + 1
    }

    /**
     * Returns a new list, so callers such as items.removeAll can mutate items while using it.
     */
    fun commentRows(): ArrayList<CommentRow> {
        val result = arrayListOf<CommentRow>()
        for (i in items) {
            if (i is CommentRow) {
                result.add(i)
            }
        }
        return result
    }

    /**
     * Fetches one page in the current sort. When loading is false (first page), an empty result
     * shows the empty item, and otherwise the comment rows already in the list are replaced. When
     * loading is true (a paged load), rows are appended.
     */
    fun fetchComments() {
        when (sortHeader.align.get()) {
            AlignType.RECENT -> {
                useCase.recentRepository.fetchRecent(targetId, contentType, recentCursor, compositeDisposable) {
                    when (it) {
                        is Resource.Success -> {
                            val responseItems = it.data as Items
                            // The total count comes from the server each time, and a missing count
                            // shows as 0.
                            viewState.commentCount.set(responseItems.count ?: 0)
                            updateCommentCount()

                            val comments = responseItems.comments ?: emptyList()
                            if (comments.isEmpty() && !viewState.loading.get()) {
                                insertItem(EmptyItem())
                                emit(ViewEvent.ItemsUpdated(items))
                            } else {
                                val rows = CommentItemMapper.toListItems(comments, stringProvider, this)
                                if (!viewState.loading.get()) {
                                    items.removeAll(commentRows())
                                }
                                // Adds the shared sort header only if the list has none, so paged
                                // loads do not add it again.
                                findSortHeader() ?: insertItem(sortHeader)
                                insertItems(rows)
                                emit(ViewEvent.ItemsUpdated(items))
                            }

                            // After each successful page, the pending initial ids are applied 500
                            // ms later on the main thread.
                            viewModelScope.launch(Dispatchers.Main) {
                                delay(500)
                                applyPendingState()
                            }
                            // A null next cursor ends RECENT paging in onLoadMore.
                            recentCursor = responseItems.cursor?.next
                        }
                        is Resource.Error -> handleError(it.error)
                        else -> Unit
                    }
                    // Runs for every result, so both the status and the paging flag are released.
                    notifyLoadingFinished()
                    viewState.loading.set(false)
                }
            }
            AlignType.EMPATHY -> {
                // A null page sends 1, the first page.
                useCase.empathyRepository.fetchEmpathy(targetId, contentType, empathyPage ?: 1, compositeDisposable) {
                    when (it) {
                        is Resource.Success -> {
                            val responseItems = it.data as ItemsNumber
                            viewState.commentCount.set(responseItems.count ?: 0)
                            updateCommentCount()

                            val comments = responseItems.comments ?: emptyList()
                            if (comments.isEmpty() && !viewState.loading.get()) {
                                insertItem(EmptyItem())
                                emit(ViewEvent.ItemsUpdated(items))
                            } else {
                                val rows = CommentItemMapper.toListItems(comments, stringProvider, this)
                                if (!viewState.loading.get()) {
                                    items.removeAll(commentRows())
                                }
                                findSortHeader() ?: insertItem(sortHeader)
                                insertItems(rows)
                                emit(ViewEvent.ItemsUpdated(items))
                            }

                            viewModelScope.launch(Dispatchers.Main) {
                                delay(500)
                                applyPendingState()
                            }
                            responseItems.pagination?.let { pagination ->
                                val page = pagination.page ?: 0
                                val total = pagination.total ?: 0
                                // For example, page 2 of 5 sets the next page to 3, while page 5
                                // of 5 sets it to null and paging stops. Without pagination data
                                // the value is left unchanged.
                                empathyPage = if (page < total) page + 1 else null
                            }
                        }
                        is Resource.Error -> handleError(it.error)
                        else -> Unit
                    }
                    notifyLoadingFinished()
                    viewState.loading.set(false)
                }
            }
            else -> Unit
        }
    }

    /**
     * Returns a new list of the reply group rows currently in items.
     */
    fun replyGroups(): ArrayList<ReplyGroup> {
        val result = arrayListOf<ReplyGroup>()
        for (i in items) {
            if (i is ReplyGroup) {
                result.add(i)
            }
        }
        return result
    }

    /**
     * Loads the group's next reply page using its own cursor, stores the next cursor, and merges
     * the rows without scrolling. The shared loading flag also pauses scroll paging until this
     * finishes. Errors only reset that flag.
     */
    fun loadReplies(group: ReplyGroup) {
        viewState.loading.set(true)
        useCase.repliesRepository.fetchReplies(group.id, group.cursor, compositeDisposable) {
            when (it) {
                is Resource.Success -> {
                    val responseItems = it.data as Items
                    val comments = responseItems.comments ?: emptyList()
                    val rows = comments.map { row ->
                        CommentItemMapper.toReplyRow(row, stringProvider, this)
                    }

                    group.cursor = responseItems.cursor?.next
                    mergeReplies(group, rows, false)
                }
                else -> Unit
            }
            viewState.loading.set(false)
        }
    }

    /**
     * Reply-of-reply likes and comment likes are logged by separate calls. active is null when the
     * user was sent to login instead.
     */
    fun logLike(comment: CommentItem, active: Boolean?) {
        if (comment.isReplyOfReply) {
            logService.likeReply(comment.uuid, active)
        } else {
            logService.likeComment(comment.uuid, active)
        }
    }

    /**
     * Only top-level comment rows are found. An unknown id does nothing.
     */
    fun scrollToItem(commentId: Int) {
        findCommentItem(commentId, false)?.let {
            notifyScroll(indexOfReply(it as? CommentRow))
        }
    }

    /**
     * Negative positions, such as -1 for not found, are ignored.
     */
    fun notifyScroll(position: Int) {
        if (position > INVALID_ID) {
            emit(ViewEvent.ScrollTo(position))
        }
    }

    /**
     * Resets paging, the standalone reply rows and the list, then emits the empty list before
     * fetching. loading is not set, so fetchComments treats the result as a first page.
     */
    fun reload() {
        recentCursor = null
        empathyPage = null
        childItemsByParent.clear()
        pagingGuard.reset()
        items.clear()
        emit(ViewEvent.ItemsUpdated(items))
        viewState.status.set(NetworkStatus.LOADING)
        fetchComments()
    }

    /**
     * A null comment clears the reply target and leaves the reply banner and hint unchanged.
     */
    fun startReply(comment: CommentItem?) {
        replyTarget = comment
        comment?.let {
            val replyText = buildSpannedString {
                bold {
                    // The writer name is shortened by StringUtils.ellipsize with 12 before the
                    // suffix is appended.
                    append(StringUtils.ellipsize(12, it.writerName))
                    append(stringProvider.getString(ICommentStringProvider.Code.SIR) + " ")
                }
                append(stringProvider.getString(ICommentStringProvider.Code.WRITING_COMMENT))
            }
            viewState.replyText.set(replyText)
            viewState.replyMode.set(true)
            viewState.hintText.set(stringProvider.getString(ICommentStringProvider.Code.HINT_REPLY))

            emit(ViewEvent.ReplyStarted)
        }
    }

    /**
     * Text over 1000 characters shows a colored warning and disables submit. Exactly 1000
     * characters is still allowed. Submit also needs non-blank text, which matches the check in
     * submitComment.
     */
    fun updateCommentLength() {
        if (commentText.length > MAX_COMMENT_LENGTH) {
            val exceedText = buildSpannedString {
                color(ColorCompat.Resolver.getColor(stringProvider.context, 2131099788)) {
                    append(stringProvider.getString(ICommentStringProvider.Code.EXCEED_COMMENT))
                }
            }
            viewState.lengthText.set(exceedText)
            viewState.lengthExceeded.set(true)
        } else {
            viewState.lengthText.set("")
            viewState.lengthExceeded.set(false)
        }
        viewState.submitEnabled.set(commentText.trim().isNotEmpty() && commentText.length <= MAX_COMMENT_LENGTH)
    }

    /**
     * A count of zero or less shows only the title. A count of 7 shows the title, a space and 7.
     */
    fun updateCommentCount() {
        val count = viewState.commentCount.get()
        val title = stringProvider.getString(ICommentStringProvider.Code.COMMENT)
        val countText = if (count <= 0) "" else count.toString()
        viewState.commentCountLabel.set(
            buildSpannedString {
                append(title)
                if (countText.isNotEmpty()) {
                    append(" ")
                    append(countText)
                }
            }
        )
    }

    /**
     * The isInitialized check is needed because reading a lateinit property before it is assigned
     * throws.
     */
    override fun onDispose() {
        compositeDisposable.dispose()
        if (::pendingRequest.isInitialized) {
            pendingRequest.dispose()
        }
    }

    /**
     * Handles row actions: empathy taps, reply taps and sort selection. Any other action is
     * ignored.
     */
    override fun onBeforeEntityUpdated(entity: Action) {
        when (entity) {
            is CommentAction.EmpathyClick -> {
                val userUuid = UserInfoManager.getUserInfo()?.uuid
                // A missing user id or this fixed id requires login
                val anonymous = try {
                    // Any exception while checking counts as anonymous, and anonymous users are
                    // sent to login.
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                val feed = entity.comment
                if (anonymous) {
                    // Anonymous taps are logged with a null state before moving to login.
                    logLike(feed, null)
                    moveToLogin()
                } else {
                    // Logs the state the tap is about to set, which is the opposite of the current
                    // liked value.
                    logLike(feed, !feed.liked.get())

                    val liked = feed.liked.get()
                    val uuid = feed.uuid
                    // The count and liked flag change at once, before the request finishes. A tap
                    // that arrives while an empathy request is still open is ignored.
                    if (liked) {
                        if (!::pendingRequest.isInitialized || pendingRequest.isDisposed) {
                            feed.updateEmpathy(feed.empathyCount - 1, false)
                            pendingRequest = useCase.removeEmpathyRepository.removeEmpathy(ContentType.COMMENT, uuid) {
                                // Disposing the request when its result arrives lets the guard
                                // accept the next tap.
                                if (::pendingRequest.isInitialized) {
                                    pendingRequest.dispose()
                                }
                                when (it) {
                                    is Resource.Success -> updateRefreshState()
                                    is Resource.Error -> {
                                        // Restores the earlier count and liked flag when the
                                        // remove request fails.
                                        feed.updateEmpathy(feed.empathyCount + 1, true)
                                        handleError(it.error)
                                    }
                                    else -> Unit
                                }
                            }
                        }
                    } else {
                        if (!::pendingRequest.isInitialized || pendingRequest.isDisposed) {
                            emit(ViewEvent.EmpathyRequested)
                            feed.updateEmpathy(feed.empathyCount + 1, true)
                            pendingRequest = useCase.addEmpathyRepository.addEmpathy(ContentType.COMMENT, uuid) {
                                if (::pendingRequest.isInitialized) {
                                    pendingRequest.dispose()
                                }
                                when (it) {
                                    is Resource.Success -> updateRefreshState()
                                    is Resource.Error -> {
                                        // Restores the earlier count and flag. This path calls
                                        // showError directly, so unlike handleError it does not
                                        // set the FAILURE status.
                                        feed.updateEmpathy(feed.empathyCount - 1, false)
                                        showError(it.error, false)
                                    }
                                    else -> Unit
                                }
                            }
                        }
                    }
                }
            }
            is CommentAction.Reply -> {
                // Uses the same login check as empathy taps: anonymous users go to login, and
                // everyone else starts a reply.
                val userUuid = UserInfoManager.getUserInfo()?.uuid
                val anonymous = try {
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                if (anonymous) {
                    moveToLogin()
                } else {
                    startReply(entity.comment)
                }
            }
            is SortAction.Select -> {
                val selectedItem = sortHeader
                val current = selectedItem.align.get()
                val selected = entity.alignType
                // Selecting the order already shown does nothing. A new order is logged and
                // reloads from the first page.
                if (current != selected) {
                    if (selectedItem.align.get() != selected) {
                        selectedItem.align.set(selected)
                    }
                    logService.orderBy(selected)
                    reload()
                }
            }
            else -> Unit
        }
    }

    /**
     * The focus id is cleared on its first run even if no row matches. The reply parent id is
     * cleared only once its group row exists, so later pages retry it. The comment id starts a
     * reply when its row is found, and it is always cleared.
     */
    private fun applyPendingState() {
        initialFocusId?.let {
            initialFocusId = null
            scrollToItem(it)
        }
        initialReplyParentId?.let { parentId ->
            replyGroups().firstOrNull { it.id == parentId }?.let {
                loadReplies(it)
                initialReplyParentId = null
                scrollToItem(parentId)
            }
        }
        initialCommentId?.let {
            (findCommentItem(it, false) as? CommentRow)?.let { row ->
                startReply(row.comment)
            }
            scrollToItem(it)
            initialCommentId = null
        }
    }

    /**
     * Notifies EventBus subscribers of RefreshEvent after each successful change.
     */
    private fun updateRefreshState() {
        EventBus.post(RefreshEvent(0))
    }

    companion object {
        /**
         * One limit shared by the length warning, the submit button and submitComment.
         */
        private const val MAX_COMMENT_LENGTH = 1000
        /**
         * Sentinel index for a row that is not in items.
         */
        private const val INVALID_ID = -1
    }
}

/*
 * Runs the comment bottom sheet: it loads comments page by page in one of two sort orders, loads
 * reply pages under a comment group, and handles like, reply, delete and sort events from the
 * items. Groups, comments and standalone replies sit together in one flat list, items. Changes to
 * that list are announced with ItemsLoaded, and scroll requests with PageSelected, through
 * onEntityAdded. reload clears the paging state and the list before asking for the first page, and
 * the scroll listener asks for later pages only while a cursor or page number is known. The
 * pending ids given at construction are consumed by applyPendingState once the list holds matching
 * items, and the view state fields receive the header, hint, reply banner, length warning and
 * network status that this class builds.
 */
package comment.bottomsheet.viewmodel

import analytics.logEvent
import analytics.toActiveType
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.text.toSpanned
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.event4.CommentsUpdated
import app.session.UserSession
import app.swipe.EndlessScrollListener
import app.ui.align.AlignItemViewModel
import app.ui.main.CommentUseCases
import app.util.Result2
import app.util3.ellipsize
import app.widget.align.AlignState
import com.google.android.gms.internal.ads.bc0_2
import app.comment.bottomsheet.CommentBottomSheetItem
import comment.bottomsheet.event.CommentBottomSheetEvent.Failure
import comment.bottomsheet.event.CommentBottomSheetEvent.InputReset
import viewstate2.ResultState.ItemsLoaded
import comment.bottomsheet.event.CommentBottomSheetEvent.LoadingResult
import viewstate2.ResultState.PageSelected
import commentitem.CommentItem
import comment.bottomsheet.itemmodels.ItemEvent
import itemmodels.ItemInfoModel
import comment.bottomsheet.log.CommentLogService
import comment.bottomsheet.replies.ReplyBottomSheetItem
import commentreply2.CommentReplyViewModel
import comment.sheet.CommentSheetItem
import entity.Entity
import app.event3.BaseEventViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.common.widget.single.IAlignStringProvider
import kr.zalnobex.me.idus.common.widget.single.data.AlignType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentStringProviderImpl
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.ICommentStringProvider
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.viewmodel.CommentsSortEmpathyResponseHandler
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.viewmodel.CommentsSortRecentResponseHandler
import sale.bus.EventBus
import viewstate2.ResultState

/**
 * The pending ids are cleared as applyPendingState uses them. moveToLogin is called instead of
 * liking or replying while no user is logged in.
 */
class CommentBottomSheetViewModel(
    val targetId: String,
    private val contentType: ContentType,
    private var pendingGroupId: Int?,
    private var pendingNotifyPosition: Int?,
    private var pendingReplyId: Int?,
    private val moveToLogin: () -> Unit,
    private val logService: CommentLogService,
    private val useCase: CommentUseCases,
    val stringProvider: CommentStringProviderImpl
) : BaseEventViewModel() {

    init {
        observeEvents()
        logService.attach(this)
    }

    override fun onCleared() {
        // Disposes every request added to compositeDisposable (comment pages, reply pages and
        // deletes) and any like request still running.
        compositeDisposable.dispose()
        likeDisposable?.dispose()
    }

    override fun onBeforeEntityUpdated(entity: Entity) {
        when (entity) {
            is ItemEvent.EmpathyClicked -> {
                val item = entity.item
                // A logged-out tap is still logged, with a null action, before moving to login.
                if (UserSession.isNotLogin()) {
                    logLikeClick(item, null)
                    moveToLogin()
                } else {
                    val liked = item.isLiked
                    val uuid = item.uuid
                    // The action logged is the state the tap asks for, which is the opposite of
                    // the current one.
                    logLikeClick(item, !liked)
                    if (item.isLiked) {
                        // Only one like or unlike request may run at a time; taps while one is
                        // pending are ignored. The count changes at once and is put back
                        // if the server rejects the request.
                        if (likeDisposable == null || likeDisposable?.isDisposed == true) {
                            // Unlike: the count drops by one and the liked flag clears before the
                            // request, and a Failure result adds the one back and sets the flag
                            // again. Example: 7 liked becomes 6 unliked, and returns to 7 liked if
                            // the server fails.
                            item.updateCount(item.count - 1, false)
                            likeDisposable = useCase.removeEmpathyUseCase.removeEmpathy(
                                contentType = ContentType.COMMENT,
                                targetId = uuid
                            ) {
                                if (it is Result2.Failure) item.updateCount(item.count + 1, true)
                            }
                        }
                    } else {
                        if (likeDisposable == null || likeDisposable?.isDisposed == true) {
                            onEntityAdded(LoadingResult)
                            // Like is the mirror case: 7 becomes 8 liked at once, and returns to 7
                            // unliked on Failure.
                            item.updateCount(item.count + 1, true)
                            likeDisposable = useCase.likeEmpathyUseCase.addEmpathy(
                                contentType = ContentType.COMMENT,
                                targetId = uuid
                            ) {
                                if (it is Result2.Failure) item.updateCount(item.count - 1, false)
                            }
                        }
                    }
                }
                Unit
            }
            is ItemEvent.ReplyClicked -> {
                if (UserSession.isNotLogin()) {
                    moveToLogin()
                } else {
                    // A logged-in user gets this item as the reply target, which fills the reply
                    // banner and the reply hint.
                    setReplyTarget(entity.item)
                }
                Unit
            }
            is AlignState.Aligned -> {
                val alignType = entity.alignType
                // Choosing the sort already shown does nothing. A new sort is stored, logged with
                // its logType, and the list is reloaded from the first page in that order.
                if (alignSelector.alignType.get() !== alignType) {
                    if (alignSelector.alignType.get() !== alignType) {
                        alignSelector.alignType.set(alignType)
                    }
                    logEvent(
                        pageName = logService.pageName,
                        section = Section.bottomsheet,
                        eventName = EventName.CLICK,
                        objectName = "sort",
                        stringProps = mutableMapOf(
                            PropertyKey.story_uuid to logService.storyUuid,
                            PropertyKey.comment_sort_type to alignType.logType
                        )
                    )
                    reload()
                }
            }
        }
    }

    /**
     * Holds the single like or unlike request in flight; a null or disposed value means a new one
     * may start.
     */
    var likeDisposable: Disposable? = null
    var loginCallback: (() -> Unit)? = null

    /**
     * Latest editor text, set by inputHandler and measured by updateCommentLength.
     */
    var commentText = ""
    private val taggedCallback: () -> Unit = {
        reload()
    }

    private val updateCallback: () -> Unit = {
        updateHeader()
    }

    val viewState = bc0_2()
    /**
     * Flat list shown by the sheet. Groups, comments and standalone replies share it, and
     * positions in it are the ones sent in PageSelected.
     */
    val items = arrayListOf<CommentItem>()
    /**
     * Standalone replies keyed by their group's comment id. An entry's item leaves items once a
     * loaded reply page contains the same comment, and reload empties the map.
     */
    private val replyGroups = hashMapOf<Int, ReplyBottomSheetItem>()

    /** The standalone replies shown apart from their group, by the group's comment id. */
    val replyMap: MutableMap<Int, ReplyBottomSheetItem>
        get() = replyGroups
    /**
     * Set while a reply is being written; null means the editor writes a top-level comment.
     */
    var replyTarget: ItemInfoModel? = null
    val compositeDisposable = CompositeDisposable()

    /**
     * Paging state for the two sorts: nextPage is used by EMPATHY and nextCursor by RECENT. reload
     * sets both to null, so the next request asks for page 1 or sends no cursor.
     */
    var nextPage: Int? = null
    var nextCursor: String? = null
    val updateTask = object : EndlessScrollListener(5) {
        override fun onLoadMore() {
            // A load starts only when the h flag is false and the current sort has a next cursor
            // or page. The flag is set before loading, so further scroll callbacks are ignored
            // until something clears it. A null cursor or page means scrolling asks for nothing
            // more.
            if (!(viewState.h as ObservableBoolean).get()) {
                when (alignSelector.alignType.get()) {
                    AlignType.RECENT -> {
                        nextCursor?.let {
                            (viewState.h as ObservableBoolean).set(true)
                            loadComments()
                        }
                    }
                    AlignType.EMPATHY -> {
                        nextPage?.let {
                            (viewState.h as ObservableBoolean).set(true)
                            loadComments()
                        }
                    }
                    else -> {
                        /* no-op */
                    }
                }
            }
        }
    }

    /**
     * One align item per AlignType value, each labelled with the display text of its type and
     * reporting choices back to this view model.
     */
    val alignSelector = CommentSheetItem(
        AlignType.values().mapTo(ArrayList()) { alignType ->
            AlignItemViewModel(
                when (alignType) {
                    AlignType.RECENT -> stringProvider.toDisplayText(IAlignStringProvider.Code.RECENT)
                    AlignType.EMPATHY -> stringProvider.toDisplayText(IAlignStringProvider.Code.EMPATHY)
                },
                alignType,
                this
            )
        }
    )

    /**
     * Sets the comment hint here, after viewState has been created above, since property
     * initialisers and init blocks run in source order.
     */
    init {
        (viewState.c as ObservableField<String>).set(
            stringProvider.getString(ICommentStringProvider.Code.HINT_COMMENT)
        )
    }

    companion object {
        /**
         * Page sizes for comments and replies, and the largest comment length in characters that
         * may be sent.
         */
        private const val COMMENT_PAGE_COUNT = 20
        private const val REPLY_PAGE_COUNT = 10
        private const val MAX_COMMENT_LENGTH = 1000

        /**
         * Appending does not scroll, while inserting at a position also asks the view to scroll
         * there.
         */
        fun CommentBottomSheetViewModel.addItem(item: CommentItem, position: Int? = null) {
            if (position == null) {
                items.add(item)
            } else {
                items.add(position, item)
                selectPage(position)
            }
        }

        /**
         * Always scrolls to the position when one is given.
         */
        fun CommentBottomSheetViewModel.addItems(items: List<CommentItem>, position: Int? = null) {
            insertItems(items, position, true)
        }

        /**
         * Tells other screens, through the event bus, that the comments changed.
         */
        fun postDefaultEvent() {
            EventBus.post(CommentsUpdated())
        }

        /**
         * Applies the targets given at construction once the list holds them. Example:
         * pendingGroupId 42 needs a loaded group whose level is 42; its replies then load, the id
         * clears and the view scrolls to comment 42. Until such a group is present the id stays,
         * and a later call retries it. pendingNotifyPosition and pendingReplyId are cleared on the
         * first call whether or not their comment is found.
         */
        fun CommentBottomSheetViewModel.applyPendingState() {
            pendingNotifyPosition?.let {
                pendingNotifyPosition = null
                refreshItem(it)
            }
            pendingGroupId?.let { groupId ->
                val group = filterGroups().find { it.level == groupId }
                if (group != null) {
                    loadReplies(group)
                    pendingGroupId = null
                    refreshItem(groupId)
                }
            }
            pendingReplyId?.let { replyId ->
                val reply = findItemById(replyId, false)
                if (reply is CommentBottomSheetItem) {
                    setReplyTarget(reply.data)
                }
                refreshItem(replyId)
                pendingReplyId = null
            }
        }
    }

    /**
     * Shared by addItems and addReplies. Only a given position can scroll; appended items never
     * do.
     */
    private fun CommentBottomSheetViewModel.insertItems(
        items: List<CommentItem>,
        position: Int?,
        autoScroll: Boolean
    ) {
        if (position == null) {
            this.items.addAll(items)
        } else {
            this.items.addAll(position, items)
            if (autoScroll) {
                selectPage(position)
            }
        }
    }

    private fun CommentBottomSheetViewModel.addReplies(
        commentViewModel: CommentReplyViewModel,
        replies: List<ReplyBottomSheetItem>,
        autoScroll: Boolean
    ) {
        // Taken before the new replies join the group, so the count used is the replies already
        // shown and the new page lands after them.
        val position = indexOfGroup(commentViewModel)
        if (position > -1) {
            commentViewModel.replies.addAll(replies)
            commentViewModel.updateToggleText()

            // Drop the standalone reply when the loaded page already contains it
            val group = replyGroups[commentViewModel.level]
            if (group != null && replies.any { it.data.commentId == group.data.commentId }) {
                items.remove(group)
            }

            insertItems(
                replies,
                position,
                autoScroll
            )
            // Announces the whole changed list after the insert.
            onEntityAdded(ItemsLoaded(this.items))
        }
    }

    /** Loads the next page of the replies of the group [item] (its more-replies toggle). */
    fun loadMoreReplies(item: CommentReplyViewModel) {
        loadReplies(item)
    }

    /**
     * Deletes the comment or reply [item] (confirmed in the sheet), then reloads the comments and
     * tells the other screens showing them (CommentsUpdated); a failure is shown as the other
     * requests' errors are.
     */
    fun deleteComment(item: ItemInfoModel) {
        (viewState.a as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        // The delete runs on the io scheduler and its result arrives on the main thread. The
        // subscription joins compositeDisposable, so onCleared ends it.
        compositeDisposable.add(
            useCase.deleteApiHolder.unifiedCommentApis.deleteComment(item.commentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    reload()
                    postDefaultEvent()
                }, { handleError(it) })
        )
    }

    /** The editor's text (CommentWriteBinding's input): kept as the comment to send, with its length checks. */
    val inputHandler = input.InputTextWatcher { text ->
        commentText = text
        // Every text change rechecks the length warning and whether sending is allowed.
        updateCommentLength()
    }

    /** The editor's write requests (CommentWriteBinding's submit: the comment and reply repositories). */
    val repositories get() = useCase

    /** The sheet's log service, under the name the editor reads it (page name and story). */
    val logger get() = logService

    /**
     * The editor's actions (CommentWriteBinding): Dismiss, the reply header's close, drops the reply target; Submit
     * goes to the sheet (its keyboard is hidden) before the write.
     */
    fun dispatch(event: comment.CommentEvent) {
        if (event === comment.CommentEvent.Dismiss) resetInput() else onEntityUpdated(event)
    }

    /**
     * The answer of a comment or reply written in the editor (callbacks.WriteResultCallback, replies.ReplyWriteCallback):
     * the sheet confirms it (SubmitSuccess), the input and its reply target are cleared, the comments are loaded again
     * with the new one and the other screens told (CommentsUpdated); a failure is shown as the other requests' errors are.
     */
    fun onCommentWritten(result: Result2<*>) {
        // On failure nothing is reset, so the reply target and its banner stay as they are.
        if (result is Result2.Failure) {
            handleError(result.error)
            return
        }
        entityEvents.stateEvent.postEvent(comment.CommentEvent.SubmitSuccess)
        resetInput()
        reload()
        postDefaultEvent()
    }

    fun resetInput() {
        // Undoes, in the same fields, everything that setReplyTarget sets.
        replyTarget = null
        (viewState.f as ObservableField<CharSequence>).set("")
        (viewState.j as ObservableBoolean).set(false)
        onEntityAdded(InputReset)
        (viewState.c as ObservableField<String>).set(
            stringProvider.getString(ICommentStringProvider.Code.HINT_COMMENT)
        )
    }

    private fun CommentBottomSheetViewModel.findItemById(
        id: Int,
        isReply: Boolean
    ): CommentItem? {
        // With isReply true it looks among the reply items by comment id, and with false among the
        // comment items. It returns null when no item has the id.
        return if (isReply)
            items.filterIsInstance<ReplyBottomSheetItem>().firstOrNull { it.data.commentId == id }
        else
            filterReplies().firstOrNull { it.data.commentId == id }
    }

    private fun CommentBottomSheetViewModel.indexOfReply(commentViewModel: CommentBottomSheetItem?): Int {
        // Position of that exact comment item in items by equality, or -1. A null argument also
        // gives -1, since no listed item equals null.
        items.forEachIndexed { i, item ->
            if (item is CommentBottomSheetItem && item == commentViewModel) {
                return i
            }
        }
        return -1
    }

    private fun CommentBottomSheetViewModel.indexOfGroup(commentViewModel: CommentReplyViewModel): Int {
        // Insertion point for the group's next reply page: the index of the comment whose
        // commentId equals the group's level, plus the replies the group already holds, plus one.
        // Example: a comment at index 3 with 2 replies shown gives 6, and a missing comment gives
        // -1.
        return filterReplies()
            .firstOrNull { it.data.commentId == commentViewModel.level }
            .let {
                indexOfReply(
                    it
                )
            }
            .takeIf { it > -1 }
            ?.plus(commentViewModel.replies.size)
            ?.inc()
            ?: -1
    }

    /**
     * First sort header in the list, or null when none is present.
     */
    fun CommentBottomSheetViewModel.findSortItem(): CommentSheetItem? {
        return items.filterIsInstance<CommentSheetItem>().firstOrNull()
    }

    /**
     * Returns a new list, so changing it leaves items unchanged.
     */
    fun CommentBottomSheetViewModel.filterReplies(): MutableList<CommentBottomSheetItem> {
        return items.filterIsInstance<CommentBottomSheetItem>().toMutableList()
    }

    private fun CommentBottomSheetViewModel.loadComments() {
        // Both sorts ask for 20 comments and hand the answer to a handler holding this view model.
        // RECENT sends nextCursor, which is null for the first page; EMPATHY sends nextPage, or 1
        // when it is null.
        when (alignSelector.alignType.get()) {
            AlignType.RECENT -> useCase.reportApiHolder.getRecentComments(
                targetId = targetId,
                contentType = contentType,
                cursor = nextCursor,
                count = COMMENT_PAGE_COUNT,
                compositeDisposable = compositeDisposable,
                callback = CommentsSortRecentResponseHandler(this)
            )
            AlignType.EMPATHY -> useCase.likeApiHolder.getEmpathyComments(
                targetId = targetId,
                contentType = contentType,
                next = nextPage ?: 1,
                count = COMMENT_PAGE_COUNT,
                compositeDisposable = compositeDisposable,
                callback = CommentsSortEmpathyResponseHandler(this)
            )
            else -> {
                /* no-op */
            }
        }
    }

    private fun CommentBottomSheetViewModel.filterGroups(): List<CommentReplyViewModel> {
        return items.filterIsInstance<CommentReplyViewModel>()
    }

    private fun CommentBottomSheetViewModel.loadReplies(commentViewModel: CommentReplyViewModel) {
        (viewState.h as ObservableBoolean).set(true)
        // Asks for 10 replies of group id level, starting after the group's own cursor. On success
        // the h flag clears, the page is inserted after the group's shown replies with scrolling,
        // and the status becomes SUCCESS.
        useCase.blockApiHolder.getReplies(
            id = commentViewModel.level,
            cursor = commentViewModel.nextCursor,
            count = REPLY_PAGE_COUNT,
            stringProvider = stringProvider,
            listener = this,
            compositeDisposable = compositeDisposable
        ) { replies ->
            (viewState.h as ObservableBoolean).set(false)
            addReplies(commentViewModel, replies, true)
            showSuccess()
        }
    }

    fun CommentBottomSheetViewModel.showSuccess() {
        (viewState.a as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
    }

    /**
     * Replies and comments are logged under different object names and id keys. The action is null
     * when liked is null, as for a logged-out tap.
     */
    private fun CommentBottomSheetViewModel.logLikeClick(item: ItemInfoModel, liked: Boolean?) {
        val isReply = item.isReply
        val itemId = item.uuid
        val extra = if (isReply) mutableMapOf(
            PropertyKey.story_uuid to logService.storyUuid,
            PropertyKey.replycomment_uuid to itemId,
            PropertyKey.action to liked?.toActiveType()?.name
        )
        else mutableMapOf(
            PropertyKey.story_uuid to logService.storyUuid,
            PropertyKey.comment_uuid to itemId,
            PropertyKey.action to liked?.toActiveType()?.name
        )
        logEvent(
            pageName = logService.pageName,
            section = Section.bottomsheet,
            eventName = EventName.CLICK,
            objectName = if (isReply) "like_reply" else "like_comment",
            stringProps = extra
        )
    }

    private fun CommentBottomSheetViewModel.refreshItem(position: Int) {
        // Takes a comment id, not a list position: it finds that comment and scrolls to its index,
        // and an unknown id does nothing.
        findItemById(position, false)?.let {
            selectPage(indexOfReply(it as? CommentBottomSheetItem))
        }
    }

    private fun CommentBottomSheetViewModel.selectPage(position: Int) {
        // Negative positions, which the index helpers return for not found, are ignored.
        if (position > -1) {
            onEntityAdded(
                PageSelected(position)
            )
        }
    }

    /**
     * Paging state, standalone replies, the scroll listener and items are all reset, and the empty
     * list is announced, before loadComments runs, so it asks for the first page with no cursor
     * and page 1.
     */
    fun reload() {
        nextCursor = null
        nextPage = null
        replyGroups.clear()
        updateTask.reset()
        items.clear()
        onEntityAdded(ItemsLoaded(items))
        (viewState.a as ObservableField<NetworkStatus>).set(NetworkStatus.LOADING)
        loadComments()
    }

    /**
     * A null item only clears replyTarget and leaves the banner and hint as they were. Otherwise
     * the banner holds the nickname, passed through ellipsize with 12, then the SIR text and a
     * space, then WRITING_COMMENT.
     */
    private fun CommentBottomSheetViewModel.setReplyTarget(item: ItemInfoModel?) {
        replyTarget = item
        item?.let {
            val nickname = it.name
            val replyMessage = SpannableStringBuilder()
            val span = StyleSpan(Typeface.BOLD)
            val start = replyMessage.length
            replyMessage.append(ellipsize(12, nickname))

            replyMessage.append(
                stringProvider.getString(ICommentStringProvider.Code.SIR) + " "
            )
            // The bold span runs from start to the current end, so only the nickname and the SIR
            // text are bold. SPAN_INCLUSIVE_EXCLUSIVE keeps the text appended afterwards outside
            // the span.
            replyMessage.setSpan(span, start, replyMessage.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            replyMessage.append(stringProvider.getString(ICommentStringProvider.Code.WRITING_COMMENT))

            (viewState.f as ObservableField<CharSequence>).set(replyMessage.toSpanned())
            (viewState.j as ObservableBoolean).set(true)
            (viewState.c as ObservableField<String>).set(
                stringProvider.getString(ICommentStringProvider.Code.HINT_REPLY)
            )
            onEntityAdded(Failure)
        }
    }

    private fun CommentBottomSheetViewModel.handleError(error: Throwable) {
        val throwable = error as? NewInternalServerException
        // True only for a NewInternalServerException with errorCode 400 whose strCode parses to
        // 100. Any other error, or a missing or non-numeric strCode, falls back to 0 and gives
        // false.
        val invalidContentByCensorApplied =
            (throwable?.takeIf { it.errorCode == 400 }?.error?.strCode?.toIntOrNull() ?: 0) == 100
        // The flag goes with the error to postError, and the status becomes FAILURE.
        postError(error, invalidContentByCensorApplied)
        (viewState.a as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
    }

    fun updateCommentLength() {
        val commentLength = commentText.length

        // Example: 1001 characters shows the red EXCEED_COMMENT message and sets the i flag, while
        // 1000 or fewer clears both. Length is String.length, which counts UTF-16 units.
        if (commentLength > MAX_COMMENT_LENGTH) {
            val exceedMessage = SpannableStringBuilder()
            val style = ForegroundColorSpan(stringProvider.context.getColor(R.color.color_ff4b50))
            val start = exceedMessage.length
            exceedMessage.append(
                stringProvider.getString(ICommentStringProvider.Code.EXCEED_COMMENT)
            )
            exceedMessage.setSpan(style, start, exceedMessage.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

            (viewState.e as ObservableField<CharSequence>).set(exceedMessage.toSpanned())
            (viewState.i as ObservableBoolean).set(true)
        } else {
            (viewState.e as ObservableField<CharSequence>).set("")
            (viewState.i as ObservableBoolean).set(false)
        }

        (viewState.g as ObservableBoolean).set(
            (commentText.trim().isNotEmpty() && commentLength <= MAX_COMMENT_LENGTH)
        )
    }

    /**
     * Builds the header from the count in the d field. A count of 0 or less shows only the COMMENT
     * title, and 5 shows the title, a space and 5.
     */
    fun CommentBottomSheetViewModel.updateHeader() {
        val count = (viewState.d as ObservableInt).get()
        val title = stringProvider.getString(ICommentStringProvider.Code.COMMENT)
        val subtitle = if (count <= 0) "" else count.toString()
        val header = SpannableStringBuilder()
        header.append(title)
        if (subtitle.isNotEmpty()) {
            header.append(" ")
            header.append(subtitle)
        }
        (viewState.b as ObservableField<CharSequence>).set(SpannedString(header))
    }

    /**
     * Builds the view model from the per-sheet values; the use cases and the string provider are
     * not among its parameters.
     */
    interface Factory {
        fun create(
            targetId: String,
            contentType: ContentType,
            pendingGroupId: Int?,
            pendingNotifyPosition: Int?,
            pendingReplyId: Int?,
            moveToLogin: () -> Unit,
            logService: CommentLogService
        ): CommentBottomSheetViewModel
    }
}

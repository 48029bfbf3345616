/*
 * Runs a comment bottom sheet. It loads top-level comments in recent order (by cursor) or empathy
 * order (by page) through CommentUseCase. It keeps one flat list of sheet items (align selector,
 * comments, replies, reply groups, empty item) and sends it to the view with UpdateList after each
 * change. Typed text flows through textChangedListener into validation and submitComment, which
 * posts a comment or a reply and splices the result into the list. Likes, reply taps and sort
 * changes arrive as entities in onBeforeEntityUpdated. Cursors, the reply map and pending ids are
 * shared state that reloadComments resets, and pending ids are consumed 500 ms after a page
 * arrives.
 */
package kr.jalveren.iduscommon.v2.presentation.common.comment.bottomsheet.viewmodel

import alignentity.AlignEntity
import alignoption.AlignOptionItem
import alignselector.AlignSelectorItem

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan

import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope

import base.BaseViewModel

import comment.CommentEntity
import kr.jalveren.iduscommon.v2.ui.comment.viewmodel.CommentViewModel

import commentitem.CommentItem

import pointempty.EmptyItem

import entity.ViewEntity

import event.BottomSheetEvent

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import app.talk.bottomsheet2.BottomSheetItem
import item.CommentMapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kr.jalveren.iduscommon.improvement.api.exception.NewInternalServerException
import kr.jalveren.iduscommon.v2.api.enums.ContentType
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.api.model.ItemsNumber
import kr.jalveren.iduscommon.v2.api.model.comment.UnifiedCommentResponse
import kr.jalveren.iduscommon.v2.api.model.comment.UnifiedDeleteCommentResponse
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.presentation.common.comment.bottomsheet.log.CommentBottomSheetLogService
import kr.jalveren.iduscommon.v2.presentation.common.comment.bottomsheet.view.CommentBottomSheetViewType
import kr.jalveren.iduscommon.v2.presentation.common.comment.bottomsheet.view.CommentStringProvider
import kr.jalveren.iduscommon.v2.presentation.common.comment.bottomsheet.view.ICommentStringProvider
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.jalveren.iduscommon.v2.widgets.align.single.data.AlignType
import kr.zalnobex.me.idus.R

import pagination.PaginationListener

import replygroup.ReplyGroupItem

import replyitem.ReplyItem

import result.ApiResult

import sale.bus.EventBus as RxBus

import app.event4.RefreshEvent

import sheet.CommentBottomSheetUiState
import sheet.CommentEventHandler
import sheet.CommentUseCase

import user.UserManager

import util.TextUtil

/**
 * The three pending ids are consumed once each by applyPendingActions after a page loads.
 * moveToLogin is called instead of any like or reply request when the user counts as a guest.
 */
class CommentBottomSheetViewModel(
    private val targetId: String,
    private val contentType: ContentType,
    private var pendingCommentId: Int?,
    private var pendingReplyId: Int?,
    private var pendingFocusId: Int?,
    private val moveToLogin: () -> Unit,
    private val logService: CommentBottomSheetLogService,
    private val useCase: CommentUseCase,
    private val stringProvider: CommentStringProvider,
) : BaseViewModel() {

    /**
     * When non-null, submitComment posts a reply to this comment instead of a top-level comment.
     * startReplyTo sets it and resetReplyInput clears it.
     */
    var pendingReplyTarget: CommentViewModel? = null
    var loginCallback: (() -> Unit)? = null
    /**
     * Cursor for the next recent-order page. Null means two things: fetchComments requests the
     * first page, and onLoadMore treats it as no further page.
     */
    var recentCursor: String? = null
    /**
     * Next page number for empathy order. Null makes fetchComments request page 1, while
     * onLoadMore treats null as no further page.
     */
    var empathyPage: Int? = null
    /**
     * Holds the like or unlike request in flight. A new one starts only when this is null or
     * disposed, so taps made while a request is pending are ignored.
     */
    var empathyRequest: Disposable? = null

    /**
     * Init blocks and property initializers run in declaration order, so this block runs before
     * commentText, uiState, items, disposables and alignSelector below are set. Anything called
     * from here must not read them.
     */
    init {
        initComponents()

        logService.observeLogs(this)
    }

    // 작성 중인 댓글 text
    private var commentText: String = ""
    //EditText 변경될때 실행
    val textChangedListener: (String) -> Unit = { text ->
        commentText = text
        updateCommentLength()
    }
    //EventHandler
    val eventHandler: CommentEventHandler = CommentEventHandler(this)
    //UI Resource
    val uiState: CommentBottomSheetUiState = CommentBottomSheetUiState()
    //CommentBottomSheet 아이템 리스트
    private val items = arrayListOf<BottomSheetItem>()
    //reply item 저장용 map
    private val replyMap = hashMapOf<Int, ReplyItem>()
    //RxJava dispose
    private val disposables = CompositeDisposable()
    //더보기 Pagination 감지
    val paginationTrigger = object : PaginationListener(5) {
        // Skips the call while a load is already marked in progress. It fetches only when the
        // selected sort still has a next cursor or page. isLoadingMore is set here and cleared at
        // the end of both sort callbacks.
        override fun onLoadMore() {
            if (!uiState.isLoadingMore.get()) {
                val shouldLoad = when (alignSelector.selectedAlign.get()) {
                    AlignType.RECENT -> recentCursor != null
                    // Any other AlignType value never loads more.
                    AlignType.EMPATHY -> empathyPage != null
                    else -> false
                }
                if (shouldLoad) {
                    uiState.isLoadingMore.set(true)
                    fetchComments()
                }
            }
        }
    }
    //전체 Comment ALIGN Selector
    val alignSelector: AlignSelectorItem =
        AlignSelectorItem(AlignType.values().map { alignType: AlignType ->
            AlignOptionItem(stringProvider.alignTypeLabel(alignType), alignType, this)
        })

    /**
     * This runs after uiState is initialized, which is why the initial comment hint is set here
     * and not in the first init block.
     */
    init {
        // 초기 hint comment용 텍스트 추가
        uiState.hint.set(stringProvider.commentCodeLabel(ICommentStringProvider.Code.HINT_COMMENT))
    }

    /**
     * Handles UI entities before they are applied: like toggles, reply taps and sort selection.
     */
    override fun onBeforeEntityUpdated(entity: ViewEntity) {
        when (entity) {
            is CommentEntity.EmpathyClick -> {
                // A user counts as a guest when there is no user info, when the uuid is blank,
                // when it equals the hard-coded UUID below, or when the check throws.
                val userUuid = UserManager.getInstance().userInfo?.uuid
                val isGuest = try {
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                val comment = entity.comment
                // A guest is logged with a null action and sent to login, and no like request is
                // made.
                if (isGuest) {
                    trackLikeEvent(comment, null)
                    moveToLogin()
                } else {
                    // Logs the state the tap is switching to, which is the opposite of the current
                    // isEmpathy.
                    trackLikeEvent(comment, !comment.isEmpathy.get())
                    if (comment.isEmpathy.get()) {
                        // 공감 취소
                        val request = empathyRequest
                        if (request == null || request.isDisposed) {
                            // Updates the UI optimistically before the request and undoes it on
                            // failure. For example, a liked comment with count 5 shows 4 and
                            // unliked at once, and returns to 5 and liked if the call fails.
                            comment.updateEmpathy(comment.empathyCount - 1, false)
                            empathyRequest = useCase.removeEmpathy.execute(ContentType.COMMENT, comment.uuid) { result ->
                                empathyRequest?.dispose()
                                if (result is ApiResult.Success) {
                                    notifyCommentChanged()
                                } else if (result is ApiResult.Failure) {
                                    comment.updateEmpathy(comment.empathyCount + 1, true)
                                    // handleError posts the error and sets the network status to
                                    // FAILURE.
                                    handleError(this, result.error)
                                }
                            }
                        }
                    } else {
                        // 공감 추가
                        val request = empathyRequest
                        if (request == null || request.isDisposed) {
                            // The EmpathyAdded event is sent before the request, so it fires even
                            // if the call later fails and is undone.
                            sendEvent(BottomSheetEvent.EmpathyAdded)
                            comment.updateEmpathy(comment.empathyCount + 1, true)
                            empathyRequest = useCase.addEmpathy.execute(ContentType.COMMENT, comment.uuid) { result ->
                                empathyRequest?.dispose()
                                if (result is ApiResult.Success) {
                                    notifyCommentChanged()
                                } else if (result is ApiResult.Failure) {
                                    comment.updateEmpathy(comment.empathyCount - 1, false)
                                    // The error is posted here with the flag set to false, and the
                                    // network status is left unchanged.
                                    events.errorEvent.value = result.error to false
                                }
                            }
                        }
                    }
                }
            }

            is CommentEntity.ReplyClick -> {
                // Uses the same guest test as likes, except that an exception leaves isGuest at
                // its default of true.
                val userUuid = UserManager.getInstance().userInfo?.uuid
                var isGuest = true
                try {
                    if (userUuid != null && "" != userUuid) {
                        isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    }
                } catch (e: Exception) {
                }
                if (isGuest) {
                    moveToLogin()
                } else {
                    // A signed-in user switches the input into reply mode for this comment.
                    startReplyTo(entity.comment)
                }
            }

            is AlignEntity.Select -> {
                // Acts only when a different sort is chosen. It stores the choice, logs a sort
                // click with the type's logType, then reloads so the list and cursors match the
                // new order.
                val selector = alignSelector
                val alignType = entity.alignType
                if (selector.selectedAlign.get() != alignType) {
                    if (selector.selectedAlign.get() != alignType) {
                        selector.selectedAlign.set(alignType)
                    }

                    KinesisLogger.log(
                        pageName = logService.pageName,
                        section = Section.bottomsheet,
                        eventName = EventName.CLICK,
                        stringProps = mapOf(
                            PropertyKey.story_uuid to logService.storyUuid,
                            PropertyKey.comment_sort_type to alignType.logType,
                        ),
                        objectName = "sort"
                    )

                    reloadComments()
                }
            }
        }
    }

    /**
     * Cancels every use-case subscription that was given this CompositeDisposable, as well as any
     * pending like request.
     */
    override fun onCleared() {
        disposables.dispose()
        empathyRequest?.dispose()
    }

    /**
     * Returns the input to top-level comment mode. It is called after a reply posts successfully.
     */
    fun resetReplyInput() {
        pendingReplyTarget = null
        uiState.replyTargetText.set("")
        uiState.replyTargetVisible.set(false)
        sendEvent(BottomSheetEvent.ReplyCleared)
        uiState.hint.set(stringProvider.commentCodeLabel(ICommentStringProvider.Code.HINT_COMMENT))
    }

    //댓글 등록 버튼 클릭 시
    fun submitComment() {
        // Does nothing when the trimmed text is empty or the raw text is longer than 1000
        // characters.
        if (isCommentValid()) {
            sendEvent(BottomSheetEvent.HideKeyboard)
            // The local copy enables smart casts, and the callback captures the target as it was
            // at submit time, even if the field changes before the result arrives.
            val pendingReplyTarget = pendingReplyTarget
            // 일반 댓글 등록시
            if (pendingReplyTarget == null) {
                val content = commentText

                KinesisLogger.log(
                    pageName = logService.pageName,
                    section = Section.bottomsheet,
                    eventName = EventName.CLICK,
                    stringProps = mapOf(
                        PropertyKey.story_uuid to logService.storyUuid
                    ),
                    objectName = "register_comments"
                )

                // LOADING is shown until handleEntityResult calls markSuccess.
                uiState.networkStatus.set(NetworkStatus.LOADING)
                useCase.postComment.execute(
                    targetId,
                    content,
                    contentType,
                    disposables
                ) { result -> handleEntityResult(result) }
            } else { // 대댓글 등록시
                val content = commentText
                // A parentId of 0 marks a top-level comment, so the reply goes under its own id. A
                // reply to a reply goes under that reply's parent. For example, replying to reply
                // 42 whose parentId is 7 posts to 7. This local shadows the class's targetId.
                val targetId = if (pendingReplyTarget.parentId == 0) {
                    pendingReplyTarget.id
                } else {
                    pendingReplyTarget.parentId
                }
                val commentUuid = pendingReplyTarget.uuid

                KinesisLogger.log(
                    pageName = logService.pageName,
                    section = Section.bottomsheet,
                    eventName = EventName.CLICK,
                    stringProps = mapOf(
                        PropertyKey.story_uuid to logService.storyUuid,
                        PropertyKey.comment_uuid to commentUuid,
                    ),
                    objectName = "register_reply"
                )

                uiState.networkStatus.set(NetworkStatus.LOADING)
                // The target's mention is sent as the only mention in the list.
                useCase.postReply.execute(
                    targetId,
                    disposables,
                    content,
                    listOf(pendingReplyTarget.mention),
                ) { result -> handleReplyResult(pendingReplyTarget, targetId, result) }
            }
        }
    }

    //댓글 등록 결과
    private fun handleEntityResult(result: ApiResult<*>) {
        // In empathy order the new comment is inserted locally after the last comment's block. In
        // recent order the whole list is reloaded from the first page.
        if (result is ApiResult.Success) {
            if (alignSelector.selectedAlign.get() == AlignType.EMPATHY) {
                // 공감순일 경우 마지막 댓글(대댓글 포함) 다음 위치에 추가
                val response = result.data as UnifiedCommentResponse?
                if (response != null) {
                    val commentItem = CommentMapper.toCommentItem(response, stringProvider, this)
                    uiState.commentCount.set(uiState.commentCount.get() + 1)
                    updateCommentCount()
                    // The insertion point is after the last comment and its loaded replies, plus
                    // one for a separately kept reply in replyMap and one when hasMoreReplies is
                    // set. For example, with the last comment at index 10, two loaded replies, no
                    // replyMap entry and hasMoreReplies true, the result is 10+1+2+1=14.
                    val lastComment = getCommentItems().lastOrNull()
                    lastComment?.comment?.let { comment ->
                        var index = indexOfComment(lastComment) + 1
                        if (comment.hasReplies) {
                            val group = getCommentGroups()
                                .firstOrNull { group -> group.parentId == comment.id }
                            if (group != null && group.replies.isNotEmpty()) {
                                index += group.replies.size
                            }
                            if (replyMap[comment.id] != null) {
                                index++
                            }
                            if (comment.hasMoreReplies) {
                                index++
                            }
                        }
                        // Scrolling is suppressed here and sent explicitly below. If the list has
                        // no comment item, this block is skipped and only the count and list
                        // refresh happen.
                        addItem(commentItem, index, false)
                        if (index > -1) {
                            sendEvent(BottomSheetEvent.ScrollTo(index))
                        }
                    }
                    sendEvent(BottomSheetEvent.UpdateList(items))
                    sendEvent(BottomSheetEvent.HideKeyboard)
                    notifyCommentChanged()
                }
            } else {
                // 최신순일 경우
                reloadComments()
                notifyCommentChanged()
            }
        } else if (result is ApiResult.Failure) {
            handleError(this, result.error)
        }
        markSuccess(this)
    }

    //대댓글 등록 결과
    private fun handleReplyResult(
        pendingReplyTarget: CommentViewModel,
        targetId: Int,
        result: ApiResult<*>,
    ) {
        if (result is ApiResult.Success) {
            // Raises the parent's reply count whether or not its group item exists yet.
            pendingReplyTarget.replyCount++
            val reply = CommentMapper.toReplyItem(result.data as UnifiedCommentResponse, stringProvider, this)
            // The group is found by the same id the reply was posted to, which is the top-level
            // parent.
            val group = getCommentGroups().firstOrNull { group -> group.parentId == targetId }
            if (group != null) {
                // When every reply of the group is already loaded, the new reply is appended to
                // the group and placed after the others.
                if (!group.hasNext.get()) {
                    addRepliesToComment(group, listOf(reply), true)
                } else {
                    // 아직 불러오지 않은 대댓글이 있으면 등록한 대댓글만 따로 보관해서 표시
                    val parentId = reply.comment.parentId
                    val pendingReply = replyMap[parentId]
                    if (pendingReply != null && group.hasNext.get()) {
                        items.remove(pendingReply)
                        sendEvent(BottomSheetEvent.UpdateList(items))
                    }
                    replyMap[parentId] = reply
                    val insertIndex = calculateInsertIndex(group)
                    if (insertIndex > -1) {
                        addItem(reply, insertIndex)
                        sendEvent(BottomSheetEvent.UpdateList(items))
                    }
                }
            } else {
                // 첫 대댓글인 경우 대댓글 묶음 아이템 생성
                val newGroup = ReplyGroupItem(targetId, 0, stringProvider, this)
                val insertIndex = calculateInsertIndex(newGroup)
                val list = listOf<BottomSheetItem>(reply, newGroup)
                newGroup.replyCount++
                newGroup.replies.add(reply)
                newGroup.refresh()
                addItems(list, insertIndex, true)
                sendEvent(BottomSheetEvent.UpdateList(items))
            }
            // Leaves reply mode only after success, so a failed reply keeps the target and the
            // typed text.
            resetReplyInput()
            sendEvent(BottomSheetEvent.HideKeyboard)
            notifyCommentChanged()
        } else if (result is ApiResult.Failure) {
            handleError(this, result.error)
        }
        markSuccess(this)
    }

    //댓글/대댓글 삭제
    fun deleteComment(commentViewModel: CommentViewModel) {
        // Shows LOADING, and every result path ends with markSuccess.
        uiState.networkStatus.set(NetworkStatus.LOADING)
        useCase.deleteComment.execute(
            commentViewModel.id,
            disposables
        ) { result ->
            if (result is ApiResult.Success) { // 댓글/답글 삭제 성공시
                // Deleting a top-level comment that has replies reloads the whole list instead of
                // patching it.
                if (commentViewModel.hasReplies && !commentViewModel.isReply) {
                    // 대댓글이 있는 댓글 삭제시 전체 새로고침
                    reloadComments()
                    notifyCommentChanged()
                } else {
                    val response = result.data as UnifiedDeleteCommentResponse
                    val commentId = commentViewModel.id
                    // isDeleted true means the item is removed. Otherwise the response's comment
                    // replaces it in place.
                    if (response.isDeleted == true) { // 완전히 삭제된 경우
                        uiState.commentCount.set(uiState.commentCount.get() - 1)
                        updateCommentCount()
                        val deleteTarget = findItemById(
                            commentCode = commentId,
                            isReplyFlag = commentViewModel.isReply
                        )
                        if (deleteTarget != null) {
                            if (commentViewModel.isReply) {
                                // 부모 댓글의 대댓글 묶음에서 제거
                                val parentId =
                                    if (commentViewModel.parentId == 0) commentId else commentViewModel.parentId
                                // The parent falls back to the deleted comment's own id when
                                // parentId is 0.
                                val parentItem = getCommentGroups()
                                    .firstOrNull { group -> group.parentId == parentId }
                                if (parentItem != null) {
                                    parentItem.replyCount--
                                    val replies = parentItem.replies
                                    val reply = replies.firstOrNull { replyItem -> replyItem.comment.id == commentId }
                                    if (reply != null) {
                                        replies.remove(reply)
                                    }
                                    // The group item is removed once its count reaches zero,
                                    // leaving no empty reply group.
                                    if (parentItem.replyCount == 0) {
                                        items.remove(parentItem)
                                    }
                                }
                                // 함께 삭제된 부모 댓글이 있으면 제거
                                response.deletedParentId?.let { parentCommentId ->
                                    val parentComment = findItemById(parentCommentId, false)
                                    // When the server reports that the parent was deleted too,
                                    // that comment is removed and the count drops a second time.
                                    items.remove(parentComment)
                                    uiState.commentCount.set(uiState.commentCount.get() - 1)
                                    updateCommentCount()
                                }
                            }
                            items.remove(deleteTarget)
                            sendEvent(BottomSheetEvent.UpdateList(items))
                            // 정렬 아이템 외에 남은 아이템이 없으면 empty 아이템만 남기고 최신순으로
                            val contentItems = items.filter { it.viewType() != CommentBottomSheetViewType.ALIGN }
                            if (contentItems.isEmpty()) {
                                items.clear()
                                addItem(EmptyItem())
                                sendEvent(BottomSheetEvent.UpdateList(items))
                                alignSelector.selectedAlign.set(AlignType.RECENT)
                            }
                        }
                    } else { // 삭제 후 갱신된 댓글로 교체
                        val updatedComment = response.comment
                        if (updatedComment != null) {
                            // The index is taken before removal, so the replacement goes back into
                            // the same position.
                            val target = findItemById(commentId, false) as? CommentItem
                            val index = indexOfComment(target)
                            val commentItem = CommentMapper.toCommentItem(updatedComment, stringProvider, this)
                            if (target != null) {
                                items.remove(target)
                                addItem(commentItem, index)
                            }
                            sendEvent(BottomSheetEvent.UpdateList(items))
                        }
                    }
                    notifyCommentChanged()
                    markSuccess(this)
                }
            } else {
                if (result is ApiResult.Failure) {
                    handleError(this, result.error)
                }
                markSuccess(this)
            }
        }
    }

    // 아이디로 댓글/대댓글 아이템 검색
    fun findItemById(commentCode: Int, isReplyFlag: Boolean): BottomSheetItem? {
        // Reply ids are searched among ReplyItems, including a reply kept through replyMap, since
        // it also sits in items. Other ids are searched among CommentItems. It returns the first
        // match or null.
        return if (isReplyFlag) {
            items.filterIsInstance<ReplyItem>()
                .firstOrNull { replyItem ->
                    replyItem.comment.id == commentCode
                }
        } else {
            getCommentItems()
                .firstOrNull { commentItem ->
                    commentItem.comment.id == commentCode
                }
        }
    }

    // 특정 댓글의 마지막 대댓글의 다음 위치 인덱스 계산
    fun calculateInsertIndex(pendingReplyTarget: ReplyGroupItem): Int {
        // Returns the parent comment's index + the group's loaded replies + 1. For example, a
        // parent at 3 with 2 loaded replies gives 6. A missing parent gives -1 from
        // indexOfComment, so the result is replies.size and never -1.
        val index = getCommentItems()
            .firstOrNull { commentItem -> commentItem.comment.id == pendingReplyTarget.parentId }
            .let { commentItem -> indexOfComment(commentItem) }
        return pendingReplyTarget.replies.size + index + 1
    }

    // 전체 아이템 리스트에서 댓글 아이템의 위치, 없으면 -1
    fun indexOfComment(commentItem: CommentItem?): Int {
        // Matches by equality and returns -1 for null or for a comment not in the list.
        var index = 0
        for (item in items) {
            if (item is CommentItem && item == commentItem) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * A null index appends without scrolling. Otherwise the index must lie within 0..items.size,
     * since ArrayList.add throws outside it, and the > -1 test only gates the scroll event.
     */
    fun addItem(item: BottomSheetItem, index: Int? = null, scroll: Boolean = true) {
        if (index == null) {
            items.add(item)
            return
        }
        items.add(index, item)
        if (scroll && index > -1) {
            sendEvent(BottomSheetEvent.ScrollTo(index))
        }
    }

    /**
     * Same rules as addItem, applied to a whole list inserted in order at one position.
     */
    fun addItems(list: List<BottomSheetItem>, index: Int?, scroll: Boolean) {
        if (index == null) {
            items.addAll(list)
            return
        }
        items.addAll(index, list)
        if (scroll && index > -1) {
            sendEvent(BottomSheetEvent.ScrollTo(index))
        }
    }

    /**
     * The index is computed before the new replies join the group, so they land right after the
     * replies already loaded.
     */
    fun addRepliesToComment(group: ReplyGroupItem, list: List<ReplyItem>, scroll: Boolean) {
        val index = calculateInsertIndex(group)
        if (index > -1) {
            group.replies.addAll(list)
            group.refresh()
            // 따로 표시하던 대댓글이 새로 불러온 목록에 있으면 중복 제거
            val pendingReply = replyMap[group.parentId]
            if (pendingReply != null) {
                // A reply kept through replyMap is removed from the list when the loaded page also
                // contains it, so it is not shown twice.
                if (list.firstOrNull { reply -> reply.comment.id == pendingReply.comment.id } != null) {
                    items.remove(pendingReply)
                }
            }
            addItems(list, index, scroll)
            sendEvent(BottomSheetEvent.UpdateList(items))
        }
    }

    /**
     * Only top-level comments are searched, so an id that matches only a reply causes no scroll.
     */
    fun scrollToComment(commentId: Int) {
        val item = findItemById(commentId, false)
        if (item != null) {
            val index = indexOfComment(item as? CommentItem)
            if (index > -1) {
                sendEvent(BottomSheetEvent.ScrollTo(index))
            }
        }
    }

    /**
     * Recent order sends the saved cursor, which is null for the first page. Empathy order sends
     * empathyPage, or 1 when it is null. The callback comes from the matching builder below.
     */
    fun fetchComments() {
        when (alignSelector.selectedAlign.get()) {
            AlignType.RECENT -> // 최신순 댓글 로드
                useCase.getCommentsRecent.execute(
                    targetId,
                    contentType,
                    recentCursor,
                    disposables,
                    getCommentsSortRecent()
                )

            AlignType.EMPATHY -> // 공감순 댓글 로드
                useCase.getCommentsEmpathy.execute(
                    targetId,
                    contentType,
                    empathyPage ?: 1,
                    disposables,
                    getCommentsSortEmpathy()
                )

            else -> {}
        }
    }

    // 최신순 댓글 응답 처리
    private fun getCommentsSortRecent(): (ApiResult<*>) -> Unit = { result ->
        if (result is ApiResult.Success) {
            // Casts the result to Items, the recent-order response shape, and shows its total,
            // using 0 when the total is null.
            val commentDetail = result.data as Items
            uiState.commentCount.set(commentDetail.totalCount ?: 0)
            // update comment count
            updateCommentCount()
            // The EmptyItem is added only for an empty first page. An empty follow-up page adds
            // nothing.
            if (commentDetail.items.isNullOrEmpty() && !uiState.isLoadingMore.get()) {
                //댓글 초기 empty
                addItem(EmptyItem())
                sendEvent(BottomSheetEvent.UpdateList(items))
            } else {
                val unifiedCommentResponse = commentDetail.items ?: emptyList()
                val list = CommentMapper.toCommentItems(unifiedCommentResponse, stringProvider, this)
                // 새로운 댓글 추가
                if (!uiState.isLoadingMore.get()) {
                    // On a first page, old comment items are removed before the new ones are
                    // appended. Reply items and groups are not removed here, which reloadComments
                    // handles by clearing the list.
                    items.removeAll(getCommentItems())
                }
                // The align selector is added only once, before the first comments.
                if (findLastAlignItem(this) == null) {
                    addItem(alignSelector)
                }
                addItems(list, null, true)
                sendEvent(BottomSheetEvent.UpdateList(items))
            }
            // 목록 표시 후 대기 중인 스크롤/대댓글 처리
            viewModelScope.launch(Dispatchers.Main) {
                // The 500 ms wait on Main gives the view time to show the list before pending
                // scroll, reply and focus actions run. viewModelScope cancels it if the model is
                // cleared.
                delay(500L)
                applyPendingActions(this@CommentBottomSheetViewModel)
            }
            // A null next cursor stops further recent-order loads in onLoadMore.
            recentCursor = commentDetail.cursor?.next
        } else if (result is ApiResult.Failure) {
            handleError(this, result.error)
        }
        markSuccess(this)
        uiState.isLoadingMore.set(false)
    }

    /**
     * Builds a fresh filtered list on each call, so removeAll works on a snapshot and not on a
     * view of items.
     */
    private fun getCommentItems() = items.filterIsInstance<CommentItem>()

    // 공감순 댓글 응답 처리
    private fun getCommentsSortEmpathy(): (ApiResult<*>) -> Unit = { result ->
        if (result is ApiResult.Success) {
            // Empathy pages come back as ItemsNumber and are listed the same way as recent pages.
            // Only the pagination handling differs.
            val commentDetail = result.data as ItemsNumber
            uiState.commentCount.set(commentDetail.totalCount ?: 0)
            // update comment count
            updateCommentCount()
            if (commentDetail.items.isNullOrEmpty() && !uiState.isLoadingMore.get()) {
                // 댓글 초기 empty
                addItem(EmptyItem())
                sendEvent(BottomSheetEvent.UpdateList(items))
            } else {
                val unifiedEntityResponse = commentDetail.items ?: emptyList()
                val list = CommentMapper.toCommentItems(unifiedEntityResponse, stringProvider, this)
                // 새로운 댓글 추가
                if (!uiState.isLoadingMore.get()) {
                    items.removeAll(getCommentItems())
                }
                if (findLastAlignItem(this) == null) {
                    addItem(alignSelector)
                }
                addItems(list, null, true)
                sendEvent(BottomSheetEvent.UpdateList(items))
            }
            // 목록 표시 후 대기 중인 스크롤/대댓글 처리
            viewModelScope.launch(Dispatchers.Main) {
                delay(500L)
                applyPendingActions(this@CommentBottomSheetViewModel)
            }
            // 마지막 페이지가 아니면 다음 페이지 번호 저장
            val pagination = commentDetail.pagination
            // A missing pagination leaves empathyPage unchanged. Otherwise it moves to the next
            // page while pages remain. For example, currentPage 2 of totalPage 5 gives 3, and
            // currentPage 5 of 5 gives null, which stops loading.
            if (pagination != null) {
                val currentPage = pagination.currentPage ?: 0
                empathyPage = if (currentPage < (pagination.totalPage ?: 0)) {
                    (pagination.currentPage ?: 0) + 1
                } else {
                    null
                }
            }
        } else if (result is ApiResult.Failure) {
            handleError(this, result.error)
        }
        markSuccess(this)
        uiState.isLoadingMore.set(false)
    }

    /**
     * Like getCommentItems, returns a fresh snapshot list of the reply groups.
     */
    private fun getCommentGroups() = items.filterIsInstance<ReplyGroupItem>()

    /**
     * Sets the shared isLoadingMore flag, which also blocks top-level pagination until the reply
     * result arrives. A failure only clears the flag and shows no error.
     */
    fun loadReplies(data: ReplyGroupItem) {
        uiState.isLoadingMore.set(true)
        val cursor = data.cursor
        useCase.getReplies.execute(
            data.parentId,
            disposables,
            cursor,
        ) { result ->
            if (result is ApiResult.Success) {
                val firstReplyComment = result.data as Items
                val list =
                    firstReplyComment.items?.takeUnless { it.isEmpty() }
                        ?.map { CommentMapper.toReplyItem(it, stringProvider, this) }
                        ?: emptyList()
                // Save cursor for next time, null if no more data
                data.cursor = firstReplyComment.cursor?.next

                addRepliesToComment(data, list, false)
            }
            uiState.isLoadingMore.set(false)
        }
    }

    /**
     * A null argument only clears the target field and leaves the reply banner and hint as they
     * are.
     */
    fun startReplyTo(commentViewModel: CommentViewModel?) {
        this.pendingReplyTarget = commentViewModel
        if (commentViewModel != null) {
            val hintString = commentViewModel.userName.let {
                SpannableStringBuilder().apply {
                    // The bold span covers the name, shortened by TextUtil.ellipsize with 12, the
                    // SIR label and a space. Because the span is INCLUSIVE_EXCLUSIVE, the
                    // WRITING_COMMENT text appended after it stays regular weight.
                    val span = StyleSpan(Typeface.BOLD)
                    val start = length
                    val userName = TextUtil.ellipsize(12, it)
                    append(userName)
                    append(stringProvider.commentCodeLabel(ICommentStringProvider.Code.SIR) + " ")
                    setSpan(
                        span,
                        start,
                        length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    append(stringProvider.commentCodeLabel(ICommentStringProvider.Code.WRITING_COMMENT))
                }.let(::SpannedString)
            }
            uiState.replyTargetText.set(hintString)
            uiState.replyTargetVisible.set(true)
            uiState.hint.set(stringProvider.commentCodeLabel(ICommentStringProvider.Code.HINT_REPLY))
            sendEvent(BottomSheetEvent.ShowKeyboard)
        }
    }

    /**
     * Replies are logged with replycomment_uuid and top-level comments with comment_uuid. The
     * object name also depends on isReply.
     */
    fun trackLikeEvent(comment: CommentViewModel, isActive: Boolean?) {
        val propertys = mutableListOf<Pair<PropertyKey, String?>>()
        if (comment.isReply) {
            propertys += PropertyKey.story_uuid to logService.storyUuid
            propertys += PropertyKey.replycomment_uuid to comment.uuid
        } else {
            propertys += PropertyKey.story_uuid to logService.storyUuid
            propertys += PropertyKey.comment_uuid to comment.uuid
        }
        // A null isActive (the guest case) logs the action as null.
        propertys += PropertyKey.action to isActive?.let { KinesisLogger.toActiveType(it) }?.name

        KinesisLogger.log(
            pageName = logService.pageName,
            section = Section.bottomsheet,
            eventName = EventName.CLICK,
            stringProps = mapOf(*propertys.toTypedArray()),
            objectName = if (comment.isReply) "like_reply" else "like_comment"
        )
    }

    /**
     * 댓글 새로고침
     */
    fun reloadComments() {
        // Clears both cursors, the reply map, the pagination listener state and every item, and
        // sends the empty list before refetching under the selected sort.
        recentCursor = null
        empathyPage = null
        replyMap.clear()
        paginationTrigger.reset()
        items.clear()
        sendEvent(BottomSheetEvent.UpdateList(items))
        uiState.networkStatus.set(NetworkStatus.LOADING)
        fetchComments()
    }

    fun updateCommentLength() {
        val count = commentText.length
        // Over 1000 characters, shows the exceed label in a colour resource and marks it visible.
        // Otherwise it clears and hides the label.
        if (count > 1000) {
            uiState.exceedText.set(
                SpannableStringBuilder().apply {
                    val span = ForegroundColorSpan(
                        ContextCompat.getColor(stringProvider.context, R.color.color_ff4b50)
                    )
                    val start = length
                    append(stringProvider.commentCodeLabel(ICommentStringProvider.Code.EXCEED_COMMENT))
                    setSpan(span, start, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }.let(::SpannedString)
            )
            uiState.exceedVisible.set(true)
        } else {
            uiState.exceedText.set("")
            uiState.exceedVisible.set(false)
        }
        // The submit button state always follows the same check that submitComment uses.
        uiState.submitEnabled.set(isCommentValid())
    }

    // 댓글 등록 가능 여부
    private fun isCommentValid(): Boolean {
        // Emptiness is tested on trimmed text but length on raw text. So only-spaces input is
        // invalid, and 998 characters plus 3 trailing spaces count as 1001, which is also invalid.
        val text = commentText.trim()
        val count = commentText.length
        return text.isNotEmpty() && count <= 1000
    }

    fun updateCommentCount() {
        val count = uiState.commentCount.get()
        val label = stringProvider.commentCodeLabel(ICommentStringProvider.Code.COMMENT)
        // A count of 0 or less shows only the label. A count of 12 gives the label, a space and
        // 12.
        val countText = if (count <= 0) "" else count.toString()
        uiState.title.set(
            SpannableStringBuilder().apply {
                append(label)
                if (countText.isNotEmpty()) {
                    append(" ")
                    append(countText)
                }
            }.let(::SpannedString)
        )
    }

    interface Factory

    companion object {
        private fun handleError(viewModel: CommentBottomSheetViewModel, throwable: Throwable) {
            // The flag is true only for a NewInternalServerException whose error has status 400
            // and code 100. Every other throwable gives false.
            val isUnauthorized = (throwable as? NewInternalServerException)
                ?.error?.takeIf { it.status == 400 }?.code == 100
            viewModel.events.errorEvent.value = throwable to isUnauthorized
            viewModel.uiState.networkStatus.set(NetworkStatus.FAILURE)
        }

        fun notifyCommentChanged() {
            // Publishes RefreshEvent(0) on the shared event bus, so that subscribers outside this
            // sheet see comment changes.
            RxBus.publisher.onNext(RefreshEvent(0))
        }

        private fun applyPendingActions(viewModel: CommentBottomSheetViewModel) {
            // Each pending id is cleared when it is used, so it runs once.
            viewModel.pendingReplyId?.let { replyId ->
                viewModel.pendingReplyId = null
                viewModel.scrollToComment(replyId)
            }

            viewModel.pendingCommentId?.let { commentId ->
                val commentItem = viewModel.getCommentGroups()
                    .find { it.parentId == commentId }
                // pendingCommentId is consumed only when its reply group is already in the list.
                // Otherwise it stays and is retried after the next page loads.
                commentItem?.let { group ->
                    viewModel.loadReplies(group)
                    viewModel.pendingCommentId = null
                    viewModel.scrollToComment(commentId)
                }
            }

            // pendingFocusId is consumed even when no matching comment is found. When one is
            // found, reply mode is opened for it before the scroll.
            viewModel.pendingFocusId?.let { focusId ->
                val focusItem = viewModel.findItemById(focusId, false) as? CommentItem
                focusItem?.let { viewModel.startReplyTo(focusItem.comment) }
                viewModel.scrollToComment(focusId)
                viewModel.pendingFocusId = null
            }
        }

        fun findLastAlignItem(viewModel: CommentBottomSheetViewModel): AlignSelectorItem? {
            // Used by both sort callbacks to add the align selector only once per list.
            return viewModel.items.filterIsInstance<AlignSelectorItem>().lastOrNull()
        }

        fun markSuccess(viewModel: CommentBottomSheetViewModel) {
            // Sets the network status to SUCCESS. It is called at the end of most request
            // callbacks.
            viewModel.uiState.networkStatus.set(NetworkStatus.SUCCESS)
        }
    }
}

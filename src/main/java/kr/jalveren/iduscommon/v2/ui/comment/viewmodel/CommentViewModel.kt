/*
 * Holds the state of a comment screen and drives it through CommentApi calls. fetchComments must
 * run first, because it records the position type and target id that later requests in handleEvent
 * read. handleEvent then posts a comment, prepends older pages, merges reply pages into their
 * parent, or asks for delete confirmation. Each request runs on the io scheduler, delivers on the
 * main thread into the LiveData fields, and is held in disposables until onCleared.
 */
package kr.jalveren.iduscommon.v2.ui.comment.viewmodel

import android.content.res.Resources
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.jalveren.iduscommon.v2.api.model.Items
import kr.jalveren.iduscommon.v2.api.model.PaginationCursor
import kr.jalveren.iduscommon.v2.ui.comment.model.CommentEvent
import kr.jalveren.iduscommon.v2.ui.comment.model.CommentPosition
import kr.jalveren.iduscommon.v2.ui.comment.model.CommentRequest
import kr.jalveren.iduscommon.v2.ui.comment.model.CommentResponse
import kr.jalveren.iduscommon.v2.ui.comment.model.Replies
import kr.jalveren.iduscommon.v2.ui.common.views.Navigator
import kr.zalnobex.me.idus.R
import pq.CommentApi
import xs.CommentListener

class CommentViewModel(val resource: Resources, val commentApi: CommentApi) : ViewModel() {

    /**
     * Must be assigned before any toast or confirm dialog is shown, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navigator: Navigator

    /**
     * COMMENT passes it keyboardHeightMonitor.currentHeight() whether or not a post was sent.
     */
    var replyCountListener: ((Int) -> Unit)? = null


    val disposables = CompositeDisposable()
    val keyboardHeightMonitor = CommentListener()

    /**
     * The flag is true only for a failed fetchComments and false for every other request.
     */
    val errorEvent = MutableLiveData<Pair<Throwable, Boolean>>()
    val keyboardShowing = MutableLiveData<Boolean>()
    val keyboardHeight = MutableLiveData<Int>()
    val secretFlag = MutableLiveData<Boolean>()
    val paginationCursor = MutableLiveData<PaginationCursor>()
    /**
     * Keyed by parent comment id; a missing key makes that parent's replies load with a null
     * cursor.
     */
    val repliesCursors = MutableLiveData<HashMap<Int, PaginationCursor?>>()
    val comments = MutableLiveData<List<CommentResponse>>()
    val commentPosition = MutableLiveData<CommentPosition>()
    val targetId = MutableLiveData<Int>()
    val commentText = ObservableField<String>()

    /**
     * Seeds non-null defaults, and creates the cursor map; without it the safe-call put in
     * MORE_REPLIES would silently do nothing.
     */
    init {
        keyboardShowing.value = false
        keyboardHeight.value = 0
        secretFlag.value = false
        repliesCursors.value = HashMap()
        keyboardHeightMonitor.viewModel = this
    }

    fun fetchComments(type: CommentPosition, id: Int) {
        commentPosition.value = type
        targetId.value = id
        // A fetch replaces the whole list and cursor rather than appending.
        disposables.add(commentApi.getComments(type.name, id, null, 10)
            .map { it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                comments.value = it.list
                paginationCursor.value = it.cursor
            }, {
                errorEvent.value = Pair(it, true)
            }))
    }

    fun handleEvent(eventType: CommentEvent, eventSource: Any?) {
        when (eventType) {
            CommentEvent.COMMENT -> {
                val content = commentText.get()
                // Null or empty text only shows a toast and sends no request.
                if (content.isNullOrEmpty()) {
                    navigator.showToast(resource.getString(R.string.idEr_018_insertError1))
                } else {
                    disposables.add(
                        commentApi.postComment(
                            CommentRequest(
                                type = commentPosition.value,
                                objectId = targetId.value!!,
                                isSecret = secretFlag.value ?: false,
                                content = content
                            )
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnSuccess {
                                navigator.showToast(
                                    resource.getString(R.string.comment_has_been_registered)
                                )
                            }
                            .subscribe(
                                {
                                    // Posted comments are appended at the end; if no list was
                                    // loaded yet, comments stays null. The input is cleared only
                                    // on success.
                                    comments.value =
                                        comments.value?.toMutableList()?.apply { addAll(it.list ?: listOf()) }
                                    commentText.set("")
                                },
                                { errorEvent.value = Pair(it, false) }
                            )
                    )
                }

                // 키보드 위치 계산을 위한 키보드 높이 값 전달
                replyCountListener?.invoke(keyboardHeightMonitor.currentHeight())

            }
            CommentEvent.MORE_COMMENTS -> {
                // With no next cursor, this returns from handleEvent without a request.
                val nextCursor = paginationCursor.value?.nextCursor ?: return
                disposables.add(commentApi.getComments(
                    type = commentPosition.value!!.name,
                    id = targetId.value!!,
                    cursor = nextCursor,
                    size = 10
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        if (it.list != null) {
                            // Older pages are prepended: with [c3, c4] shown and a page [c1, c2],
                            // the list becomes [c1, c2, c3, c4]. The cursor updates even when the
                            // page list is null.
                            comments.value = comments.value?.toMutableList()?.apply { addAll(0, it.list!!) }
                        }
                        paginationCursor.value = it.cursor
                    }, {
                        errorEvent.value = Pair(it, false)
                    }))
            }

            CommentEvent.MORE_REPLIES -> {
                (eventSource as Replies).run {
                    parentId?.let { parentId ->
                        disposables.add(
                            commentApi.getReplies(
                                commentId = parentId,
                                nextCursor = repliesCursors.value?.get(parentId)?.nextCursor,
                                size = 10
                            )
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({
                                    // findCommentIndex returns -1 when no comment has this
                                    // parentId, and then there is nothing to update.
                                    if (findCommentIndex(this) < 0) return@subscribe
                                    // A parent with no replies takes the page as is; otherwise a
                                    // copy of its replies gets the page appended.
                                    if (comments.value?.get(findCommentIndex(this))?.replies.isNullOrEmpty()) {
                                        comments.value?.get(findCommentIndex(this))?.replies = it.list
                                    } else {
                                        comments.value?.get(findCommentIndex(this))?.replies =
                                            comments.value?.get(findCommentIndex(this))?.replies?.let { existing ->
                                                ArrayList(existing).apply {
                                                    addAll(it.list ?: ArrayList())
                                                }
                                            }
                                    }

                                    // The reply change mutated a comment inside the current list,
                                    // so the list and cursor are assigned again, which makes
                                    // LiveData dispatch to observers.
                                    Items<CommentResponse>(
                                        comments.value!!,
                                        paginationCursor.value
                                    ).run {
                                        comments.value = list
                                        paginationCursor.value = cursor
                                    }

                                    // This stores the cursor so the next load of replies for
                                    // this parent continues from it.
                                    repliesCursors.value?.put(parentId, it.cursor)
                                }, {
                                    errorEvent.value = Pair(it, false)
                                })
                        )
                    }
                }
            }

            CommentEvent.DELETE -> {
                // Only asks for confirmation; DeleteCommentClickListener gets this view model and
                // the event source.
                navigator.showConfirmWith(
                    resource.getString(R.string.id_077_ReplyDelete), resource.getString(R.string.str_delete),
                    DeleteCommentClickListener(this, eventSource)
                )
            }
            else -> {
            }
        }
    }

    /**
     * Returns the index of the last comment whose id equals replies.parentId. For example, ids [5,
     * 7, 5] with parentId 5 give 2, unless the two matches are equal objects, since indexOf
     * returns the first equal one. Returns -1 when nothing matches.
     */
    fun findCommentIndex(replies: Replies): Int {
        var index = -1
        // the last matching comment wins
        comments.value?.filter { it.id == replies.parentId }?.map {
            index = comments.value?.indexOf(it)!!
        }
        return index
    }


    /**
     * Each call returns a new lambda; it uses setValue, so it must run on the main thread.
     */
    fun keyboardListener() = { show: Boolean, height: Int ->
        keyboardShowing.value = show
        keyboardHeight.value = height
    }

    /**
     * Disposing pending requests keeps their callbacks from writing to this view model after it is
     * cleared.
     */
    override fun onCleared() {
        keyboardShowing.value = false
        keyboardHeight.value = 0
        disposables.dispose()
    }
}

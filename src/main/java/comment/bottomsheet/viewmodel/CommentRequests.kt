package comment.bottomsheet.viewmodel

import app.camera.api.BlockApiHolder
import app.camera.api.LikeApiHolder
import app.camera.api.ReportApiHolder
import app.util.Result2
import comment.bottomsheet.replies.ReplyBottomSheetItem
import commentmapper.CommentItemMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentStringProviderImpl

/*
 * The comment bottom sheet's requests on the comment API holders of [app.ui.main.CommentUseCases].
 * Each request runs on the io scheduler and answers on the main thread; a missing cursor asks for
 * the first page.
 */

/** Comments by most recent, one cursor page; the callback receives a Result2 of the page. */
fun ReportApiHolder.getRecentComments(
    targetId: String,
    contentType: ContentType,
    cursor: String?,
    count: Int,
    compositeDisposable: CompositeDisposable,
    callback: (Any?) -> Unit
) {
    compositeDisposable.add(
        unifiedCommentApis.fetchComments(contentType, targetId, cursor.orEmpty(), count)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure<Nothing>(it)) })
    )
}

/** Comments by empathy, page [next] of numbered pages; the callback receives a Result2 of the page. */
fun LikeApiHolder.getEmpathyComments(
    targetId: String,
    contentType: ContentType,
    next: Int,
    count: Int,
    compositeDisposable: CompositeDisposable,
    callback: (Any?) -> Unit
) {
    compositeDisposable.add(
        unifiedCommentApis.fetchPopularComments(contentType, targetId, next, count)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ callback(Result2.Success(it)) }, { callback(Result2.Failure<Nothing>(it)) })
    )
}

/**
 * One cursor page of the replies of comment [id], as reply rows; a failed request answers with no
 * rows.
 */
fun BlockApiHolder.getReplies(
    id: Int,
    cursor: String?,
    count: Int,
    stringProvider: CommentStringProviderImpl,
    listener: Any,
    compositeDisposable: CompositeDisposable,
    callback: (List<ReplyBottomSheetItem>) -> Unit
) {
    compositeDisposable.add(
        unifiedCommentApis.fetchReplies(id, cursor.orEmpty(), count)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ page ->
                callback(page.items.orEmpty().map {
                    ReplyBottomSheetItem(CommentItemMapper.toItemInfoModel(it, stringProvider, listener))
                })
            }, { callback(emptyList()) })
    )
}

/*
 * Handles a page-numbered comment response for the comment bottom sheet's view model. On success
 * it stores the total, refreshes the header, rebuilds or extends `items` through the companion
 * helpers addItem and addItems, announces the list with ItemsLoaded, and derives nextPage from the
 * pagination. Whatever the outcome, it ends with showSuccess() and clears `viewState.h`.
 */
package kr.zalnobex.me.idus.presentation.comment.bottomsheet.viewmodel

import androidx.lifecycle.viewModelScope
import callback.Callback
import commentmapper.CommentItemMapper
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel.Companion.addItem
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel.Companion.addItems
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel.Companion.applyPendingState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import app.util.Result2
import app.comment.holder.CommentBottomSheetItem
import viewstate2.ResultState

class CommentsSortEmpathyResponseHandler(val viewModel: CommentBottomSheetViewModel) : Callback<Any?, Unit> {
    override fun invoke(result: Any?): Unit = with(viewModel) {
        // A result that is not a Result2 throws ClassCastException here. A Result2 that is neither
        // Success nor Failure skips both branches and only reaches the closing calls.
        val response = result as Result2<*>
        if (response is Result2.Success) {
                val items = items
                val viewState = viewState
                val totalCount = viewState.d
                val loading = viewState.h

                val body = response.value as ItemsNumber<*>
                val commentsCount = body.total
                val commentList = body.items.orEmpty()

                totalCount.set(commentsCount ?: 0)
                updateHeader()

                when {
                    // An empty page while `loading` is false adds one blank CommentBottomSheetItem
                    // in place of comments. An empty page while `loading` is true falls to the
                    // else branch, which maps nothing and adds at most the sort item.
                    commentList.isEmpty() && !loading.get() ->  run {
                        if (loading.get()) return@run
                        addItem(CommentBottomSheetItem())
                        onEntityAdded(ResultState.ItemsLoaded(items))
                    }
                    else -> run {
                        val allComments = CommentItemMapper.map(
                            commentList,
                            stringProvider,
                            viewModel
                        )

                        if (loading.get().not()) {
                            // When `loading` is false, the items filterReplies() returns are
                            // dropped before the new comments go in. When it is true, existing
                            // items stay and this page is appended after them.
                            items.removeAll(filterReplies())
                        }
                        // The sort item is added only when absent and before the comments, so it
                        // stays ahead of them in `items`.
                        if (findSortItem() == null) {
                            addItem(alignSelector)
                        }
                        addItems(allComments)
                        onEntityAdded(ResultState.ItemsLoaded(items))

                    }
                }

                // Launched, not awaited: the rest of invoke goes on before this coroutine runs.
                viewModelScope.launch(Dispatchers.Main) {
                    this@with.applyPendingState()
                }

                // Without pagination the previous next page is kept.
                body.pagination?.run {
                    // Null page fields count as 0. For example, currentPage 2 and totalSize 5 give
                    // nextPage 3, while 5 and 5 give null, as do two nulls, since 0 < 0 is false.
                    nextPage = if ((currentPage ?: 0) < (totalSize ?: 0)) {
                        (currentPage ?: 0).plus(1)
                    } else {
                        null
                    }
                }
        }

        // A failed page is shown as the sheet's other request errors are.
        if (response is Result2.Failure) postError(response.error, false)
        showSuccess()
        viewState.h.set(false)
    }
}

package kr.zalnobex.me.idus.presentation.comment.bottomsheet.viewmodel

import androidx.lifecycle.viewModelScope
import callback.Callback
import commentmapper.CommentItemMapper
import comment.bottomsheet.viewmodel.CommentBottomSheetViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.api.model.base.Items
import app.util.Result2
import app.comment.holder.CommentBottomSheetItem
import viewstate2.ResultState

/**
 * Handles a comment page sorted by most recent; paging follows a server cursor instead of page
 * numbers.
 */
class CommentsSortRecentResponseHandler(val viewModel: CommentBottomSheetViewModel) : Callback<Any?, Unit> {

    override fun invoke(result: Any?): Unit = with(viewModel) {
        when (val response = result as Result2) {
            is Result2.Success -> {
                val items = items
                val viewState = viewState
                val totalCount = viewState.totalCount
                val loading = viewState.loading

                val body = response.value as Items
                val commentsCount = body.total
                val commentList = body.items.orEmpty()

                // A missing total is shown as zero comments.
                totalCount.set(commentsCount ?: 0)
                updateHeader()

                when {
                    // An empty page adds a single placeholder item, and only when no load is in
                    // progress.
                    commentList.isEmpty() && !loading.get() -> run {
                        if (loading.get()) return@run
                        addItem(CommentBottomSheetItem())
                        updateState(ResultState.ItemsLoaded(items))
                    }
                    else -> run {
                        val allComments = CommentItemMapper.map(
                            commentList,
                            stringProvider,
                            viewModel
                        )

                        // Replies are removed only when not loading, so a load-more result is
                        // appended to the rows already shown.
                        if (loading.get().not()) {
                            items.removeAll(filterReplies())
                        }
                        // The sort selector is added once; later pages reuse the existing one.
                        if (findSortItem() == null) {
                            addItem(alignSelector)
                        }
                        addItems(allComments)
                        updateState(ResultState.ItemsLoaded(items))
                    }
                }

                viewModelScope.launch(Dispatchers.Main) {
                    commentsSortRecentBlock(this@with)
                }

                // A missing cursor sets nextCursor to null, which ends cursor paging.
                nextCursor = body.paginationCursor?.next
            }
        }

        // Runs for every result, so the loading flag is always cleared after a response.
        showSuccess()
        viewState.loading.set(false)
    }

}

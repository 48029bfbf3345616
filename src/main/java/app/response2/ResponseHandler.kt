/*
 * A callback that applies a favorite-toggle result to one of three targets, chosen by kind, and
 * posts the outcome on EventBus as FavoriteStatusChanged. The flag is the state passed with the
 * request. The kind must match the target's type, or the casts in invoke throw.
 */
package app.response2

import functions.Callback
import app.detail.event.DetailAction
import app.event4.FavoriteStatusChanged
import app.logging2.AppLog
import app.product.ui.ProductItemState
import app.ui.dialog.ConfirmDialogItem
import app.util.Result2
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import sale.bus.EventBus

class ResponseHandler(
    private val kind: Int,
    private val target: Any?,
    private val flag: Boolean,
) : Callback {

    /**
     * Kinds 0, 1 and 2 cast the target and result and pick the matching overload; any other kind
     * returns Unit and does nothing else.
     */
    override fun invoke(result: Any?): Any = when (kind) {
        0 -> {
            process(target as ProductItemState, result as Result2<*>, flag)
        }
        1 -> {
            process(target as ConfirmDialogItem, result as Result2<*>, flag)
        }
        2 -> {
            process(target as ProductDetailViewModel, result as Result2<*>, flag)
        }
        // Kind 3 moved: the review list's comment page result now stands in
        // app.review.viewmodel2.ReviewListViewModel.onReviewsLoaded, its only builder.
        else -> Unit
    }

    private fun process(
        item: ProductItemState,
        result: Result2<*>,
        requestedState: Boolean,
    ) {
        // Only a success posts an event, and it reports the inverse of the requested state; for
        // example, a flag of true posts isFavorite false.
        if (result is Result2.Success) {
            EventBus.post(
                FavoriteStatusChanged(
                    isFavorite = !requestedState,
                    uuid = item.productResponse.uuid,
                    isIgnore = false
                )
            )
        }
    }

    private fun process(
        item: ConfirmDialogItem,
        result: Result2<*>,
        requestedState: Boolean,
    ) {
        // On success the toggle is inverted and the posted state is read back from it; on failure
        // the toggle is reset to the requested state.
        if (result is Result2.Success) {
            item.isEnabled().set(!requestedState)
            EventBus.post(
                FavoriteStatusChanged(
                    isFavorite = item.isEnabled().get(),
                    uuid = item.getSubtitle(),
                    isIgnore = false
                )
            )
        } else {
            item.isEnabled().set(requestedState)
        }
    }

    private fun process(
        item: ProductDetailViewModel,
        result: Result2<*>,
        requestedState: Boolean,
    ) = when (result) {
        is Result2.Success, is Result2.Empty -> {
            // Success and Empty both count as done, so the liked state and the event use the
            // requested state as it is; a failure only logs the error.
            item.dispatch(DetailAction.SetLiked(requestedState))
            EventBus.post(
                FavoriteStatusChanged(
                    isFavorite = requestedState,
                    uuid = item.productUuid,
                    isIgnore = false
                )
            )
        }
        is Result2.Failure -> {
            AppLog.logError(result.error)
        }
    }

}

package app.datepicker

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.product.pages.ProductPagesViewModel
import app.usecase.factory.PhoneVerificationViewModel
import app.util.Result2
import app.util3.setFalse
import itemcallback.ContentCallback
import kr.zalnobex.me.idus.api.model.review.photo.PhotoReviewListResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus

/**
 * One result callback shared by several requests; [kind] selects what the delivered [Result2] does
 * to [target]. Casts are unchecked against kind, so a target of the wrong type throws
 * ClassCastException.
 */
class FavoriteCallback(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : ContentCallback {

    override fun invoke(result: Result2<Any?>) {
        when (kind) {
            18 -> {
                val viewModel = target as PhoneVerificationViewModel
                // The caller sets LOADING before the verification call; the result settles it.
                @Suppress("UNCHECKED_CAST")
                val networkStatus = viewModel.tracker.first as ObservableField<NetworkStatus>
                networkStatus.set(
                    if (result is Result2.Success) NetworkStatus.SUCCESS else NetworkStatus.FAILURE
                )
            }
            19 -> {
                // Wrapped completion callback: the result is handed on unchanged.
                @Suppress("UNCHECKED_CAST")
                (target as (Result2<Any?>) -> Unit).invoke(result)
            }
            23 -> {
                val viewModel = target as ProductPagesViewModel
                // The loading flag raised for the first page is cleared for every outcome.
                (viewModel.adReviewState.a as ObservableBoolean).setFalse()
                if (result is Result2.Success) {
                    val response = result.value as PhotoReviewListResponse
                    viewModel.pagination = response.pagination
                    // A missing page number falls back to 0.
                    viewModel.page = response.pagination?.page ?: 0
                    // Each page is appended to the reviews already shown.
                    viewModel.items.addAll(response.items ?: emptyList())
                    viewModel.sendEvent(photoreviewlist.PhotoReviewListEvent.ShowPhotoReviews(viewModel.photoReviewRows()))
                } else if (result is Result2.Failure) {
                    // Errors are only reported while no page has been loaded yet.
                    if ((viewModel.pagination?.page ?: 0) <= 0) {
                        viewModel.handleError(result.error)
                    }
                }
            }
        }
    }
}

/*
 * Callback for a coupon download answer. On success it posts a Loading state and marks the coupon
 * whose couponId equals position as no longer downloadable. It then sets the download container
 * flag from the items that are left and reloads the list through reset. Failures are posted as
 * errors and Empty is ignored.
 */
package coupon

import androidx.databinding.ObservableBoolean
import app.util.Result2
import coupon.state.CouponUiState
import ro.Callback

class CouponResponseHandler(
        private val viewModel: CouponListViewModel,
        private val position: Int
) : Callback<Result2<*>> {

    override fun invoke(response: Result2<*>) {
        when (response) {
            is Result2.Success -> {
                viewModel.onEntityAdded(CouponUiState.Loading)
                viewModel.getCouponItems().find { it.coupon.couponId == position }?.isDownloadable?.set(false)
                // 다운로드 가능한 쿠폰이 하나라도 남아 있는지 갱신
                (viewModel.emptyViewHelper.b as ObservableBoolean).set(viewModel.getCouponItems().any { it.isDownloadable.get() })
                // Must come last: reset clears listItems, so reading the items after it would find
                // none.
                viewModel.reset()
            }
            is Result2.Failure -> viewModel.postError(response.error, false)
            is Result2.Empty -> {}
        }
    }

}

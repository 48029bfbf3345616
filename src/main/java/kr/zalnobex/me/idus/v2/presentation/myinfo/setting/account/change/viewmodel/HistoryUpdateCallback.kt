/*
 * Handles the history-update result that follows a saved refund account. Success shows the
 * cancellation-complete message, marks the network status successful and finishes the screen.
 * Failure only logs and marks failure, leaving the screen open with no message, and a loading
 * result is ignored.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.setting.account.change.viewmodel

import viewevent.ViewEvent
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeStringProvider
import app.logging2.AppLog as ErrorLogger
import result.ApiResult

internal class HistoryUpdateCallback(private val viewModel: RefundAccountChangeViewModel) :
    Function1<ApiResult<Unit>, Unit> {
    override fun invoke(response: ApiResult<Unit>) {
        when (response) {
            is ApiResult.Success -> {
                viewModel.emitEvent(
                    ViewEvent.ShowSuccessMessage(viewModel.stringProvider.resolveCode(RefundAccountChangeStringProvider.Code.COMPLETE_CANCEL))
                )
                viewModel.networkStatus.i(NetworkStatus.SUCCESS)
                // Finish is emitted last, so the success message is queued before the screen
                // closes.
                viewModel.emitEvent(ViewEvent.Finish)
            }
            is ApiResult.Failure -> {
                ErrorLogger.logThrowable(response.throwable)
                viewModel.networkStatus.i(NetworkStatus.FAILURE)
            }
            else -> Unit
        }
    }
}

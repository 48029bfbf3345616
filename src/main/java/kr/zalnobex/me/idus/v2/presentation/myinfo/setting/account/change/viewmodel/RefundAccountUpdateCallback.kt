/*
 * Handles the result of saving the refund account. On success it stores any returned sign-in data
 * in UserSession. It then either shows a registered or modified message and finishes, or, when the
 * view model carries a state, chains the history-update request whose result goes to
 * HistoryUpdateCallback. On failure it marks the network status failed and shows the error's own
 * text or a default error.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.setting.account.change.viewmodel

import viewevent.ViewEvent
import kr.jalveren.account.api.model.SignInResponse
import kr.jalveren.iduscommon.improvement.api.data.base.LegacySingleModel
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeStringProvider
import app.logging2.AppLog as ErrorLogger
import result.ApiResult
import session.UserSession

internal class RefundAccountUpdateCallback(
    private val viewModel: RefundAccountChangeViewModel
) : Function1<ApiResult<LegacySingleModel<SignInResponse>>, Unit> {
    override fun invoke(response: ApiResult<LegacySingleModel<SignInResponse>>) {
        when (response) {
            is ApiResult.Success -> {
                // A success with no item leaves the stored session untouched.
                response.data.item?.let {
                    UserSession.setSignInData(it)
                }
                if (viewModel.state.isEmpty()) { // 상태 값이 없는 경우에는 history update API를 실행시키지 않는다.
                    with(viewModel) {
                        emitEvent(
                            if (accountInfo.isRegistered.get()) {
                                ViewEvent.ShowSuccessMessage(stringProvider.resolveCode(RefundAccountChangeStringProvider.Code.MODIFYED))
                            } else {
                                ViewEvent.ShowSuccessMessage(stringProvider.resolveCode(RefundAccountChangeStringProvider.Code.REGISTED))
                            }
                        )
                        // The chained branch below does not mark success here;
                        // HistoryUpdateCallback sets the status once that second request returns.
                        networkStatus.i(NetworkStatus.SUCCESS)
                        emitEvent(ViewEvent.Finish)
                    }
                } else { // 상태 값이 있는 경우에는 history update API를 실행시킨다
                    // Missing order data sends empty strings for all three identifiers instead of
                    // skipping the request.
                    viewModel.refundUseCases.historyUpdateUseCase.execute(
                        viewModel.orderData?.uuid ?: "",
                        viewModel.orderData?.artistUuid ?: "",
                        viewModel.orderData?.userUuid ?: "",
                        viewModel.state,
                        viewModel.style,
                        viewModel.reasonInfo,
                        HistoryUpdateCallback(viewModel)
                    )
                }
            }
            is ApiResult.Failure -> {
                viewModel.networkStatus.i(NetworkStatus.FAILURE)
                val throwable = response.throwable
                ErrorLogger.logThrowable(throwable)
                // An error whose message is null or empty falls back to the default error string;
                // otherwise its message is shown as is.
                if (throwable.message.isNullOrEmpty()) {
                    viewModel.emitEvent(
                        ViewEvent.ShowMessage(viewModel.stringProvider.resolveCode(RefundAccountChangeStringProvider.Code.DEFAULT_ERROR))
                    )
                } else {
                    viewModel.emitEvent(ViewEvent.ShowMessage(throwable.message ?: ""))
                }
            }
            else -> Unit
        }
    }
}

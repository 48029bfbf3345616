/*
 * Handles the bank-list result for RefundAccountChangeViewModel. On success it appends bank names
 * to the view model's list and reports network success. On a loading or failure result it logs,
 * reports failure and emits the bank-load-failure message.
 */
package kr.zalnobex.me.idus.v2.presentation.myinfo.setting.account.change.viewmodel

import viewevent.ViewEvent
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.improvement.api.data.sideMenu.Bank
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeStringProvider
import app.logging2.AppLog as ErrorLogger
import result.ApiResult

internal class GetBankCodeNameCallback(private val viewModel: RefundAccountChangeViewModel) :
    Function1<ApiResult<List<Bank>>, Unit> {
    override fun invoke(response: ApiResult<List<Bank>>) {
        when (response) {
            is ApiResult.Success -> {
                // A bank with a null name still adds an empty entry, so positions match the
                // response. The list is appended to, not replaced, so a repeated success adds the
                // names again.
                viewModel.bankNames.addAll(response.data.map { it.bankName ?: "" })
                viewModel.networkStatus.i(NetworkStatus.SUCCESS)
            }
            is ApiResult.Loading -> {
                // A loading result is handled exactly like a failure here and is logged as having
                // no contents.
                ErrorLogger.logMessage("bank no contents")
                viewModel.networkStatus.i(NetworkStatus.FAILURE)
                viewModel.emitEvent(
                    ViewEvent.ShowMessage(viewModel.stringProvider.resolveCode(RefundAccountChangeStringProvider.Code.BANK_LOAD_FAIL))
                )
            }
            is ApiResult.Failure -> {
                ErrorLogger.logThrowable(response.throwable)
                viewModel.networkStatus.i(NetworkStatus.FAILURE)
                viewModel.emitEvent(
                    ViewEvent.ShowMessage(viewModel.stringProvider.resolveCode(RefundAccountChangeStringProvider.Code.BANK_LOAD_FAIL))
                )
            }
        }
    }
}

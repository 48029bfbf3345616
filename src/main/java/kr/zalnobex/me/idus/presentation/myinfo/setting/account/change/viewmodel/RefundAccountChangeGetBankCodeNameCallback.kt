/*
 * Handles the bank list response for RefundAccountChangeViewModel by filling its bankNames and
 * setting its networkStatus. Success appends the names and marks SUCCESS. Loading and Error both
 * mark FAILURE and post a BANK_LOAD_FAIL error event; Error also logs the exception.
 */
package kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.viewmodel

import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.Bank
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeStringProvider
import app.logging2.AppLog as ErrorLogger
import app.myinfo.refund.RefundAccountChangeViewModel
import app.myinfo.refund.event.RefundAccountChangeState
import resource.Resource

class RefundAccountChangeGetBankCodeNameCallback(
    private val viewModel: RefundAccountChangeViewModel
) : Function1<Resource<List<Bank>?>, Unit> {
    override fun invoke(response: Resource<List<Bank>?>) {
        when (response) {
            is Resource.Success -> with(viewModel) {
                // Appends without clearing first; a null list adds nothing and a null name becomes
                // an empty string, so positions stay in step with the response order.
                bankNames.addAll(response.data.orEmpty().map { it.bankName ?: "" })
                networkStatus.set(NetworkStatus.SUCCESS)
            }
            is Resource.Loading -> with(viewModel) {
                // A Loading result is handled here like a failure, but it logs a plain message
                // rather than an exception.
                ErrorLogger.logMessage("bank no contents")
                networkStatus.set(NetworkStatus.FAILURE)
                postEvent(RefundAccountChangeState.Error(
                    message = stringProvider.messageFor(
                        RefundAccountChangeStringProvider.Code.BANK_LOAD_FAIL))
                )
            }
            is Resource.Error -> with(viewModel) {
                ErrorLogger.logError(response.error)
                networkStatus.set(NetworkStatus.FAILURE)
                postEvent(RefundAccountChangeState.Error(stringProvider.messageFor(
                    RefundAccountChangeStringProvider.Code.BANK_LOAD_FAIL)))
            }
        }
    }
}

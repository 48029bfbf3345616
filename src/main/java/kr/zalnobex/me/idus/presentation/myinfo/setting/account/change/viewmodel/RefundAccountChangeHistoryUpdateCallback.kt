/*
 * Handles the result of the order refund-account request that
 * RefundAccountChangeRefundAccountUpdateCallback chains. Success posts a COMPLETE_CANCEL message,
 * marks SUCCESS and then posts Done. Error only logs and marks FAILURE, posting no event, and
 * Loading is ignored.
 */
package kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.viewmodel

import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeStringProvider
import app.logging2.AppLog as ErrorLogger
import app.myinfo.refund.RefundAccountChangeViewModel
import app.myinfo.refund.event.RefundAccountChangeState
import resource.Resource

class RefundAccountChangeHistoryUpdateCallback(
    private val viewModel: RefundAccountChangeViewModel
) : Function1<Resource<*>, Unit> {
    /**
     * Accepts a Resource of any type because the success payload is never read.
     */
    override fun invoke(response: Resource<*>) {
        when (response) {
            is Resource.Success -> with(viewModel) {
                postEvent(RefundAccountChangeState.Message(
                    stringProvider.messageFor(RefundAccountChangeStringProvider.Code.COMPLETE_CANCEL)))
                networkStatus.set(NetworkStatus.SUCCESS)
                postEvent(RefundAccountChangeState.Done)
            }
            is Resource.Loading -> {
                // ignore
            }
            is Resource.Error -> with(viewModel) {
                ErrorLogger.logError(response.error)
                networkStatus.set(NetworkStatus.FAILURE)
            }
        }
    }
}

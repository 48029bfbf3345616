/*
 * Handles the refund account update response for RefundAccountChangeViewModel. On success it
 * stores the returned sign-in data in the user session. It then either finishes with a registered
 * or modified message, or, when the view model holds an account number, chains an order
 * refund-account request whose result goes to RefundAccountChangeHistoryUpdateCallback. On error
 * it marks FAILURE and posts the error's own message or a default one.
 */
package kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.viewmodel

import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeStringProvider
import app.logging2.AppLog as ErrorLogger
import app.myinfo.refund.RefundAccountChangeViewModel
import app.myinfo.refund.event.RefundAccountChangeState
import resource.Resource
import user.session.UserSession as UserInfoManager

class RefundAccountChangeRefundAccountUpdateCallback(
    private val viewModel: RefundAccountChangeViewModel
) : Function1<Resource<LegacySingleModel<SignInResponse>>, Unit> {
    override fun invoke(response: Resource<LegacySingleModel<SignInResponse>>) {
        when (response) {
            is Resource.Success -> with(viewModel) {
                // Saved only when the response carries an item; a null item leaves the session
                // unchanged.
                response.data.item?.let { UserInfoManager.SessionHolder.save(it) }
                if (accountNumber.isEmpty()) {
                    // The message depends on whether the account was already registered:
                    // registered gives MODIFYED, otherwise REGISTED.
                    if (accountState.account.registered) {
                        postEvent(RefundAccountChangeState.Message(
                            stringProvider.messageFor(RefundAccountChangeStringProvider.Code.MODIFYED)))
                    } else {
                        postEvent(RefundAccountChangeState.Message(
                            stringProvider.messageFor(RefundAccountChangeStringProvider.Code.REGISTED)))
                    }

                    networkStatus.set(NetworkStatus.SUCCESS)
                    postEvent(RefundAccountChangeState.Done)
                } else {
                    // SUCCESS and Done are left to the chained callback on this path; a null
                    // orderInfo sends empty strings for all three order values.
                    useCase.order.refundAccount(
                        id = orderInfo?.d ?: "",
                        orderSeq = orderInfo?.h ?: "",
                        orderNo = orderInfo?.k ?: "",
                        accountNumber = accountNumber,
                        bankCode = bankCode,
                        bankName = bankName,
                        onResponse = RefundAccountChangeHistoryUpdateCallback(viewModel)
                    )
                }
            }
            is Resource.Loading -> {
                // ignore
            }
            is Resource.Error -> with(viewModel) {
                networkStatus.set(NetworkStatus.FAILURE)
                val error = response.error
                ErrorLogger.logError(error)

                // An error with no text falls back to the DEFAULT_ERROR message.
                if (error.message.isNullOrEmpty()) {
                    postEvent(RefundAccountChangeState.Error(
                        message = stringProvider.messageFor(RefundAccountChangeStringProvider.Code.DEFAULT_ERROR)))
                } else {
                    // The elvis only satisfies the non-null type, because the check above does not
                    // smart-cast the property.
                    postEvent(RefundAccountChangeState.Error(error.message ?: ""))
                }
            }
        }
    }
}

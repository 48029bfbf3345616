/*
 * Turns the result of an account-information load into screen state and events for the view model
 * it wraps. On success it marks the status SUCCESS and fills the title, id and extra text from the
 * response. On error it marks the status FAILURE and posts either an auth-expired event or a
 * general error event.
 */
package kr.zalnobex.me.idus.presentation.login.content.find.content.check.viewmodel

import checkaccountevent.CheckMyAccountEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.account.find.AccountInformationResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import resource.Resource
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.check.viewmodel.CheckMyAccountViewModel

class CheckMyAccountLoadResponseHandler(
    private val viewModel: CheckMyAccountViewModel
) : (Any?) -> Unit {

    override fun invoke(response: Any?) {
        // The cast is unchecked: a non-Resource argument throws ClassCastException. A Resource
        // that is neither Success nor Error matches no branch and leaves the state untouched.
        val resource = response as Resource<*>
        when (resource) {
            is Resource.Success<*> -> {
                viewModel.state.status.set(NetworkStatus.SUCCESS)
                // A null payload throws here, because the cast is to a non-null type.
                val accountInfo = resource.data as AccountInformationResponse
                viewModel.state.run {
                    // A missing contact name becomes an empty string, so the format still fills
                    // its placeholder instead of printing "null".
                    val contactName = accountInfo.contactName ?: ""
                    title.set(viewModel.stringProvider.getString(R.string.check_my_account_title_format).format(contactName))
                    idValue.set(accountInfo.idValue ?: "")
                    extraValue.set(accountInfo.extraValue ?: "")
                }
            }
            is Resource.Error<*> -> {
                viewModel.state.status.set(NetworkStatus.FAILURE)
                val error = resource.error
                val internalError = error as? NewInternalServerException
                // Only a NewInternalServerException with the cellphone-auth-expire type leads to
                // AuthExpired. Any other exception leaves internalError null, so the comparison is
                // false and the general Error event is posted.
                if (internalError?.exceptionType == ExceptionType.ApiCellphoneAuthExpire) {
                    viewModel.postEvent(CheckMyAccountEvent.AuthExpired(error.message ?: ""))
                } else {
                    viewModel.postEvent(CheckMyAccountEvent.Error(error.message ?: ""))
                }
            }
        }
    }
}

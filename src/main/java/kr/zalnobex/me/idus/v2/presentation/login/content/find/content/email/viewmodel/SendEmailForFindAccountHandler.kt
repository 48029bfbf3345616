/*
 * Handles the outcome of the send-login-link request: it logs a background event for success or
 * failure, then posts a matching FindEmailResult to FindEmailViewModel. As a function type, it can
 * be handed directly wherever an ApiResult callback is expected.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.email.viewmodel

import findemail.FindEmailResult
import kr.jalveren.account.api.model.find.SendEmailResponse
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import result.ApiResult

internal class SendEmailForFindAccountHandler(
    private val viewModel: FindEmailViewModel
) : (ApiResult<SendEmailResponse>) -> Unit {

    override fun invoke(response: ApiResult<SendEmailResponse>) {
        when (response) {
            is ApiResult.Success -> {
                KinesisLogger.log(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.find_account_by_email,
                    eventName = EventName.BG,
                    objectName = Object.send_login_link_completed.name,
                )
                // A null server message becomes an empty string, so Success always carries text.
                viewModel.postResult(
                    FindEmailResult.Success(response.value.message.orEmpty())
                )
            }
            is ApiResult.Failure -> {
                // The failure reason is logged under the fail_alert property, with an empty string
                // when the throwable has no message.
                KinesisLogger.log(
                    logLabel = LogLabel.find_id_pw,
                    pageName = PageName.find_account_by_email,
                    eventName = EventName.BG,
                    section = Section.fail_alert,
                    stringProps = PropertyKey.fail_alert to response.throwable.message.orEmpty()
                )
                // Unlike the log above, the raw nullable message is passed on; the fragment turns
                // null into empty text.
                viewModel.postResult(
                    FindEmailResult.Failure(response.throwable.message)
                )
            }
        }
    }
}

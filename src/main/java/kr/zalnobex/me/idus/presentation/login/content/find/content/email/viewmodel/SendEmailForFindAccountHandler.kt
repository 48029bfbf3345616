/*
 * Turns the result of a send-email request into a log event and an action posted to the view
 * model. On success it logs completion and posts Sent with the response message. On error it logs
 * the failure message under the fail_alert section and posts Failed. Any other Resource value is
 * ignored.
 */
package kr.zalnobex.me.idus.presentation.login.content.find.content.email.viewmodel

import dorvezo.DorveZoViewModel
import findemail.FindEmailAction
import kr.zalnobex.me.idus.api.model.account.find.SendEmailResponse
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import resource.Resource

/**
 * Implements the function type, so an instance can be passed wherever a
 * (Resource<SendEmailResponse>) -> Unit callback is expected.
 */
class SendEmailForFindAccountHandler(private val viewModel: DorveZoViewModel)
    : (Resource<SendEmailResponse>) -> Unit {

    override fun invoke(response: Resource<SendEmailResponse>) {

        if (response is Resource.Success) {
            KinesisLogger.log(
                LogLabel.find_id_pw,
                PageName.find_account_by_email,
                eventName = EventName.BG,
                objectName = "send_login_link_completed"
            )
            // A missing message becomes an empty string, so Sent always carries a non-null value.
            viewModel.postAction(FindEmailAction.Sent(response.value.message ?: ""))
        } else if (response is Resource.Error) {
                val throwable = response.throwable
                // The logged property falls back to an empty string when the throwable has no
                // message.
                KinesisLogger.log(
                    LogLabel.find_id_pw,
                    PageName.find_account_by_email,
                    section = Section.fail_alert,
                    eventName = EventName.BG,
                    stringProps = mapOf(
                        PropertyKey.fail_alert to (throwable.message ?: "")
                    )
                )
                // Unlike the log above, the message is passed on as it is and may be null, so
                // Failed must accept a null message.
                viewModel.postAction(FindEmailAction.Failed(throwable.message))
        }
    }
}

package app.dispatch

import app.notification3.NotificationSettingViewModel
import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.UpdateNotificationSettingResponse
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.item.NotificationSettingKey
import result.ApiResult

/**
 * Result callback of a request, selected by [kind]. Kind 9 (NotificationSettingViewModel.postSetting): the
 * answer to a switch update for the [argument] NotificationSettingKey - the switch shows the state the
 * server returns in the response's notice (each flag is the string "1" when on, under the key's own
 * name); a failure goes to the view model's error handling.
 */
class ResponseHandler(val target: Any?, val kind: Int, val argument: Any?) : (Any?) -> Unit {

    override fun invoke(result: Any?) {
        val viewModel = target as NotificationSettingViewModel
        val key = argument as NotificationSettingKey
        when (result) {
            is ApiResult.Success<*> -> {
                val notice = (result.data as UpdateNotificationSettingResponse?)?.notice ?: return
                val flag = when (key) {
                    NotificationSettingKey.pushstate_message -> notice.pushStateMessage
                    NotificationSettingKey.pushstate_review -> notice.pushStateReview
                    NotificationSettingKey.pushstate_idusevent -> notice.pushStateIdusEvent
                    NotificationSettingKey.pushstate_artistsale -> notice.pushStateArtistSale
                    NotificationSettingKey.pushstate_story -> notice.pushStateStory
                    NotificationSettingKey.pushstate_newproduct -> notice.pushStateNewproduct
                    NotificationSettingKey.pushstate_productsale -> notice.pushStateProductsale
                    NotificationSettingKey.sms -> notice.pushStateSms
                    NotificationSettingKey.email -> notice.pushStateEmail
                }
                viewModel.setSwitchState(key, flag == "1")
            }
            is ApiResult.Failure<*> -> viewModel.handleError(result.error, false)
        }
    }
}

package app.debug.info

import kr.zalnobex.me.idus.common.log.kinesis.KinesisEventLogger
import app.developer.scheme.DevSchemeItemViewModel
import app.developer.user.DevUserInfoItemModel
import app.presentation.devmode.DevModeTypeProvider
import app.event3.BaseEventViewModel
import push.FcmTokenProvider
import user.session.UserSession

/**
 * Lists fixed debug rows; values are read once, when the view model is built.
 */
class DebugInfoViewModel : BaseEventViewModel() {

    val items: List<DevModeTypeProvider> = listOf(
        DevSchemeItemViewModel("Go to PDP", "Input Product Uuid", "idus://client/product?value={replace}", this),
        DevSchemeItemViewModel("Go to Scheme", "Input Scheme", "", this),
        DevUserInfoItemModel("User Id", UserSession.instance.getUserInfo()?.numericId.toString(), this),
        DevUserInfoItemModel("Cognito Id", KinesisEventLogger.getAwsMobileClientId(), this),
        DevUserInfoItemModel("AccessToken", UserSession.instance.getUserInfo()?.accessToken ?: "", this),
        DevUserInfoItemModel("FCM Token", FcmTokenProvider.getToken() ?: "", this),
        DevUserInfoItemModel("advertising ID (GAID)", KinesisEventLogger.advertisingID ?: "", this),
    )

    interface Factory {
        fun create(): DebugInfoViewModel
    }
}

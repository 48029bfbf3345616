/*
 * Builds a fixed list of developer-mode rows when the view model is created: two scheme-entry rows
 * and five identifier rows, each given this view model as its last argument. The identifier values
 * are read once, from the user session, the event logger and the push token holder. Later changes
 * to those sources do not show up until a new instance is made, for example through Factory.
 */
package app.debug.info

import analytics.KinesisEventLogger
import app.developer.scheme.DevSchemeItemViewModel
import app.developer.user.DevUserUserInfoItemViewModel
import app.presentation.devmode.DevModeTypeProvider
import app.event3.BaseEventViewModel
import push.notification.PushTokenHolder
import session.UserSession

class DebugInfoViewModel : BaseEventViewModel() {

    val items: List<DevModeTypeProvider> = listOf(
        DevSchemeItemViewModel("Go to PDP", "Input Product Uuid", "idus://client/product?value={replace}", this),
        DevSchemeItemViewModel("Go to Scheme", "Input Scheme", "", this),
        DevUserUserInfoItemViewModel("User Id", UserSession.instance.getUserInfo()?.numericId.toString(), this),
        DevUserUserInfoItemViewModel("Cognito Id", KinesisEventLogger.getAwsMobileClientId(), this),
        DevUserUserInfoItemViewModel("AccessToken", UserSession.instance.getUserInfo()?.accessToken ?: "", this),
        DevUserUserInfoItemViewModel("FCM Token", PushTokenHolder.tokenLiveData.value ?: "", this),
        DevUserUserInfoItemViewModel("advertising ID (GAID)", KinesisEventLogger.advertisingID ?: "", this),
    )

    interface Factory {
        fun create(): DebugInfoViewModel
    }
}

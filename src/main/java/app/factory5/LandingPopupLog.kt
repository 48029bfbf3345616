/*
 * Logs analytics for a landing popup under PageName.popup: a VIEW event from onCreateWork, a
 * RESUME event from onResumeWork and a CLICK event from logClick. Every event carries the same two
 * string properties, the landing URL and the app landing ID fixed when the instance is built
 * through the assisted Factory. The owner is handed straight to BaseLogObserver, and both tracking
 * flags are overridden to return true.
 */
package app.factory5

import analytics.logEvent
import androidx.lifecycle.x_2
import app.logging2.BaseLogObserver
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import viewstate.UiEvent

class LandingPopupLog @AssistedInject constructor(
    @Assisted owner: x_2,
    @Assisted private val landingUrl: String,
    @Assisted private val appLandingId: String
) : BaseLogObserver(owner = owner) {

    /**
     * The owner and both landing values are given per popup at creation; everything else comes
     * from injection.
     */
    @AssistedFactory
    interface Factory {
        fun create(owner: x_2, landingUrl: String, appLandingId: String): LandingPopupLog
    }

    override fun isViewTracked(): Boolean =
        true

    override fun isResumeTracked(): Boolean =
        true

    override fun onEvent(event: UiEvent) {
    }

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.popup,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.url to landingUrl,
                PropertyKey.app_landing_id to appLandingId
            )
        )
    }

    override fun onResumeWork() {
        logEvent(
            pageName = PageName.popup,
            eventName = EventName.RESUME,
            stringProps = mapOf(
                PropertyKey.url to landingUrl,
                PropertyKey.app_landing_id to appLandingId
            )
        )
    }

    /**
     * Records the clicked url as the object, typed as a deeplink URI, while the properties still
     * hold the popup's own landing URL, so one click row names both its target and the popup it
     * came from.
     */
    fun logClick(url: String) {
        logEvent(
            pageName = PageName.popup,
            eventName = EventName.CLICK,
            objectName = url,
            objectType = ObjectType.deeplink_uri,
            stringProps = mapOf(
                PropertyKey.url to landingUrl,
                PropertyKey.app_landing_id to appLandingId
            )
        )
    }
}

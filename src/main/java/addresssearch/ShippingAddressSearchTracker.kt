/*
 * Logs shipping address search page views, tagged with the checkout id and the two route values
 * given at creation. Dagger assisted injection builds it through Factory, so the caller supplies
 * the lifecycle owner and the three strings at runtime. The create and resume hooks send the same
 * VIEW event with identical properties, and UI events are ignored.
 */
package addresssearch

import analytics.logEvent
import androidx.lifecycle.LifecycleOwner
import app.logging2.BaseLogObserver
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import app.result5.UiEvent

class ShippingAddressSearchTracker @AssistedInject constructor(
    @Assisted lifecycleOwner: LifecycleOwner,
    @Assisted private val checkoutId: String,
    @Assisted private val checkoutRoute: String,
    @Assisted private val addressListRoute: String
) : BaseLogObserver(lifecycleOwner) {
    @AssistedFactory
    interface Factory {
        fun create(
            lifecycleOwner: LifecycleOwner,
            checkoutId: String,
            checkoutRoute: String,
            addressListRoute: String
        ): ShippingAddressSearchTracker
    }

    /**
     * Both flags return true, turning on the resume and view tracking that the base observer
     * offers.
     */
    override fun isResumeTracked(): Boolean = true
    override fun isViewTracked(): Boolean = true

    override fun onCreateWork() {
        logEvent(
            pageName = PageName.shipping_address_search,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.checkout_id to checkoutId,
                PropertyKey.checkout_route to checkoutRoute,
                PropertyKey.shipping_address_list_route to addressListRoute
            )
        )
    }

    /**
     * Sends the same VIEW event as on creation, not a RESUME event, so each resume is logged as
     * one more view.
     */
    override fun onResumeWork() {
        logEvent(
            pageName = PageName.shipping_address_search,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.checkout_id to checkoutId,
                PropertyKey.checkout_route to checkoutRoute,
                PropertyKey.shipping_address_list_route to addressListRoute
            )
        )
    }

    /**
     * UI events on this page produce no log entries.
     */
    override fun onEvent(event: UiEvent) {
    }
}

/*
 * Sends a shipping-address-search VIEW event through KinesisLogger from both logOnCreate and
 * logOnResume. Each event is tagged with the checkout id, checkout route and address-list route
 * the service was built with, and any of these may be null. Instances come from the Dagger
 * assisted factory, which supplies the lifecycle owner handed to the base class along with the
 * three route strings.
 */
package kr.zalnobex.me.idus.v2.presentation.address.search.log

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.jalveren.iduscommon.v2.presentation.log.AbsLifeCycleAwareLogService
import androidx.lifecycle.LifecycleOwner
import ok.LogEvent

class AddressSearchLogService @AssistedInject constructor(
    @Assisted lifecycleOwner: LifecycleOwner,
    @Assisted("checkout_id") private val checkoutId: String?,
    @Assisted("checkout_route") private val checkoutRoute: String?,
    @Assisted("shipping_address_list_route") private val shippingAddressListRoute: String?
) : AbsLifeCycleAwareLogService(lifecycleOwner) {
    override fun isCreateLogEnabled(): Boolean = true
    override fun isResumeLogEnabled(): Boolean = true

    override fun logEvent(logEvent: LogEvent) {
    }

    override fun logOnCreate() {
        // Values in this map are null when the activity had no route model in its intent.
        KinesisLogger.log(
            pageName = PageName.shipping_address_search,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.checkout_id to checkoutId,
                PropertyKey.checkout_route to checkoutRoute,
                PropertyKey.shipping_address_list_route to shippingAddressListRoute
            )
        )
    }

    /**
     * This sends the same VIEW event as logOnCreate, so every return to the screen is logged again
     * with identical properties.
     */
    override fun logOnResume() {
        KinesisLogger.log(
            pageName = PageName.shipping_address_search,
            eventName = EventName.VIEW,
            stringProps = mapOf(
                PropertyKey.checkout_id to checkoutId,
                PropertyKey.checkout_route to checkoutRoute,
                PropertyKey.shipping_address_list_route to shippingAddressListRoute
            )
        )
    }

    @AssistedFactory
    interface LogServiceFactory {
        /**
         * The parameter keys here must match the constructor's keys exactly, or Dagger cannot pair
         * the arguments.
         */
        fun create(
            lifecycleOwner: LifecycleOwner,
            @Assisted("checkout_id") checkoutId: String?,
            @Assisted("checkout_route") checkoutRoute: String?,
            @Assisted("shipping_address_list_route") shippingAddressListRoute: String?
        ): AddressSearchLogService
    }
}

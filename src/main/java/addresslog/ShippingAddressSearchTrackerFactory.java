package addresslog;

import kr.zalnobex.me.idus.v2.presentation.address.search.log.AddressSearchLogService;
import androidx.lifecycle.LifecycleOwner;

/**
 * Creates a new AddressSearchLogService for each call, from the arguments passed to create.
 */
public final class ShippingAddressSearchTrackerFactory implements AddressSearchLogService.LogServiceFactory {
    @Override
    public final AddressSearchLogService create(LifecycleOwner lifecycleOwner, String checkoutId, String checkoutRoute, String shippingAddressListRoute) {
        return new AddressSearchLogService(lifecycleOwner, checkoutId, checkoutRoute, shippingAddressListRoute);
    }
}

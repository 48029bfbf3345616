package cancelinfo;

import androidx.lifecycle.LifecycleOwner;
import ordercancelinfolog.OrderCancelInfoLogger;

/**
 * Creates a new OrderCancelInfoLogger for each call, from the arguments passed to create
 * (OrderCancelInfoInjector holds it as the activity's logger factory).
 */
public final class CancelInfoViewModelFactoryImpl implements OrderCancelInfoLogger.Factory {
    @Override
    public final OrderCancelInfoLogger create(LifecycleOwner lifecycleOwner, String orderUuid) {
        return new OrderCancelInfoLogger(lifecycleOwner, orderUuid);
    }
}

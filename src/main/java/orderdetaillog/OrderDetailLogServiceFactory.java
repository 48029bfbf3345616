package orderdetaillog;

import androidx.lifecycle.LifecycleOwner;
import kr.zalnobex.me.idus.presentation.order.detail.log.OrderDetailLogService;

/**
 * The virtual account order screen's log-service factory (VirtualAccountOrderActivity.logServiceFactory):
 * builds the order-detail log service for the screen's lifecycle, the order uuid and the order number, the
 * call app/dispatch/ComponentProvider kind 4 makes (create(activity, null, orderNumber)).
 */
public interface OrderDetailLogServiceFactory {
    OrderDetailLogService create(LifecycleOwner owner, String orderUuid, String orderNum);
}

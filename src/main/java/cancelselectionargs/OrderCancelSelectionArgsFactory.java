package cancelselectionargs;

import kr.zalnobex.me.idus.v2.presentation.order.cancel.selection.log.OrderCancelSelectionLogService;

/**
 * The bound OrderCancelSelectionLogService.Factory. The interface declares no methods: the cancel
 * selection screen only holds the injected factory and builds its OrderCancelSelectionLogService itself.
 */
public final class OrderCancelSelectionArgsFactory implements OrderCancelSelectionLogService.Factory {
}

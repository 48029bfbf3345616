package purchaselog;

import kr.zalnobex.me.idus.v2.presentation.product.detail.log.PurchaseOptionLogService;

/**
 * The bound PurchaseOptionLogService.Factory. The interface declares no methods: the sheet only
 * holds the injected factory and builds its PurchaseOptionLogService itself.
 */
public final class PurchaseOptionLoggerFactory implements PurchaseOptionLogService.Factory {
}

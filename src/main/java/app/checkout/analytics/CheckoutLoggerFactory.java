package app.checkout.analytics;

import kr.zalnobex.me.idus.v2.presentation.checkout.log.CheckoutLogService;

/**
 * The checkout screen's log service factory (CheckoutActivity.checkoutLoggerFactory). The listed
 * CheckoutLogService.LogServiceFactory declares no members: the screen builds its log service itself.
 */
public final class CheckoutLoggerFactory implements CheckoutLogService.LogServiceFactory {
}

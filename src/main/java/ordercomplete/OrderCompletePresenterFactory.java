package ordercomplete;

import androidx.lifecycle.LifecycleOwner;
import app.analytics.model.GiftCardPaymentInfo;
import app.analytics.model.PaymentLogInfo;
import app.order.complete.OrderCompletePresenter;

/**
 * Creates a new OrderCompletePresenter for each call, from the arguments passed to create.
 */
public final class OrderCompletePresenterFactory implements OrderCompletePresenter.Factory {
    @Override
    public final OrderCompletePresenter create(PaymentLogInfo checkoutInfo, GiftCardPaymentInfo giftCardInfo, LifecycleOwner viewLifecycleOwner) {
        return new OrderCompletePresenter(checkoutInfo, giftCardInfo, viewLifecycleOwner);
    }
}

package purchaselog;

import androidx.lifecycle.LifecycleOwner;
import app.productlog.BundleBenefitLogger;

/**
 * The bound BundleBenefitLogger.Factory (the purchase option sheet's log service): the sheet asks it for the
 * logger over its own lifecycle and hands that logger to PurchaseOptionViewModel's factory.
 */
public final class PurchaseOptionLoggerFactory implements BundleBenefitLogger.Factory {
  @Override
  public BundleBenefitLogger create(LifecycleOwner lifecycleOwner) {
    return new BundleBenefitLogger(lifecycleOwner);
  }
}

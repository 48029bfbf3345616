/*
 * Factory that builds a BundleBenefitTracker by passing the lifecycle owner, success page and
 * benefit id straight to its constructor.
 */
package app.tracking;

import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStateFactoryKeyed implements BundleBenefitTracker.Factory {
    @Override // app.tracking.BundleBenefitTracker.Factory
    public final BundleBenefitTracker create(LifecycleOwner owner, String successPage, long benefitId) {
        return new BundleBenefitTracker(owner, successPage, benefitId);
    }
}

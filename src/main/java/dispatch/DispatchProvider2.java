package dispatch;

import api2.MembershipApi;
import api2.ProductApi;
import app.dplus.domain.DplusUseCase;
import app.inject.Provider;
import app.recommend2.WeldaTroLoader;

/**
 * Builds the loader that the kind selects over the value of the inner provider, a new one on every get:
 * kind 27 is the D+ join sheet's use case over the MembershipApi (DplusBottomSheetViewModel's useCase, built by
 * ActivityInjectorFactory3 case 1); kind 28 is the ad list's product-detail related products loader over the
 * ProductApi (the slot AdRecommendationListViewModel reads as getAdPdpRelatedProductListUseCase).
 */
public final class DispatchProvider2 implements Provider {
    public final Provider provider;
    public final int kind;

    public DispatchProvider2(Provider provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 27:
                return new DplusUseCase((MembershipApi) this.provider.get());
            case 28:
                return new WeldaTroLoader((ProductApi) this.provider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}

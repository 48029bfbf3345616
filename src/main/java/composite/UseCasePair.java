package composite;

import app.inject.Provider;
import app.wiring2.WishlistController;
import coupon4.CouponApisHolderN;
import domain.StatusUseCase;
import kr.zalnobex.me.idus.domain.order.GetFrequentlyPurchasedProductUseCase;
import purchaseusecase.FrequentlyPurchasedUseCase;

/**
 * A screen's use cases over two sources, by kind; a new instance on every get.
 * Kind 1 (the coupon send screen): the coupon status use case over the coupon API that the second source's holder
 * (ApiProviderFactory 25) carries; the first (StringProviderSwitch 29, which has no such kind) is not read.
 * Kind 3 (the frequently purchased products): the products loader (UseCaseFactory 10 over api2.OrderApi2) with the
 * wishlist toggle.
 */
public final class UseCasePair implements Provider {
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final int kind;

    public UseCasePair(Provider firstProvider, Provider secondProvider, int kind) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 1:
                return new StatusUseCase(new StatusUseCase.Repository(((CouponApisHolderN) this.secondProvider.get()).getApis()));
            case 3:
                return new FrequentlyPurchasedUseCase((GetFrequentlyPurchasedProductUseCase) this.firstProvider.get(),
                        (WishlistController) this.secondProvider.get());
            default:
                throw new AssertionError(this.kind);
        }
    }
}

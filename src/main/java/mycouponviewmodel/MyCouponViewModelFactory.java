package mycouponviewmodel;

import app.coupon.my.CouponStringProvider;
import app.selvaria.CouponLogger;
import bundle.DependencyPair;
import coupon.CouponFilterSortDelegateImpl;
import coupon.CouponListViewModel;
import coupon.CouponUseCases;

/**
 * The my-coupon list's view model factory over the injector's pair: primary the use-case group
 * (MyCouponUseCases), secondary the string provider. A new view model, with a new filter/sort
 * delegate, on every create(). The list use case gets the string provider as the labeler of its
 * coupon rows' link buttons.
 */
public final class MyCouponViewModelFactory implements CouponListViewModel.Factory {
    public final DependencyPair dependencies;

    public MyCouponViewModelFactory(DependencyPair dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final CouponListViewModel create(CouponLogger logService) {
        CouponUseCases useCases = (CouponUseCases) dependencies.primary.get();
        CouponStringProvider stringProvider = (CouponStringProvider) dependencies.secondary.get();
        useCases.getGetCouponList().setLabeler(stringProvider);
        return new CouponListViewModel(useCases, stringProvider, new CouponFilterSortDelegateImpl(), logService);
    }
}

package refundaccount;

import app.inject.Provider;
import recommendation.engraving.StateHolder;

/**
 * Provides the refund account view model's use-case holder, built by RefundAccountChangeActivityInjector:
 * primary = the bank list holder (ApiHolderX, GET user/bank/code), secondary = the order refund-account
 * update holder (LegacyApiWrapper), tertiary = the user-info update holder (LegacyApiHolderAlt), in the
 * order the view model and its callbacks read them. Each get() reads the three providers again.
 */
public final class RefundAccountUseCaseFactory implements Provider {
    public final Provider bankListProvider;
    public final Provider orderHistoryProvider;
    public final Provider userInfoUpdateProvider;

    public RefundAccountUseCaseFactory(Provider bankListProvider, Provider orderHistoryProvider, Provider userInfoUpdateProvider) {
        this.bankListProvider = bankListProvider;
        this.orderHistoryProvider = orderHistoryProvider;
        this.userInfoUpdateProvider = userInfoUpdateProvider;
    }

    @Override
    public final Object get() {
        return new StateHolder(bankListProvider.get(), orderHistoryProvider.get(), userInfoUpdateProvider.get());
    }
}

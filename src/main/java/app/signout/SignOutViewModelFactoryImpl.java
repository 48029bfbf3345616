package app.signout;

import app.account.session.AccountCleaner;
import app.coupon.my.CouponStringProvider;
import app.provider.CrashlyticsHelper;
import javax.inject.Provider;

/**
 * Factory of the sign-out view model, built by SignOutInjector. The held CrashlyticsHelper is a bag
 * of providers: payload yields the string provider (ProviderFactory id 7) and scratch the account
 * cleaner; both are read on each create.
 */
public final class SignOutViewModelFactoryImpl implements SignOutViewModel.Factory {
    public final CrashlyticsHelper providers;

    public SignOutViewModelFactoryImpl(CrashlyticsHelper providers) {
        this.providers = providers;
    }

    @Override
    public final SignOutViewModel create() {
        CrashlyticsHelper deps = this.providers;
        return new SignOutViewModel((CouponStringProvider) ((Provider<?>) deps.payload).get(), (AccountCleaner) ((Provider<?>) deps.scratch).get());
    }
}

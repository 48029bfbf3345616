/*
 * Builds a BasePermissionBinding for a given lifecycle from the three providers held in a
 * CalleRelViewModel.
 */
package app.recent.factory;

import lifecycle.Lifecycle;
import services.ServiceDependencyProvider;
import strings.StringProviderSupplier;

import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductStringProvider;

public final class RecentlyViewedPresenterFactory implements BasePermissionBinding.PresenterFactory {

    public final CalleRelViewModel dependencies;

    public RecentlyViewedPresenterFactory(final CalleRelViewModel dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final BasePermissionBinding create(final Lifecycle lifecycle) {
        // Slot order matters: first must be the repository provider, second the string supplier
        // and third the service provider, or the cast throws ClassCastException; each get() runs
        // on every create call.
        return new BasePermissionBinding(((RecentlyViewedRepositoryProvider) dependencies.first).get(),
                ((StringProviderSupplier) dependencies.second).get(),
                ((ServiceDependencyProvider) dependencies.third).get(), lifecycle);
    }

}

/*
 * Builds a RealTimeDiscoveryViewModel on each create call. It uses the caller's log service and
 * two values pulled from the held DependencyPair.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.viewmodel;

import bundle.DependencyPair;

import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.log.RealTimeDiscoveryLogService;

import app.home.survey.ObjectHolder;

import app.resources.ResourceStringProvider;

public final class RealTimeDiscoveryViewModelFactory
        implements RealTimeDiscoveryViewModel.Factory {
    public final DependencyPair providers;

    public RealTimeDiscoveryViewModelFactory(DependencyPair providers) {
        this.providers = providers;
    }

    @Override
    public final RealTimeDiscoveryViewModel create(RealTimeDiscoveryLogService realTimeDiscoveryTracker) {
        DependencyPair componentHolder = providers;
        // primary must yield the RealTimeDiscoveryUseCase and secondary a ResourceStringProvider;
        // argument order matches the view model constructor.
        ObjectHolder dependencies = (ObjectHolder) componentHolder.primary.get();
        // Fetched only after the primary lookup and its cast succeed; a failure there means the
        // secondary is never queried.
        ResourceStringProvider resourceStringProvider = (ResourceStringProvider) componentHolder.secondary.get();
        // The tracker is passed through untouched, so a null tracker reaches the constructor as
        // is.
        return new RealTimeDiscoveryViewModel(realTimeDiscoveryTracker, dependencies, resourceStringProvider);
    }
}

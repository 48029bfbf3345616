package kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.viewmodel;

import app.datepicker.ComponentHolder;

import di.ServiceFactory;

import discovery.DiscoveryDependencies;
import discovery.DiscoveryDependenciesProvider;

import realtimelog.RealTimeDiscoveryTracker;

import app.resources.ResourceStringProvider;

public final class RealTimeDiscoveryViewModelFactory
        implements RealTimeDiscoveryViewModel.Factory {
    public final ComponentHolder providers;

    public RealTimeDiscoveryViewModelFactory(ComponentHolder providers) {
        this.providers = providers;
    }

    @Override
    public final RealTimeDiscoveryViewModel create(RealTimeDiscoveryTracker realTimeDiscoveryTracker) {
        ComponentHolder componentHolder = providers;
        // primary must yield DiscoveryDependencies and secondary a ResourceStringProvider;
        // argument order matches the view model constructor.
        DiscoveryDependencies dependencies = (DiscoveryDependencies) ((DiscoveryDependenciesProvider) componentHolder.primary).get();
        ResourceStringProvider resourceStringProvider = (ResourceStringProvider) ((ServiceFactory) componentHolder.secondary).get();
        return new RealTimeDiscoveryViewModel(realTimeDiscoveryTracker, dependencies, resourceStringProvider);
    }
}

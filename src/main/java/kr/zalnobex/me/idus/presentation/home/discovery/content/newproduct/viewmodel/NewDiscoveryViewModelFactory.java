package kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.viewmodel;

import app.di.ServiceFactory;

import discovery.tracking.DiscoveryTracker;

import app.provider.CrashlyticsHelper;

import app.resources.ResourceStringProvider;

import app.shortcut.di.SwitchingProvider;

import app.home.survey.ObjectHolder;

public final class NewDiscoveryViewModelFactory implements NewDiscoveryViewModel.Factory {
    public final CrashlyticsHelper providers;

    public NewDiscoveryViewModelFactory(CrashlyticsHelper crashlyticsHelper) {
        this.providers = crashlyticsHelper;
    }

    @Override
    public final NewDiscoveryViewModel create(DiscoveryTracker discoveryTracker) {
        CrashlyticsHelper crashlyticsHelper = this.providers;
        // Despite its type, the held CrashlyticsHelper only serves as a bag of providers: payload
        // yields the use case pair (ObjectHolder) and scratch the string provider.
        return new NewDiscoveryViewModel(discoveryTracker, (ObjectHolder) ((SwitchingProvider) crashlyticsHelper.payload).get(), (ResourceStringProvider) ((ServiceFactory) crashlyticsHelper.scratch).get());
    }
}

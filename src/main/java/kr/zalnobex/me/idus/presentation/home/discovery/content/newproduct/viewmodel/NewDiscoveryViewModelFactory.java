package kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.viewmodel;

import app.di.ServiceFactory;

import discovery.tracking.DiscoveryTracker;

import app.provider.CrashlyticsHelper;

import app.resources.ResourceStringProvider;

import app.shortcut.di.SwitchingProvider;

import survey.SurveyHolder;

public final class NewDiscoveryViewModelFactory implements NewDiscoveryViewModel.Factory {
    public final CrashlyticsHelper providers;

    public NewDiscoveryViewModelFactory(CrashlyticsHelper crashlyticsHelper) {
        this.providers = crashlyticsHelper;
    }

    @Override
    public final NewDiscoveryViewModel create(DiscoveryTracker discoveryTracker) {
        CrashlyticsHelper crashlyticsHelper = this.providers;
        // Despite its type, the held CrashlyticsHelper only serves as a bag of providers: payload
        // yields the SurveyHolder and scratch the string provider.
        return new NewDiscoveryViewModel(discoveryTracker, (SurveyHolder) ((SwitchingProvider) crashlyticsHelper.payload).get(), (ResourceStringProvider) ((ServiceFactory) crashlyticsHelper.scratch).get());
    }
}

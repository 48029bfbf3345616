/*
 * Builds the ad recommendation list view model from the caller's runtime arguments, plus a
 * use-case object fetched from the injected dependency holder on every create call.
 */
package kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel;

import ad.tracking.AdRecommendationTracker;

import app.delegate.MultiDelegate;

import app.dratarex.AdUseCases;
import app.inject.Provider;

import java.util.ArrayList;

public final class AdRecommendationListViewModelFactory implements AdRecommendationListViewModel.AdRecommendationListViewModelFactory {
    public final MultiDelegate dependencies;

    public AdRecommendationListViewModelFactory(MultiDelegate adRecommendationListDependencies) {
        this.dependencies = adRecommendationListDependencies;
    }

    @Override
    public final AdRecommendationListViewModel create(String baseProductUuid, String adRecommendationType, ArrayList productUuids, AdRecommendationTracker tracker) {
        // The constructor takes the tracker second, ahead of the recommendation type, which is not
        // the order create uses. The provider's get() runs on each call.
        return new AdRecommendationListViewModel(baseProductUuid, tracker, adRecommendationType, productUuids, (AdUseCases) ((Provider<?>) this.dependencies.getTarget()).get());
    }
}

/*
 * Builds the recommendation list scheme view model. It forwards the base product id, the
 * onboarding-banner flag and the tracker, and adds a use-case set read from the dependency
 * holder's target.
 */
package kr.zalnobex.me.idus.presentation.recommendation.scheme.viewmodel;

import app.compose.form.StringProvider;

import app.home.survey.UseCaseSet;
import survey.SurveyProvider;

import app.product.recommend.ProductRecommendTracker;

public final class RecommendationListSchemeViewModelFactory implements RecommendationListSchemeViewModel.Factory {
    public final StringProvider dependencies;

    public RecommendationListSchemeViewModelFactory(StringProvider recommendationListSchemeDependencies) {
        this.dependencies = recommendationListSchemeDependencies;
    }

    @Override
    public final RecommendationListSchemeViewModel create(String baseProductId, boolean shouldShowUserOnboardingBanner, ProductRecommendTracker productRecommendTracker) {
        // The target is cast to SurveyProvider on every create, so a holder built around any other
        // kind of target fails here with ClassCastException.
        return new RecommendationListSchemeViewModel(baseProductId, shouldShowUserOnboardingBanner, productRecommendTracker, (UseCaseSet) ((SurveyProvider) this.dependencies.target).get());
    }
}

/*
 * Fills RecommendationListSchemeActivity, with the roles reversed from most sibling injectors.
 * firstProvider holds the view-model factory and secondProvider the tracker factory. The
 * view-model factory wraps a StringProvider over a SurveyProvider, which combines two product API
 * wrappers with the context-and-favorites provider.
 */
package app.injection;

import app.product.recommend.ProductRecommendTracker;
import injection.AppComponent;

import api.ApiCallProviderSwitch;
import cache.CachingProvider;
import cases.CaseProvider;
import dagger.android.AndroidInjector;
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeActivity;
import kr.zalnobex.me.idus.presentation.recommendation.scheme.viewmodel.RecommendationListSchemeViewModel;
import kr.zalnobex.me.idus.presentation.recommendation.scheme.viewmodel.RecommendationListSchemeViewModelFactory;
import app.compose.form.StringProvider;
import survey.SurveyProvider;
import tracking.FavoriteProductTrackerFactory;
import app.di.ContextDependencyProvider;

public final class RecommendationListSchemeActivityInjector implements AndroidInjector {
  public final AppComponent component;

  public final CachingProvider firstProvider;

  public final CachingProvider secondProvider;

  public RecommendationListSchemeActivityInjector(AppComponent component) {
    this.component = component;
    // Both product API wrappers use the same provider but different classes and numbers, 24 and
    // 27.
    ApiCallProviderSwitch callSwitch = new ApiCallProviderSwitch(component.productApiProvider, 24);
    CaseProvider caseProvider = new CaseProvider(component.productApiProvider, 27);
    ContextDependencyProvider contextDependencies = new ContextDependencyProvider(component.contextProvider, component.favoriteApiProvider, 2);
    SurveyProvider surveyProvider = new SurveyProvider(callSwitch, caseProvider, contextDependencies, 2);
    // This is app.compose.form.StringProvider, and it takes only the SurveyProvider.
    StringProvider stringProvider = new StringProvider(surveyProvider);
    RecommendationListSchemeViewModelFactory viewModelFactory = new RecommendationListSchemeViewModelFactory(stringProvider);
    this.firstProvider = new CachingProvider(2, viewModelFactory);
    FavoriteProductTrackerFactory trackerFactory = new FavoriteProductTrackerFactory();
    this.secondProvider = new CachingProvider(2, trackerFactory);
  }

  @Override
  public final void inject(Object instance) {
    // The cast throws ClassCastException for any other activity type.
    RecommendationListSchemeActivity res = (RecommendationListSchemeActivity) instance;
    res.androidInjector = this.component.activityInjector();
    // viewModelFactory reads firstProvider and listener reads secondProvider. Reordering the
    // constructor's assignments without updating these casts would throw.
    res.viewModelFactory = (RecommendationListSchemeViewModel.Factory) this.firstProvider.value;
    res.listener = (ProductRecommendTracker.Factory) this.secondProvider.value;
  }
}
